/*
 * An immutable holder of the seven WeChat order fields that WxPay copies one to one into a PayReq.
 */
package com.zh.pocket.base.pay.impl.wx;

/**
 * The WeChat order fields from the host's server; none may be empty.
 */
public class WxPayInfo {
    private final String appId;
    private final String partnerId;
    private final String prepayId;
    private final String packageValue;
    private final String nonceStr;
    /**
     * Kept as a string, as PayReq.timeStamp is, and never parsed here.
     */
    private final String timeStamp;
    /**
     * Sent to WeChat as given; this code neither computes nor verifies it.
     */
    private final String sign;

    /**
     * Stores the values without checking them; WxPay.pay is where an empty field is rejected.
     */
    public WxPayInfo(String appId, String partnerId, String prepayId, String packageValue, String nonceStr,
                     String timeStamp, String sign) {
        this.appId = appId;
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.packageValue = packageValue;
        this.nonceStr = nonceStr;
        this.timeStamp = timeStamp;
        this.sign = sign;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}

/*
 * Checks a WxPayInfo and hands it to the WeChat open SDK as a PayReq.
 */
package com.zh.pocket.base.pay.impl.wx;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zh.pocket.base.pay.callback.PayCallback;
import com.zh.pocket.base.pay.common.PayEnum;
import com.zh.pocket.base.pay.impl.IPay;

/**
 * Sends the order to WeChat. WeChat answers the payment itself to the host's
 * wxapi.WXPayEntryActivity; the callback hears only of what stops the order here.
 */
public class WxPay implements IPay {

    @Override
    public void pay(Activity activity, Object payInfo, PayCallback callback) {
        // A null payInfo also fails this check and gets the same info error.
        if (!(payInfo instanceof WxPayInfo)) {
            callback.onFailed(PayEnum.WX_PAY_INFO_ERR.toPayError());
            return;
        }
        WxPayInfo info = (WxPayInfo) payInfo;
        // Every field is required. TextUtils.isEmpty treats null and "" alike, so either one fails
        // here, before the WeChat SDK is touched.
        if (TextUtils.isEmpty(info.getAppId()) || TextUtils.isEmpty(info.getPartnerId())
                || TextUtils.isEmpty(info.getPrepayId()) || TextUtils.isEmpty(info.getPackageValue())
                || TextUtils.isEmpty(info.getNonceStr()) || TextUtils.isEmpty(info.getTimeStamp())
                || TextUtils.isEmpty(info.getSign())) {
            callback.onFailed(PayEnum.WX_PAY_ILLEGAL_ARGUE.toPayError());
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, info.getAppId());
        // Fails when WeChat is not installed or its supported API level is below the level that
        // payments need.
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            callback.onFailed(PayEnum.WX_PAY_UN_SUPPORT.toPayError());
            return;
        }
        // The app id is registered with WeChat before the request is sent, and the request carries
        // the same id.
        api.registerApp(info.getAppId());
        // Each field is copied one to one from WxPayInfo into the request.
        PayReq req = new PayReq();
        req.appId = info.getAppId();
        req.partnerId = info.getPartnerId();
        req.prepayId = info.getPrepayId();
        req.packageValue = info.getPackageValue();
        req.nonceStr = info.getNonceStr();
        req.timeStamp = info.getTimeStamp();
        req.sign = info.getSign();
        api.sendReq(req);
    }
}

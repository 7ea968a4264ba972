// Stand-in for the GDT ad SDK, not the real SDK: see standin.StandIn.
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * The stand-in's answer when it has no ad.
     */
    public static AdError noAd() {
        return new AdError(5004, "没有广告");
    }
}

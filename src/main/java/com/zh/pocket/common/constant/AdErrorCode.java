/*
 * Ad error codes 30001 to 30006, each with a fixed message, which are turned into LEError objects
 * for ad listeners.
 */
package com.zh.pocket.common.constant;

import com.zh.pocket.base.bean.LEError;

public enum AdErrorCode {
    PARAM_NULL(30001, "参数为空"),
    AD_ID_NULL(30002, "广告位ID为空"),
    REQUEST_AD_TIMEOUT(30003, "请求广告超时"),
    REQUEST_AD_CONFIG_ERR(30004, "获取广告配置失败"),
    REQUEST_AD_FAIL(30005, "获取广告信息失败"),
    AD_VIDEO_PLAY_ERROR(30006, "视频播放出错");

    private final int code;
    private final String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Builds a new LEError on each call, carrying this constant's code and message.
     */
    public LEError toLEError() {
        return new LEError(code, message);
    }
}

/*
 * An immutable payment error, made of a numeric code and a message, that is handed to
 * PayCallback.onFailed.
 */
package com.zh.pocket.base.pay.common.bean;

public class PayError {
    private final int code;
    private final String message;

    public PayError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

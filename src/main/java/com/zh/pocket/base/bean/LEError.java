package com.zh.pocket.base.bean;

/**
 * An error handed to ad listeners: a code and its message.
 */
public class LEError {
    private final int code;
    private final String message;

    public LEError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LEError{code=" + code + ", message='" + message + "'}";
    }
}

package com.zh.pocket.base.http.restful;

/**
 * The ad server's answer: code 0 is success, message says why not, data is the payload.
 */
public class YaResponse<T> {
    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

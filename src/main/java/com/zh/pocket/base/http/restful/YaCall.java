package com.zh.pocket.base.http.restful;

public interface YaCall<T> {
    /**
     * Sends the request; a null callback ignores the answer.
     */
    void enqueue(YaCallback<T> callback);
}

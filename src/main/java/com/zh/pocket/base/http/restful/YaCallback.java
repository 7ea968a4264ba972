package com.zh.pocket.base.http.restful;

/**
 * Called on the main thread.
 */
public interface YaCallback<T> {
    void onSuccess(YaResponse<T> response);

    void onFailed(Throwable e);
}

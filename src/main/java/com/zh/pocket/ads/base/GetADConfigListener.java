/*
 * Told whether fetching the ad config succeeded or failed, without details.
 */
package com.zh.pocket.ads.base;

public interface GetADConfigListener {
    void onSuccess();

    void onFail();
}

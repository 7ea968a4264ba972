/*
 * Creates a splash ad for an ad source number and activity.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;

public interface ISplashAdFactory {
    ISplashAD createSplashAd(int source, String serviceType, Activity activity, SplashADListener listener);
}

/*
 * Creates a fullscreen video ad for an ad source number, service type and activity.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;

public interface IFullscreenVideoADFactory {
    IFullscreenVideoAD createFullscreenVideoAD(int source, String serviceType, Activity activity, FullscreenVideoADListener listener);
}

/*
 * A fullscreen video ad that can load or preload, show on an activity, report its expiry time and
 * be destroyed.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;

public interface IFullscreenVideoAD {
    void loadAD();

    void showAD(Activity activity);

    void preloadAD();

    boolean hasShown();

    long getExpireTimestamp();

    void destroy();
}

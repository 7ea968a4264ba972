/*
 * A splash ad that is shown into a container and later destroyed.
 */
package com.zh.pocket.ads.splash;

import android.view.ViewGroup;

public interface ISplashAD {
    void show(ViewGroup container);

    void destroy();
}

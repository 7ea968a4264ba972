/*
 * A banner ad that loads into a given container and can be destroyed.
 */
package com.zh.pocket.ads.banner;

import android.view.ViewGroup;

public interface IBannerAD {
    void loadAD(ViewGroup container);

    void destroy();
}

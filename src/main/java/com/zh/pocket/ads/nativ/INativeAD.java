/*
 * A native ad that is loaded and later destroyed.
 */
package com.zh.pocket.ads.nativ;

public interface INativeAD {
    void loadAD();

    void destroy();
}

/*
 * An interstitial ad that is loaded, shown, closed and destroyed.
 */
package com.zh.pocket.ads.interstitial;

public interface IInterstitialAD {
    void loadAD();

    void show();

    void close();

    void destroy();
}

/*
 * Creates an interstitial ad for an ad source number and activity.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;

public interface IInterstitialADFactory {
    IInterstitialAD createInterstitialAD(int source, String serviceType, Activity activity, InterstitialADListener listener);
}

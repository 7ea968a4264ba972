/*
 * Maps an ad source number to an interstitial ad backed by the GDT or Byte SDK, checking on every
 * call which SDK classes are present; unlike the fullscreen, native and splash factories, it never
 * returns null.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;

import com.zh.pocket.base.utils.ClassUtil;

/**
 * Picks the network implementation by source; falls back to FInterstitialAD when no integrated
 * SDK serves it.
 */
public class InterstitialADFactory implements IInterstitialADFactory {

    @Override
    public IInterstitialAD createInterstitialAD(int source, String serviceType, Activity activity, InterstitialADListener listener) {
        switch (source) {
            // Source 1 prefers GDT, then Byte.
            case 1:
                if (ClassUtil.integrateGdtAd()) {
                    return new GdtInterstitialAD(serviceType, activity, listener);
                }
                if (ClassUtil.integrateByteAd()) {
                    return new ByteInterstitialAD(serviceType, activity, listener);
                }
                return new FInterstitialAD(activity, listener);
            // Source 2 never tries GDT, even when GDT is the only SDK integrated.
            case 2:
                if (ClassUtil.integrateByteAd()) {
                    return new ByteInterstitialAD(serviceType, activity, listener);
                }
                return new FInterstitialAD(activity, listener);
            default:
                // Unknown sources, such as 0 or 3, also get FInterstitialAD.
                return new FInterstitialAD(activity, listener);
        }
    }
}

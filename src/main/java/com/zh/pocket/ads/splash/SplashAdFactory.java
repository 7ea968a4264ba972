/*
 * Maps an ad source number to a splash ad backed by the GDT or Byte SDK, checking on every call
 * which SDK classes are present.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;

import com.zh.pocket.base.utils.ClassUtil;

/**
 * Picks the network implementation by source; null when no integrated SDK serves it.
 */
public class SplashAdFactory implements ISplashAdFactory {

    @Override
    public ISplashAD createSplashAd(int source, String serviceType, Activity activity, SplashADListener listener) {
        switch (source) {
            // Source 1 prefers GDT, then Byte.
            case 1:
                if (ClassUtil.integrateGdtAd()) {
                    return new GdtSplashAD(serviceType, activity, listener);
                }
                if (ClassUtil.integrateByteAd()) {
                    return new ByteSplashAD(serviceType, activity, listener);
                }
                return null;
            // Source 2 is served by Byte only.
            case 2:
                if (ClassUtil.integrateByteAd()) {
                    return new ByteSplashAD(serviceType, activity, listener);
                }
                return null;
            // Any other source, such as 0, gets no splash ad.
            default:
                return null;
        }
    }
}

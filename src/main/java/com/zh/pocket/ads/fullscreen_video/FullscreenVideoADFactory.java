/*
 * Maps an ad source number to a fullscreen video ad backed by the GDT or Byte SDK, checking on
 * every call which SDK classes are present.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;

import com.zh.pocket.base.utils.ClassUtil;

/**
 * Picks the network implementation by source; null when no integrated SDK serves it.
 */
public class FullscreenVideoADFactory implements IFullscreenVideoADFactory {

    @Override
    public IFullscreenVideoAD createFullscreenVideoAD(int source, String serviceType, Activity activity, FullscreenVideoADListener listener) {
        switch (source) {
            // Source 1 prefers GDT and falls back to Byte when only Byte is integrated.
            case 1:
                if (ClassUtil.integrateGdtAd()) {
                    return new GdtFullscreenVideoAD(serviceType, activity, listener);
                }
                if (ClassUtil.integrateByteAd()) {
                    return new ByteFullscreenVideoAD(serviceType, activity, listener);
                }
                return null;
            // Source 2 is served by Byte alone, and GDT is never tried here.
            case 2:
                if (ClassUtil.integrateByteAd()) {
                    return new ByteFullscreenVideoAD(serviceType, activity, listener);
                }
                return null;
            default:
                return null;
        }
    }
}

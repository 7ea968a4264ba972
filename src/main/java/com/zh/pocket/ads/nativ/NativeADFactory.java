/*
 * Maps an ad source number to a native ad backed by the GDT or Byte SDK and passes the container
 * and nativeType straight through. The SDK check runs on every call.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.base.utils.ClassUtil;

/**
 * Picks the network implementation by source; null when no integrated SDK serves it.
 */
public class NativeADFactory implements INativeADFactory {

    @Override
    public INativeAD createNativeAd(int source, String serviceType, Activity activity, ViewGroup container, int nativeType, NativeADListener listener) {
        switch (source) {
            // Source 1 prefers GDT and falls back to Byte when only Byte is integrated.
            case 1:
                if (ClassUtil.integrateGdtAd()) {
                    return new GdtNativeAD(serviceType, activity, container, nativeType, listener);
                }
                if (ClassUtil.integrateByteAd()) {
                    return new ByteNativeAD(serviceType, activity, container, nativeType, listener);
                }
                return null;
            // Source 2 never tries GDT, even when GDT is the only SDK integrated.
            case 2:
                if (ClassUtil.integrateByteAd()) {
                    return new ByteNativeAD(serviceType, activity, container, nativeType, listener);
                }
                return null;
            default:
                return null;
        }
    }
}

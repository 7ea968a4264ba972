/*
 * Creates a native ad for an ad source number, bound to the given container and native type.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.view.ViewGroup;

public interface INativeADFactory {
    INativeAD createNativeAd(int source, String serviceType, Activity activity, ViewGroup container, int nativeType, NativeADListener listener);
}

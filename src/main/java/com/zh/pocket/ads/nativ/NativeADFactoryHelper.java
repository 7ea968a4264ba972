/*
 * An eagerly built singleton that hands every caller the same field-less NativeADFactory, so all
 * call sites share one source-to-SDK mapping.
 */
package com.zh.pocket.ads.nativ;

public class NativeADFactoryHelper {
    private static final NativeADFactoryHelper INSTANCE = new NativeADFactoryHelper();
    private final INativeADFactory mNativeADFactory = new NativeADFactory();

    private NativeADFactoryHelper() {
    }

    public static NativeADFactoryHelper getInstance() {
        return INSTANCE;
    }

    public INativeADFactory getNativeADFactory() {
        return mNativeADFactory;
    }
}

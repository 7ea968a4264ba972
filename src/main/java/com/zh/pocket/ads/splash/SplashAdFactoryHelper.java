/*
 * An eagerly built singleton that hands every caller the same SplashAdFactory, which keeps no
 * state and so can be shared freely.
 */
package com.zh.pocket.ads.splash;

public class SplashAdFactoryHelper {
    private static final SplashAdFactoryHelper INSTANCE = new SplashAdFactoryHelper();
    private final ISplashAdFactory mSplashAdFactory = new SplashAdFactory();

    private SplashAdFactoryHelper() {
    }

    public static SplashAdFactoryHelper getInstance() {
        return INSTANCE;
    }

    public ISplashAdFactory getSplashAdFactory() {
        return mSplashAdFactory;
    }
}

/*
 * An eagerly built singleton that shares one InterstitialADFactory among all callers; the factory
 * keeps no state, so sharing it needs no locking.
 */
package com.zh.pocket.ads.interstitial;

public class InterstitialADFactoryHelper {
    private static final InterstitialADFactoryHelper INSTANCE = new InterstitialADFactoryHelper();
    private final IInterstitialADFactory mInterstitialADFactory = new InterstitialADFactory();

    private InterstitialADFactoryHelper() {
    }

    public static InterstitialADFactoryHelper getInstance() {
        return INSTANCE;
    }

    public IInterstitialADFactory getInterstitialADFactory() {
        return mInterstitialADFactory;
    }
}

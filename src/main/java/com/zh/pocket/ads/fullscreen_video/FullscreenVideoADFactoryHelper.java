/*
 * An eagerly built singleton that hands every caller the same FullscreenVideoADFactory, which has
 * no fields and so can be shared freely.
 */
package com.zh.pocket.ads.fullscreen_video;

public class FullscreenVideoADFactoryHelper {
    private static final FullscreenVideoADFactoryHelper INSTANCE = new FullscreenVideoADFactoryHelper();
    private final IFullscreenVideoADFactory mFullScreenVideoFactory = new FullscreenVideoADFactory();

    private FullscreenVideoADFactoryHelper() {
    }

    public static FullscreenVideoADFactoryHelper getInstance() {
        return INSTANCE;
    }

    public IFullscreenVideoADFactory getFullScreenVideoFactory() {
        return mFullScreenVideoFactory;
    }
}

package com.zh.pocket.ads.splash;

/**
 * The GDT SDK's splash listener, as GdtSplashAD implements it.
 */
public interface GdtSplashADListener extends com.qq.e.ads.splash.SplashADListener {
}

/*
 * Interstitial ad suite for games: it behaves like InterstitialAD, except that the service type
 * passed to LEADConfig and the factory is "game".
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;

/**
 * @功能:用在游戏中的插屏套件
 */
public class GameInterstitialAD extends InterstitialAD {

    public GameInterstitialAD(Activity activity) {
        super(activity);
    }

    public GameInterstitialAD(Activity activity, InterstitialADListener interstitialADListener) {
        super(activity, interstitialADListener);
    }

    @Override
    protected String getServiceType() {
        return "game";
    }
}

/*
 * Splash ad that uses the "game" service type for its ad id and per-network source id lookups;
 * everything else comes from SplashAD.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;

public class GameSplashAD extends SplashAD {
    public GameSplashAD(Activity context) {
        super(context);
    }

    public GameSplashAD(Activity activity, SplashADListener listener) {
        super(activity, listener);
    }

    @Override
    protected String getServiceType() {
        return "game";
    }
}

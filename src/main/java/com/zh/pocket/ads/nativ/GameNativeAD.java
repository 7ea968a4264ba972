/*
 * A NativeAD for the game center: it passes its arguments straight to NativeAD and reports the
 * service type "game", which NativeAD uses to look up its ad id and pick the source ad.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 游戏中心的模板广告
 */
public class GameNativeAD extends NativeAD {
    /**
     * @param activity
     * @param container
     * @param nativeType
     * @param nativeADListener
     */
    public GameNativeAD(Activity activity, ViewGroup container, int nativeType, NativeADListener nativeADListener) {
        super(activity, container, nativeType, nativeADListener);
    }

    @Override
    protected String getServiceType() {
        return "game";
    }
}

/*
 * Full screen video ad that works like FullscreenVideoAD but gives "game" as its service type, so
 * slot ids are looked up for that group.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;

/**
 * 游戏分组的全屏视频广告
 */
public class GameFullscreenVideoAD extends FullscreenVideoAD {
    public GameFullscreenVideoAD(Activity activity, FullscreenVideoADListener fullscreenVideoADListener) {
        super(activity, fullscreenVideoADListener);
    }

    @Override
    protected String getServiceType() {
        return "game";
    }
}

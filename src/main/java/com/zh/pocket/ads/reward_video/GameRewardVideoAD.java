/*
 * Fixes the service type to "game", so RewardVideoAD looks up its ids and source ids under that
 * key.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;

/**
 * 游戏使用的激励视频广告
 */
public class GameRewardVideoAD extends RewardVideoAD {

    public GameRewardVideoAD(Activity activity, RewardVideoADListener listener) {
        super(activity, listener);
    }

    @Override
    protected String getServiceType() {
        return "game";
    }
}

/*
 * Builds a platform-specific IRewardVideoAD from the source, service type and ad form that
 * RewardVideoAD chooses.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;

public interface IRewardVideoAdFactory {
    IRewardVideoAD createRewardVideoAD(int source, String serviceType, int adForm, Activity activity, RewardVideoADListener listener);
}

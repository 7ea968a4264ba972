/*
 * An eagerly built singleton that gives every caller, through getRewardVideoAdFactory, one
 * RewardVideoAdFactory created when this class is first loaded.
 */
package com.zh.pocket.ads.reward_video;

public class RewardVideoAdFactoryHelper {
    private static final RewardVideoAdFactoryHelper INSTANCE = new RewardVideoAdFactoryHelper();
    private final IRewardVideoAdFactory mRewardVideoAdFactory = new RewardVideoAdFactory();

    private RewardVideoAdFactoryHelper() {
    }

    public static RewardVideoAdFactoryHelper getInstance() {
        return INSTANCE;
    }

    public IRewardVideoAdFactory getRewardVideoAdFactory() {
        return mRewardVideoAdFactory;
    }
}

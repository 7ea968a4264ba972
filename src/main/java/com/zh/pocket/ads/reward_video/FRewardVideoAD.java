/*
 * A do-nothing reward video ad that satisfies IRewardVideoAD without any ad network behind it.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the activity only weakly; loadAD and showAD do nothing, so the listener never hears back.
 */
public class FRewardVideoAD implements IRewardVideoAD {

    private WeakReference<Activity> mActivityRef;
    private RewardVideoADListener mRewardVideoADListener;

    public FRewardVideoAD(Activity activity, RewardVideoADListener rewardVideoADListener) {
        mActivityRef = new WeakReference<>(activity);
        this.mRewardVideoADListener = rewardVideoADListener;
    }

    @Override
    public void loadAD() {

    }

    @Override
    public void showAD() {

    }

    /**
     * Always false, since showAD never shows anything.
     */
    @Override
    public boolean hasShown() {
        return false;
    }

    /**
     * Returns 0, because no ad is ever loaded and so there is no expiry to report.
     */
    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    /**
     * Drops both references. Calling it twice does nothing more, because mActivityRef is set to
     * null after it is cleared.
     */
    @Override
    public void destroy() {
        mRewardVideoADListener = null;
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }
}

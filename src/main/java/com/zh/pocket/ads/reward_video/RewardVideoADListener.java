/*
 * Callbacks of a reward video ad's lifecycle: load, caching, show, exposure, reward, click,
 * completion, skip, preload, close, success and failure.
 */
package com.zh.pocket.ads.reward_video;

import com.zh.pocket.base.bean.LEError;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClicked();

    void onVideoComplete();

    void onSkippedVideo();

    void onPreload();

    void onADClosed();

    void onSuccess();

    void onFailed(LEError error);
}

/*
 * A reward video ad that can load, show, report whether it was shown and its expiry, and be
 * destroyed.
 */
package com.zh.pocket.ads.reward_video;

public interface IRewardVideoAD {
    void loadAD();

    void showAD();

    boolean hasShown();

    long getExpireTimestamp();

    void destroy();
}

/*
 * Wraps the TTAdSdk reward video flow behind IRewardVideoAD. loadAD checks the activity and the
 * source id looked up for source 2, builds an AdSlot and requests an ad, and the SDK callbacks are
 * forwarded to the RewardVideoADListener. The loaded ad is kept in mTTRewardVideoAd and shows
 * itself once the SDK reports it cached, after a 50 ms pause on ThreadExecutor and a hop back to
 * the UI thread. showAD, hasShown and getExpireTimestamp do no work, and destroy only drops the
 * stored ad so that a pending show is skipped.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.executor.ThreadExecutor;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

public class ByteRewardVideoAD implements IRewardVideoAD {
    private Activity mActivity;
    /**
     * Set when the SDK delivers an ad and cleared after it is shown or by destroy; the cached
     * callback reads it before scheduling and again on the UI thread.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    private RewardVideoADListener mRewardVideoADListener;
    /**
     * Passed with source 2 to LEADConfig to pick the source id; nothing here checks it.
     */
    private String mServiceType;

    public ByteRewardVideoAD(String serviceType, Activity activity, RewardVideoADListener listener) {
        this.mServiceType = serviceType;
        this.mActivity = activity;
        this.mRewardVideoADListener = listener;
    }

    @Override
    public void loadAD() {
        String sourceId = LEADConfig.getRewardVideoADSourceId(2, mServiceType);
        // Each early return reports one onFailed and makes no SDK request; with a null listener
        // the failure goes unreported.
        if (mActivity == null) {
            if (mRewardVideoADListener != null) {
                mRewardVideoADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }
        if (TextUtils.isEmpty(sourceId)) {
            if (mRewardVideoADListener != null) {
                mRewardVideoADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }

        //创建TTAdNative对象
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sourceId)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(1)
                .build();
        //请求广告

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // SDK load errors pass their code and message straight through as an LEError.
            @Override
            public void onError(int code, String message) {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onFailed(new LEError(code, message));
                }
            }

            // Stores the ad and wires its interaction callbacks but does not show it, since
            // showing waits for onRewardVideoCached; onADLoad is never forwarded to the listener.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                mTTRewardVideoAd = rewardVideoAd;
                mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onADExpose();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onADClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onVideoComplete();
                        }
                    }

                    // A playback error reaches the listener as an AD_VIDEO_PLAY_ERROR failure
                    // through onFailed.
                    @Override
                    public void onVideoError() {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onFailed(AdErrorCode.AD_VIDEO_PLAY_ERROR.toLEError());
                        }
                    }

                    // Only rewardVerify decides the outcome: true gives onReward and drops
                    // rewardAmount and rewardName, while false turns errorCode and errorMsg into
                    // an onFailed.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        if (mRewardVideoADListener == null) {
                            return;
                        }
                        if (rewardVerify) {
                            mRewardVideoADListener.onReward();
                        } else {
                            mRewardVideoADListener.onFailed(new LEError(errorCode, errorMsg));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onSkippedVideo();
                        }
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // If the ad was cleared by destroy, or was never delivered, nothing is scheduled.
                if (mTTRewardVideoAd != null) {
                    ThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Waits 50 ms off the UI thread before posting; an interruption
                                // only prints the trace and the show still goes ahead.
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Showing needs the activity's UI thread, so the work is posted back
                            // with runOnUiThread.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // destroy during the pause drops the ad, and nothing is shown.
                                    if (mTTRewardVideoAd == null) {
                                        return;
                                    }
                                    //在获取到广告后展示
                                    mTTRewardVideoAd.showRewardVideoAd(mActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                                    // Clearing after the show makes a second cached callback
                                    // return at the null check above instead of showing again.
                                    mTTRewardVideoAd = null;
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * The ad shows itself after caching, so this does nothing; hasShown always returns false and
     * getExpireTimestamp returns 0 whatever the state.
     */
    @Override
    public void showAD() {
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    /**
     * Only drops the reference, leaving the listener and activity set, so callbacks from an ad
     * already on screen still reach the listener.
     */
    @Override
    public void destroy() {
        if (mTTRewardVideoAd != null) {
            mTTRewardVideoAd = null;
        }
    }

}

/*
 * Adapts the com.qq.e RewardVideoAD to IRewardVideoAD. The constructor picks a source id for form
 * 25 and falls back to form 0, checks the id and the activity, and builds the SDK object with a
 * listener that forwards events to the RewardVideoADListener. The remaining methods delegate to
 * that object.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

import java.util.Map;

public class GdtRewardVideoAD implements IRewardVideoAD{

    private com.qq.e.ads.rewardvideo.RewardVideoAD mRewardVideoAD;
    private RewardVideoADListener mRewardVideoADListener;

    public GdtRewardVideoAD(String serviceType, Activity activity, RewardVideoADListener listener) {
        // Example: if form 25 has no id for this service type but form 0 does, the form 0 id is
        // used; if both are empty, AD_ID_NULL is reported below.
        String sourceId = LEADConfig.getRewardVideoADSourceId(1, 25, serviceType);
        if (TextUtils.isEmpty(sourceId)) {
            sourceId = LEADConfig.getRewardVideoADSourceId(1, 0, serviceType);
        }
        // Assigned before the checks so that their failures can be reported.
        this.mRewardVideoADListener = listener;
        if (activity == null) {
            if (mRewardVideoADListener != null) {
                mRewardVideoADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }
        // A failed check reports from the constructor and leaves mRewardVideoAD null.
        if (TextUtils.isEmpty(sourceId)) {
            if (mRewardVideoADListener != null) {
                mRewardVideoADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        this.mRewardVideoAD = new com.qq.e.ads.rewardvideo.RewardVideoAD(activity, sourceId, new com.qq.e.ads.rewardvideo.RewardVideoADListener() {
            @Override
            public void onADLoad() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADLoad();
                }
            }

            @Override
            public void onVideoCached() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onVideoCached();
                }
            }

            // Show events are not forwarded; only the exposure callback below reaches the
            // listener.
            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADExpose();
                }
            }

            // The reward map is ignored; the listener only learns that a reward happened.
            @Override
            public void onReward(Map<String, Object> map) {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onReward();
                }
            }

            @Override
            public void onADClick() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onVideoComplete();
                }
            }

            @Override
            public void onADClose() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClosed();
                }
            }

            // The SDK error code and message are carried over unchanged into an LEError.
            @Override
            public void onError(AdError adError) {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }
        });

    }

    @Override
    public void loadAD() {
        // A constructor that failed its checks has already reported onFailed, so there is nothing
        // to load. The methods below need one that passed, since mRewardVideoAD is set only then.
        if (this.mRewardVideoAD != null) {
            this.mRewardVideoAD.loadAD();
        }
    }

    @Override
    public void showAD() {
        this.mRewardVideoAD.showAD();
    }

    @Override
    public boolean hasShown() {
        return this.mRewardVideoAD.hasShown();
    }

    @Override
    public long getExpireTimestamp() {
        return this.mRewardVideoAD.getExpireTimestamp();
    }

    /**
     * Only clears the references and calls nothing on the SDK ad; callbacks that still arrive find
     * the listener null and do nothing.
     */
    @Override
    public void destroy() {
        this.mRewardVideoAD = null;
        this.mRewardVideoADListener = null;
    }
}

/*
 * Adapts the com.qq.e ExpressRewardVideoAD to IRewardVideoAD. The constructor resolves the source
 * id for (1, 27) and the service type, checks it and the activity, and builds the SDK object with
 * a listener that forwards each event to the RewardVideoADListener. loadAD, showAD, hasShown,
 * getExpireTimestamp and destroy then delegate to that object. The activity is held weakly and is
 * used only by showAD.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

import java.lang.ref.WeakReference;
import java.util.Map;

public class GdtExpressRewardVideoAD implements IRewardVideoAD {
    /**
     * Weak, so this wrapper does not keep the activity alive; showAD does nothing once the
     * activity has been collected.
     */
    private WeakReference<Activity> mActivityRef;
    /**
     * Set only when both constructor checks pass; showAD, hasShown and getExpireTimestamp check it
     * for null.
     */
    private ExpressRewardVideoAD mRewardVideoAD;
    private RewardVideoADListener mRewardVideoADListener;

    public GdtExpressRewardVideoAD(String serviceType, Activity activity, RewardVideoADListener listener) {
        this.mRewardVideoADListener = listener;
        // Same (1, 27) lookup that RewardVideoAD.initAD uses to decide on adForm 27.
        String sourceId = LEADConfig.getRewardVideoADSourceId(1, 27, serviceType);
        // A failed check reports onFailed at once from inside the constructor and returns, leaving
        // mRewardVideoAD and mActivityRef null.
        if (activity == null) {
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
        this.mActivityRef = new WeakReference<>(activity);
        // The SDK listener reads the mRewardVideoADListener field on each event, so after destroy
        // sets it to null every callback does nothing.
        this.mRewardVideoAD = new ExpressRewardVideoAD(activity, sourceId, new ExpressRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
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

            @Override
            public void onShow() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADShow();
                }
            }

            @Override
            public void onExpose() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADExpose();
                }
            }

            // The reward map from the SDK is ignored; only the fact that a reward happened is
            // passed on.
            @Override
            public void onReward(Map<String, Object> map) {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onReward();
                }
            }

            @Override
            public void onClick() {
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
            public void onClose() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClosed();
                }
            }

            // Logs the code and message, then converts the SDK AdError into an LEError with the
            // same code and message.
            @Override
            public void onError(AdError adError) {
                Log.e("=====a", "" + adError.getErrorCode());
                Log.e("=====a", "" + adError.getErrorMsg());
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }
        });
    }

    @Override
    public void loadAD() {
        this.mRewardVideoAD.loadAD();
    }

    @Override
    public void showAD() {
        // Needs a live activity and a built ad; without either, the call is dropped without
        // notice.
        if (this.mActivityRef != null && this.mActivityRef.get() != null && this.mRewardVideoAD != null) {
            this.mRewardVideoAD.showAD(mActivityRef.get());
        }
    }

    @Override
    public boolean hasShown() {
        if (this.mRewardVideoAD != null) {
            return this.mRewardVideoAD.hasShown();
        }
        // Without an ad this reports not shown, and getExpireTimestamp below reports 0.
        return false;
    }

    @Override
    public long getExpireTimestamp() {
        if (this.mRewardVideoAD != null) {
            return this.mRewardVideoAD.getExpireTimestamp();
        }
        return 0;
    }

    @Override
    public void destroy() {
        // Releases the SDK ad first, then drops the listener so that any late SDK callback
        // forwards nothing.
        this.mRewardVideoAD.destroy();
        this.mRewardVideoADListener = null;
    }

}

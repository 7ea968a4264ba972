// Stand-in for the GDT ad SDK, not the real SDK: see standin.StandIn.
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

import standin.StandIn;

public class ExpressRewardVideoAD {
    private final Activity mActivity;
    private final String mPosId;
    private final ExpressRewardVideoAdListener mListener;
    private long mExpireTimestamp;
    private View mView;

    public ExpressRewardVideoAD(Activity activity, String posId, ExpressRewardVideoAdListener listener) {
        mActivity = activity;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        StandIn.load(StandIn.GDT, mActivity, () -> {
            mExpireTimestamp = SystemClock.elapsedRealtime() + StandIn.EXPIRE_MILLIS;
            mListener.onAdLoaded();
            mListener.onVideoCached();
        }, () -> mListener.onError(AdError.noAd()));
    }

    public void showAD(Activity activity) {
        mView = StandIn.playVideo(activity, "激励视频 " + mPosId, mListener::onClick, () -> {
            // onReward gets an empty map in this stub; the GDT SDK passes reward details there,
            // such as a transaction id.
            mListener.onReward(Collections.<String, Object>emptyMap());
            mListener.onVideoComplete();
        }, () -> {
        }, mListener::onClose);
        mListener.onShow();
        mListener.onExpose();
    }

    public boolean hasShown() {
        return mView != null;
    }

    public long getExpireTimestamp() {
        return mExpireTimestamp;
    }

    public void destroy() {
        StandIn.remove(mView);
    }
}

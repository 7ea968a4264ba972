// Stand-in for the GDT ad SDK, not the real SDK: see standin.StandIn.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

import standin.StandIn;

public class RewardVideoAD {
    private final Activity mActivity;
    private final String mPosId;
    private final RewardVideoADListener mListener;
    private long mExpireTimestamp;
    private View mView;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        mActivity = activity;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        StandIn.load(StandIn.GDT, mActivity, () -> {
            mExpireTimestamp = SystemClock.elapsedRealtime() + StandIn.EXPIRE_MILLIS;
            mListener.onADLoad();
            mListener.onVideoCached();
        }, () -> mListener.onError(AdError.noAd()));
    }

    public void showAD() {
        mView = StandIn.playVideo(mActivity, "激励视频 " + mPosId, mListener::onADClick, () -> {
            // onReward gets an empty map in this stub; the GDT SDK passes reward details there,
            // such as a transaction id.
            mListener.onReward(Collections.<String, Object>emptyMap());
            mListener.onVideoComplete();
        }, () -> {
        }, mListener::onADClose);
        mListener.onADShow();
        mListener.onADExpose();
    }

    public boolean hasShown() {
        return mView != null;
    }

    public long getExpireTimestamp() {
        return mExpireTimestamp;
    }
}

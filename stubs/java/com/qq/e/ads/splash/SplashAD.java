// Stand-in for the GDT ad SDK, not the real SDK: see standin.StandIn.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.StandIn;

/**
 * Counts down from StandIn.VIDEO_MILLIS, a tick a second, then dismisses; the skip view dismisses
 * at once.
 */
public class SplashAD {
    private final Activity mActivity;
    private final View mSkipView;
    private final String mPosId;
    private final SplashADListener mListener;
    private long mLeft = StandIn.VIDEO_MILLIS;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mLeft <= 0) {
                dismiss();
                return;
            }
            mListener.onADTick(mLeft);
            mLeft -= 1000;
            StandIn.later(this, 1000);
        }
    };

    /**
     * fetchDelay is ignored in this stub; the GDT SDK uses it as the time limit for fetching the
     * ad and calls onNoAD when it runs out.
     */
    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener, int fetchDelay) {
        mActivity = activity;
        mSkipView = skipView;
        mPosId = posId;
        mListener = listener;
    }

    public void showAd(ViewGroup container) {
        StandIn.load(StandIn.GDT, mActivity, () -> {
            mListener.onADLoaded(SystemClock.elapsedRealtime() + StandIn.EXPIRE_MILLIS);
            container.addView(StandIn.adView(mActivity, "开屏广告 " + mPosId, mListener::onADClicked, null, null));
            mListener.onADPresent();
            mListener.onADExposure();
            mSkipView.setOnClickListener(v -> dismiss());
            mTick.run();
        }, () -> mListener.onNoAD(AdError.noAd()));
    }

    private void dismiss() {
        StandIn.cancel(mTick);
        mSkipView.setOnClickListener(null);
        mListener.onADDismissed();
    }
}

// Stand-in for the GDT ad SDK, not the real SDK: see standin.StandIn.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.comm.util.AdError;

import standin.StandIn;

/**
 * An interstitial over the activity, or with the full-screen calls a video that closes with its
 * button.
 */
public class UnifiedInterstitialAD {
    private final Activity mActivity;
    private final String mPosId;
    private final UnifiedInterstitialADListener mListener;
    private View mView;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mActivity = activity;
        mPosId = posId;
        mListener = listener;
    }

    /**
     * The stand-in's videos all last StandIn.VIDEO_MILLIS.
     */
    public void setMaxVideoDuration(int seconds) {
    }

    public void loadAD() {
        StandIn.load(StandIn.GDT, mActivity, mListener::onADReceive, () -> mListener.onNoAD(AdError.noAd()));
    }

    public void loadFullScreenAD() {
        StandIn.load(StandIn.GDT, mActivity, () -> {
            mListener.onADReceive();
            mListener.onVideoCached();
        }, () -> mListener.onNoAD(AdError.noAd()));
    }

    public void show() {
        mView = StandIn.adView(mActivity, "插屏广告 " + mPosId, mListener::onADClicked, "关闭", this::close);
        StandIn.overlay(mActivity, mView);
        opened();
    }

    public void showFullScreenAD(Activity activity) {
        mView = StandIn.playVideo(activity, "全屏视频 " + mPosId, mListener::onADClicked, () -> {
        }, () -> {
        }, this::closed);
        opened();
    }

    public void close() {
        StandIn.remove(mView);
        closed();
    }

    /**
     * Takes a shown ad off the screen without a close callback.
     */
    public void destroy() {
        StandIn.remove(mView);
        mView = null;
    }

    private void opened() {
        mListener.onADOpened();
        mListener.onADExposure();
    }

    private void closed() {
        if (mView != null) {
            mView = null;
            mListener.onADClosed();
        }
    }
}

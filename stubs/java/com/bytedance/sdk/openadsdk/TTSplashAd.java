// Stand-in for the Pangle ad SDK, not the real SDK: see standin.StandIn.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.StandIn;

/**
 * The splash view times out StandIn.VIDEO_MILLIS after it is shown; its button skips it.
 */
public class TTSplashAd {
    private static final int INTERACTION_TYPE = 1;
    private View mView;
    private AdInteractionListener mListener;
    private final Runnable mTimeOver = () -> mListener.onAdTimeOver();

    TTSplashAd(Context context, String codeId) {
        mView = StandIn.adView(context, "开屏广告 " + codeId, () -> mListener.onAdClicked(mView, INTERACTION_TYPE), "跳过", () -> {
            StandIn.cancel(mTimeOver);
            mListener.onAdSkip();
        });
        StandIn.onShown(mView, () -> {
            mListener.onAdShow(mView, INTERACTION_TYPE);
            StandIn.later(mTimeOver, StandIn.VIDEO_MILLIS);
        });
    }

    /**
     * The stand-in has no click-eye splash.
     */
    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public View getSplashView() {
        return mView;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}

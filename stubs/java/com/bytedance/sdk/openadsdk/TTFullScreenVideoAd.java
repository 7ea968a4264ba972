// Stand-in for the Pangle ad SDK, not the real SDK: see standin.StandIn.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.StandIn;

public class TTFullScreenVideoAd {
    private final String mCodeId;
    private FullScreenVideoAdInteractionListener mListener;

    TTFullScreenVideoAd(String codeId) {
        mCodeId = codeId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * This stub ignores scenes and customScene and plays a placeholder over the activity instead
     * of a real video.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
        StandIn.playVideo(activity, "全屏视频 " + mCodeId, mListener::onAdVideoBarClick, mListener::onVideoComplete,
                mListener::onSkippedVideo, mListener::onAdClose);
        mListener.onAdShow();
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}

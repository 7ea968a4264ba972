// Stand-in for the Pangle ad SDK, not the real SDK: see standin.StandIn.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.StandIn;

/**
 * Renders into a placeholder view; its button closes it, as the dislike choice for a native ad
 * and as the dismiss of an interstitial.
 */
public class TTNativeExpressAd {
    private static final int INTERACTION_TYPE = 2;
    private final Context mContext;
    private final AdSlot mSlot;
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private View mView;

    TTNativeExpressAd(Context context, AdSlot slot) {
        mContext = context;
        mSlot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * The activity is ignored and no dislike dialog is shown in this stub, unlike the Pangle SDK;
     * here the close button reports onSelected(0, ...) directly.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }

    public void render() {
        mView = StandIn.adView(mContext, "模板广告 " + mSlot.getCodeId(), () -> mListener.onAdClicked(mView, INTERACTION_TYPE),
                "关闭", this::close);
        StandIn.onShown(mView, () -> mListener.onAdShow(mView, INTERACTION_TYPE));
        StandIn.later(() -> mListener.onRenderSuccess(mView, mSlot.getExpressViewAcceptedWidth(),
                mSlot.getExpressViewAcceptedHeight()), 0);
    }

    public void showInteractionExpressAd(Activity activity) {
        StandIn.overlay(activity, mView);
    }

    private void close() {
        StandIn.remove(mView);
        if (mDislikeCallback != null) {
            mDislikeCallback.onSelected(0, "关闭", false);
        }
        if (mListener instanceof AdInteractionListener) {
            ((AdInteractionListener) mListener).onAdDismiss();
        }
    }

    public void destroy() {
        StandIn.remove(mView);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}

// Stand-in for the GDT ad SDK, not the real SDK: see standin.StandIn.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.StandIn;

public class UnifiedBannerView extends FrameLayout {
    private final String mPosId;
    private final UnifiedBannerADListener mListener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mPosId = posId;
        mListener = listener;
    }

    /**
     * This stub fetches nothing from GDT; after init in this application it adds a placeholder
     * view instead of a banner.
     */
    public void loadAD() {
        StandIn.load(StandIn.GDT, getContext(), () -> {
            View ad = StandIn.adView(getContext(), "横幅广告 " + mPosId, mListener::onADClicked, "关闭", mListener::onADClosed);
            StandIn.onShown(ad, mListener::onADExposure);
            addView(ad);
            mListener.onADReceive();
        }, () -> mListener.onNoAD(AdError.noAd()));
    }

    public void destroy() {
        removeAllViews();
    }
}

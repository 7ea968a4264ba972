// Stand-in for the GDT ad SDK, not the real SDK: see standin.StandIn.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.view.View;

import standin.StandIn;

/**
 * An image ad: no eCPM level, no video.
 */
public class NativeExpressADData2 {
    private final Context mContext;
    private final String mPosId;
    private AdEventListener mAdEventListener;
    private View mView;

    NativeExpressADData2(Context context, String posId) {
        mContext = context;
        mPosId = posId;
    }

    public String getECPMLevel() {
        return null;
    }

    public int getVideoDuration() {
        return 0;
    }

    public void setAdEventListener(AdEventListener listener) {
        mAdEventListener = listener;
    }

    /**
     * The listener is dropped in this stub, so no video events are reported; the GDT SDK reports
     * them for video ads.
     */
    public void setMediaListener(MediaEventListener listener) {
    }

    public void render() {
        mView = StandIn.adView(mContext, "模板广告 " + mPosId, () -> mAdEventListener.onClick(), "关闭",
                () -> mAdEventListener.onAdClosed());
        StandIn.onShown(mView, () -> mAdEventListener.onExposed());
        StandIn.later(() -> mAdEventListener.onRenderSuccess(), 0);
    }

    public View getAdView() {
        return mView;
    }

    public void destroy() {
        StandIn.remove(mView);
    }
}

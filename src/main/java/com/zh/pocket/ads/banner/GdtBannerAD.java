/*
 * Loads a banner ad through UnifiedBannerView into a container the caller supplies, and passes the
 * view's exposure, click, close and failure callbacks on to a BannerADListener. loadAD first gets
 * the activity from a weak reference and the position id from LEADConfig. If either is missing, it
 * reports a failure and returns before any view is made. Otherwise the view is added to the
 * container at full display width and then loaded. destroy releases the view, the listener and the
 * activity reference, and the callbacks' null checks then keep them silent.
 */
package com.zh.pocket.ads.banner;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;
import com.zh.pocket.utils.ReferenceUtil;

import java.lang.ref.WeakReference;

public class GdtBannerAD implements IBannerAD {
    private final String mServiceType;
    private UnifiedBannerView mBannerView;
    /**
     * Held weakly so this object does not keep the activity alive; destroy clears and nulls it.
     */
    private WeakReference<Activity> mActivityRef;
    private BannerADListener mBannerADListener;

    public GdtBannerAD(String serviceType, Activity activity, BannerADListener bannerADListener) {
        mServiceType = serviceType;
        mActivityRef = new WeakReference<>(activity);
        mBannerADListener = bannerADListener;
    }

    @Override
    public void loadAD(ViewGroup container) {
        Activity activity = ReferenceUtil.getReference(mActivityRef);
        // The id is looked up with source code 1 and the service type, and it is used only after
        // both checks below pass.
        String posId = LEADConfig.getBannerADSourceId(1, mServiceType);
        if (activity == null) {
            if (mBannerADListener != null) {
                mBannerADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }
        if (TextUtils.isEmpty(posId)) {
            if (mBannerADListener != null) {
                mBannerADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        // The callbacks read mBannerListener and mBannerView when they fire, not when the view is
        // made, so anything destroy sets later takes effect in them.
        mBannerView = new UnifiedBannerView(activity, posId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (mBannerADListener != null) {
                    mBannerADListener.onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            // Receiving an ad is not reported; exposure is the first success callback the listener
            // gets.
            @Override
            public void onADReceive() {

            }

            @Override
            public void onADExposure() {
                if (mBannerADListener != null) {
                    mBannerADListener.onADExposure();
                }
            }

            @Override
            public void onADClosed() {
                if (mBannerADListener != null) {
                    mBannerADListener.onADClosed();
                }
                // The listener hears of the close before the banner view is destroyed, unless
                // destroy() already did that.
                if (mBannerView != null) {
                    mBannerView.destroy();
                }
            }

            @Override
            public void onADClicked() {
                if (mBannerADListener != null) {
                    mBannerADListener.onADClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        // The view is added before loading starts, sized by getBannerLayoutParams.
        container.addView(mBannerView, getBannerLayoutParams());
        mBannerView.loadAD();
    }


    /**
     * 获取 Banner 广告的显示参数
     */
    private FrameLayout.LayoutParams getBannerLayoutParams() {
        Point point = new Point();
        // Relies on the activity still being there; loadAD calls this only after its own null
        // check.
        Activity activity = ReferenceUtil.getReference(mActivityRef);
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        // Width is the display width and height keeps a 6.4:1 ratio, e.g. 1080 px wide gives
        // round(168.75) = 169 px high.
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }

    @Override
    public void destroy() {
        // The banner view is destroyed and taken out of its container, and references are
        // dropped; after this, banner callbacks find no listener and report nothing.
        if (mBannerView != null) {
            mBannerView.destroy();
            // Removal is skipped when the view has no ViewGroup parent, for example if it was
            // never added.
            if (mBannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
            }
        }
        mBannerView = null;
        mBannerADListener = null;
        if (null != mActivityRef) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }
}

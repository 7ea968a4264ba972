/*
 * Adapts a platform UnifiedInterstitialAD, used in its full-screen mode, to IFullscreenVideoAD.
 * The constructor builds the platform ad at once from the source id that LEADConfig returns for
 * source 1 and the service type, and forwards the platform callbacks to the
 * FullscreenVideoADListener. loadAD and showAD delegate to loadFullScreenAD and showFullScreenAD,
 * and do nothing while no platform ad exists; destroy drops both the ad and the listener.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

/**
 * @功能: 广点通全屏视频广告
 */
public class GdtFullscreenVideoAD implements IFullscreenVideoAD {

    /**
     * Null until the constructor succeeds, and null again after destroy; every delegating method
     * checks it first.
     */
    private UnifiedInterstitialAD mInterstitialAD;
    private Activity mActivity;
    private String mServiceType;
    private FullscreenVideoADListener mFullscreenVideoADListener;

    public GdtFullscreenVideoAD(String serviceType, Activity activity, FullscreenVideoADListener fullscreenVideoADListener) {
        this.mServiceType = serviceType;
        this.mFullscreenVideoADListener = fullscreenVideoADListener;
        this.mActivity = activity;
        getInterstitialAD();
    }

    /**
     * Builds the platform ad only if none exists. An empty source id reports AD_ID_NULL through
     * onError, while a null activity returns with no callback, so the ad stays null and loadAD and
     * showAD become no-ops.
     */
    private void getInterstitialAD() {
        if (mInterstitialAD == null) {
            String id = LEADConfig.getFullScreenVideoADSourceId(1, mServiceType);
            if (TextUtils.isEmpty(id)) {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onError(AdErrorCode.AD_ID_NULL.toLEError());
                }
                return;
            }
            if (mActivity == null) {
                return;
            }
            // Platform callbacks map one to one, except that onADReceive becomes onPreload, and
            // onADOpened and onADLeftApplication are not forwarded.
            mInterstitialAD = new UnifiedInterstitialAD(mActivity, id, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    if (mFullscreenVideoADListener != null) {
                        mFullscreenVideoADListener.onPreload();
                    }
                }

                @Override
                public void onVideoCached() {
                    if (mFullscreenVideoADListener != null) {
                        mFullscreenVideoADListener.onVideoCached();
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    // The platform error code and message are copied into an LEError unchanged.
                    if (mFullscreenVideoADListener != null) {
                        mFullscreenVideoADListener.onError(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                    }
                }

                @Override
                public void onADExposure() {
                    if (mFullscreenVideoADListener != null) {
                        mFullscreenVideoADListener.onADExposure();
                    }
                }

                @Override
                public void onADClicked() {
                    if (mFullscreenVideoADListener != null) {
                        mFullscreenVideoADListener.onADClicked();
                    }
                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    if (mFullscreenVideoADListener != null) {
                        mFullscreenVideoADListener.onADClosed();
                    }
                }
            });
        }
        // Reached only when the ad exists, because both early returns skip it; caps video length
        // at 60, against 30 in the plain interstitial wrapper.
        mInterstitialAD.setMaxVideoDuration(60);

    }

    @Override
    public void loadAD() {
        if (mInterstitialAD != null) {
            mInterstitialAD.loadFullScreenAD();
        }
    }

    @Override
    public void preloadAD() {

    }

    @Override
    public void showAD(Activity activity) {
        if (mInterstitialAD != null) {
            mInterstitialAD.showFullScreenAD(activity);
        }
    }

    /**
     * Reports false whether or not the ad was shown.
     */
    @Override
    public boolean hasShown() {
        return false;
    }

    /**
     * Reports 0 as the expire timestamp for every ad.
     */
    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    /**
     * Destroys the platform ad and drops the references, so later loadAD and showAD calls do
     * nothing.
     */
    @Override
    public void destroy() {
        if (mInterstitialAD != null) {
            mInterstitialAD.destroy();
        }
        mInterstitialAD = null;
        mFullscreenVideoADListener = null;
    }
}

/*
 * Adapts a platform UnifiedInterstitialAD, in its plain interstitial mode, to IInterstitialAD,
 * using the source id that LEADConfig returns for source 1 and the service type. The constructor
 * builds the platform ad at once and wires its callbacks to the InterstitialADListener; loadAD,
 * show and close then delegate to it and do nothing while it is null. A null activity reports
 * PARAM_NULL and an empty id reports AD_ID_NULL, both from inside the constructor, so the listener
 * can hear of a failure before the constructor returns.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

/**
 * @功能:广点通插屏广告
 */
public class GdtInterstitialAD implements IInterstitialAD {

    private UnifiedInterstitialAD mInterstitialAD;
    private InterstitialADListener mInterstitialADListener;

    /**
     * Fixed at construction; selects which source id is looked up.
     */
    private final String mServiceType;

    public GdtInterstitialAD(String serviceType, Activity activity, InterstitialADListener interstitialADListener) {
        this.mServiceType = serviceType;
        this.mInterstitialADListener = interstitialADListener;
        initInterstitialAD(activity);
    }

    /**
     * Runs once from the constructor; the null check on the ad keeps it from rebuilding an ad that
     * already exists.
     */
    private void initInterstitialAD(Activity activity) {
        if (activity == null) {
            if (mInterstitialADListener != null) {
                mInterstitialADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }
        if (mInterstitialAD == null) {
            String id = LEADConfig.getInterstitialADSourceId(1, mServiceType);
            if (TextUtils.isEmpty(id)) {
                if (mInterstitialADListener != null) {
                    mInterstitialADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
                }
                return;
            }

            // onADOpened, not onADReceive, is reported as onSuccess; onADReceive is forwarded as
            // is, and onVideoCached and onADLeftApplication are dropped.
            mInterstitialAD = new UnifiedInterstitialAD(activity, id, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    if (mInterstitialADListener != null) {
                        mInterstitialADListener.onADReceive();
                    }
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError adError) {
                    if (mInterstitialADListener != null) {
                        // The platform error code and message pass through unchanged in an
                        // LEError.
                        mInterstitialADListener.onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                    }
                }

                @Override
                public void onADOpened() {
                    if (mInterstitialADListener != null) {
                        mInterstitialADListener.onSuccess();
                    }
                }

                @Override
                public void onADExposure() {
                    if (mInterstitialADListener != null) {
                        mInterstitialADListener.onADExposure();
                    }
                }

                @Override
                public void onADClicked() {
                    if (mInterstitialADListener != null) {
                        mInterstitialADListener.onADClicked();
                    }
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    if (mInterstitialADListener != null) {
                        mInterstitialADListener.onADClosed();
                    }
                }
            });
            // Set only on a newly built ad; caps video length at 30, where the full-screen wrapper
            // uses 60.
            mInterstitialAD.setMaxVideoDuration(30);
        }
    }

    @Override
    public void loadAD() {
        if (mInterstitialAD != null) {
            // A received ad arrives through onADReceive; this wrapper does not show it on its own.
            mInterstitialAD.loadAD();
        }

    }

    @Override
    public void show() {
        if (mInterstitialAD != null) {
            mInterstitialAD.show();
        }
    }

    /**
     * Delegates to the platform close, and is a no-op after destroy or after a failed
     * construction.
     */
    @Override
    public void close() {
        if (mInterstitialAD != null) {
            mInterstitialAD.close();
        }
    }

    /**
     * Destroys the platform ad and drops the references, so later load, show and close calls do
     * nothing.
     */
    @Override
    public void destroy() {
        if (mInterstitialAD != null) {
            mInterstitialAD.destroy();
        }
        mInterstitialAD = null;
        mInterstitialADListener = null;
    }
}

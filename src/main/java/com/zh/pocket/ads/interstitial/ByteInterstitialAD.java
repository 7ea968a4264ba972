/*
 * Loads, renders and shows a TTAdSdk express interaction ad as one step inside loadAD, using the
 * source id that LEADConfig returns for source 2 and the service type. The request asks for one
 * ad; the first ad returned gets an interaction listener and is rendered, and only a successful
 * render shows it on the stored activity and reports onSuccess. Load errors, an empty result and
 * render failures all reach onFailed, while show and close do nothing and destroy releases the
 * last loaded ad.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

import java.util.List;

public class ByteInterstitialAD implements IInterstitialAD {

    private Activity mActivity;
    private String mServiceType;
    private InterstitialADListener mInterstitialADListener;
    /**
     * The ad taken from the latest load; null until a load returns at least one ad.
     */
    private TTNativeExpressAd mTTAd;

    public ByteInterstitialAD(String serviceType, Activity activity, InterstitialADListener interstitialADListener) {
        this.mServiceType = serviceType;
        this.mActivity = activity;
        this.mInterstitialADListener = interstitialADListener;
    }

    @Override
    public void loadAD() {
        // An empty source id reports AD_ID_NULL and sends no request.
        String id = LEADConfig.getInterstitialADSourceId(2, mServiceType);
        if (TextUtils.isEmpty(id)) {
            if (mInterstitialADListener != null) {
                mInterstitialADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        // One ad is requested, with an accepted express view size of 300 by 450.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 450)
                .build();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mInterstitialADListener != null) {
                    mInterstitialADListener.onFailed(new LEError(code, message));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty or null result fails like a failed request.
                if (list == null || list.isEmpty()) {
                    if (mInterstitialADListener != null) {
                        mInterstitialADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
                    }
                    return;
                }
                // Only the first ad is kept, even if more come back.
                mTTAd = list.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onADClosed();
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onADExposure();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onFailed(new LEError(code, message));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The ad is shown before onSuccess fires, so the caller's success arrives
                        // with the ad already displayed.
                        mTTAd.showInteractionExpressAd(mActivity);
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onSuccess();
                        }
                    }
                });
                // Rendering ends in onRenderSuccess, which shows the ad, or in onRenderFail, which
                // reports the failure.
                mTTAd.render();
            }
        });

    }

    /**
     * Left empty because a successful load already shows the ad.
     */
    @Override
    public void show() {

    }

    /**
     * Does nothing; closing is reported only through onAdDismiss as onADClosed.
     */
    @Override
    public void close() {

    }

    /**
     * Destroys the loaded ad; unlike the platform interstitial wrappers, it keeps the ad and
     * listener references.
     */
    @Override
    public void destroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}

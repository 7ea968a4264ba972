/*
 * Loads a full screen video through the TTAdSdk ad manager and shows it by itself once the video
 * is cached. loadAD looks up the slot id and builds an AdSlot. When the ad loads, it attaches an
 * interaction listener that passes show, click, close, completion and skip on to the
 * FullscreenVideoADListener. On the cached callback, a background thread waits 50 ms, and then the
 * UI thread shows the ad and clears the field, so each loaded ad is shown once. showAD and
 * preloadAD do nothing, and destroy drops the ad and the listener so that a pending show and later
 * callbacks stop.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.executor.ThreadExecutor;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

/**
 * 字节跳动全屏视频广告实现
 */
public class ByteFullscreenVideoAD implements IFullscreenVideoAD {
    private FullscreenVideoADListener mFullscreenVideoADListener;
    private final String mServiceType;
    /**
     * Held strongly; used to create the ad native and to reach the UI thread when showing.
     */
    private Activity mActivity;
    /**
     * Set when the ad loads, and cleared after it is shown or on destroy; the cached callback and
     * the UI runnable both check it for null.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAd;

    public ByteFullscreenVideoAD(String serviceType, Activity activity, FullscreenVideoADListener fullscreenVideoADListener) {
        mServiceType = serviceType;
        mFullscreenVideoADListener = fullscreenVideoADListener;
        mActivity = activity;
    }


    @Override
    public void loadAD() {
        // The slot id is looked up with source code 2 and the service type.
        String posId = LEADConfig.getFullScreenVideoADSourceId(2, mServiceType);
        if (TextUtils.isEmpty(posId)) {
            if (mFullscreenVideoADListener != null) {
                mFullscreenVideoADListener.onError(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        // With no activity it returns without telling the listener.
        if (mActivity == null) {
            return;
        }

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        // The 500x500 express size and orientation 1 are fixed values passed as they are; deep
        // links are allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onError(new LEError(code, message));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Stored so that onFullScreenVideoCached can show it; the load itself is not
                // reported to the listener.
                mTTFullScreenVideoAd = ttFullScreenVideoAd;
                mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (mFullscreenVideoADListener != null) {
                            mFullscreenVideoADListener.onADExposure();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (mFullscreenVideoADListener != null) {
                            mFullscreenVideoADListener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (mFullscreenVideoADListener != null) {
                            mFullscreenVideoADListener.onADClosed();
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        if (mFullscreenVideoADListener != null) {
                            mFullscreenVideoADListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (mFullscreenVideoADListener != null) {
                            mFullscreenVideoADListener.onSkippedVideo();
                        }
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                // If caching is reported after destroy or after the ad was already shown, the
                // field is null and nothing is scheduled.
                if (mTTFullScreenVideoAd != null) {
                    ThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The pause runs off the UI thread; an interrupt is printed and
                                // the show still goes ahead.
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // destroy during the pause drops the ad, and nothing is shown.
                                    if (mTTFullScreenVideoAd == null) {
                                        return;
                                    }
                                    mTTFullScreenVideoAd.showFullScreenVideoAd(mActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
                                    // Cleared so that a repeated cached callback cannot show the
                                    // same ad again.
                                    mTTFullScreenVideoAd = null;
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Empty: showing happens on its own once the video is cached.
     */
    @Override
    public void showAD(Activity activity) {

    }

    @Override
    public void preloadAD() {

    }

    @Override
    public void destroy() {
        // Only the reference is dropped; no call is made on the ad object itself.
        if (null != mTTFullScreenVideoAd) {
            mTTFullScreenVideoAd = null;
        }

        mFullscreenVideoADListener = null;
    }

    @Override
    public boolean hasShown() {
        // Always false, whether or not the ad was shown.
        return false;
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }
}

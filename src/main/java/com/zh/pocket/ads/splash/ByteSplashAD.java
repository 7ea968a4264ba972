/*
 * Loads and shows a Pangle (TTAdSdk) splash ad in a container the caller supplies, and turns the
 * SDK's load and interaction callbacks into SplashADListener calls. show needs a non-null
 * container. Before any request it checks the activity and looks up the source 2 id in LEADConfig,
 * and either check can fail early through onFailed. The SDK then calls back asynchronously: load
 * errors and timeouts become onFailed, a loaded ad is attached to the container, and both skip and
 * countdown end become onADDismissed.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

import java.lang.ref.WeakReference;

public class ByteSplashAD implements ISplashAD {
    // 开屏广告加载超时时间
    private static final int AD_TIME_OUT = 4000;
    /**
     * Each listener call is null-guarded, so a null listener just silences all results.
     */
    private SplashADListener mSplashADListener;
    /**
     * Held weakly so a pending load does not keep the activity alive; once the activity has been
     * collected, show fails with PARAM_NULL.
     */
    private WeakReference<Activity> mActivityWeakReference;
    /**
     * Saved by show and read again in onSplashAdLoad, which may run after show has returned.
     */
    private ViewGroup mSplashContainer;
    private String mServiceType;

    public ByteSplashAD(String serviceType, Activity activity, SplashADListener splashADListener) {
        mServiceType = serviceType;
        mActivityWeakReference = new WeakReference<>(activity);
        mSplashADListener = splashADListener;
    }

    @Override
    public void show(ViewGroup container) {

        mSplashContainer = container;
        Activity activity = mActivityWeakReference.get();
        if(activity == null) {
            if (mSplashADListener != null) {
                mSplashADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }
        String byteAdSourceId = LEADConfig.getSplashADSourceId(2, mServiceType);
        if(TextUtils.isEmpty(byteAdSourceId)) {
            if (mSplashADListener != null) {
                mSplashADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        // container is dereferenced here without a check, so passing null throws instead of
        // reporting through the listener.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(container.getContext());
        // The accepted express size is fixed at 1080 by 1920, whatever the real size of the
        // container is.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(byteAdSourceId)
                .setExpressViewAcceptedSize(1080, 1920)
                .build();

        // AD_TIME_OUT, 4000, is passed as the final argument of this call.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mSplashADListener != null) {
                    mSplashADListener.onFailed(new LEError(code, message));
                }
            }

            @Override
            public void onTimeout() {
                if (mSplashADListener != null) {
                    mSplashADListener.onFailed(AdErrorCode.REQUEST_AD_TIMEOUT.toLEError());
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // A null ad returns with no listener call, so the caller gets neither a failure
                // nor a dismissal.
                if (ttSplashAd == null) {
                    return;
                }

                //监听分离式开屏广告(点睛广告)的点睛事件
                ttSplashAd.setSplashClickEyeListener(new ISplashClickEyeListener() {


                    @Override
                    public boolean isSupportSplashClickEye(boolean support) {
                        // Always reports support for the click-eye (separated) splash, while the
                        // two animation callbacks below do nothing.
                        return true;
                    }

                    @Override
                    public void onSplashClickEyeAnimationStart() {

                    }

                    @Override
                    public void onSplashClickEyeAnimationFinish() {

                    }
                });
                //监听开屏广告交互事件
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        if (mSplashADListener != null) {
                            mSplashADListener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (mSplashADListener != null) {
                            mSplashADListener.onADExposure();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (mSplashADListener != null) {
                            mSplashADListener.onADDismissed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (mSplashADListener != null) {
                            mSplashADListener.onADDismissed();
                        }
                    }
                });
                //获取SplashView
                View view = ttSplashAd.getSplashView();
                // activity is the local captured at the start of show, so this also checks that
                // the screen was not closed during the load; if it was, the ad is not attached and
                // the caller gets onADDismissed, so it can go on as if the splash had ended.
                if (mSplashContainer != null && !activity.isFinishing() ) {
                    // Clearing first leaves the splash view as the container's only child.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    if (mSplashADListener != null) {
                        mSplashADListener.onADDismissed();
                    }
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * No state is released here; the SDK objects exist only in local variables and callbacks
     * created by show.
     */
    @Override
    public void destroy() {

    }
}

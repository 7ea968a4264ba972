/*
 * Runs an interstitial ad for one service type, choosing the ad platform per request. show first
 * looks up the ad id and calls getADInfo; onADInfoSuccess stores the request token, has the
 * factory build the platform wrapper for the returned source, and loads it. The wrapper listener
 * shows the ad as soon as it is received and reports exposures and clicks. On the first failure it
 * fetches ad info again once before passing a failure to the caller.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;
import com.zh.pocket.http.bean.response.ADInfoBean;

/**
 * @功能: 插屏广告套件
 */
public class InterstitialAD extends BaseAD {

    private Activity mActivity;

    /**
     * The current platform wrapper, replaced each time initAD runs.
     */
    private IInterstitialAD mInterstitialAD;

    /**
     * The ad id from the last show that fetched ad info; the retry in onFailed reuses it.
     */
    private String mId;

    /**
     * Set once initAD runs and cleared when loading finally fails; while set, show calls go
     * straight to the platform ad.
     */
    private boolean init = false;

    private InterstitialADListener mInterstitialADListener;

    public InterstitialAD(Activity activity) {
        this(activity, null);
    }

    public InterstitialAD(Activity activity, InterstitialADListener interstitialADListener) {
        this.mActivity = activity;
        this.mInterstitialADListener = interstitialADListener;
    }

    /**
     * Builds a new platform wrapper for the given source through the factory, routing its
     * callbacks through the listener below before they reach the caller's listener.
     */
    private void initAD(int source) {
        init = true;
        // The platform ad of an earlier ad info is destroyed before it is replaced.
        if (mInterstitialAD != null) {
            mInterstitialAD.destroy();
        }
        mInterstitialAD = InterstitialADFactoryHelper.getInstance().getInterstitialADFactory()
                .createInterstitialAD(source, getServiceType(), mActivity, new InterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onADReceive();
                        }
                        // Showing on receive lets a single show call both load and display the ad.
                        mInterstitialAD.show();
                    }

                    @Override
                    public void onADExposure() {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onADExposure();
                        }
                        // Exposure and click reporting run even when no caller listener is set.
                        adExposure();
                    }

                    @Override
                    public void onADClicked() {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onADClicked();
                        }
                        clickAD();
                    }

                    @Override
                    public void onADClosed() {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onADClosed();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        InterstitialAD.this.mSource = -1;
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailed(LEError error) {
                        // The first failure refetches ad info once with the same id; a second
                        // failure reaches the caller, and the next show fetches ad info again.
                        // Nothing in this class resets ReRequest, so each instance retries at
                        // most once.
                        adErrorReport(ReRequest, error.getCode(), error.getMessage());
                        if (!ReRequest) {
                            ReRequest = true;
                            getADInfo(mId);
                            LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                        } else {
                            init = false;
                            if (mInterstitialADListener != null) {
                                mInterstitialADListener.onFailed(error);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onADInfoSuccess(ADInfoBean adInfo) {
        // An empty token is logged and fails like a failed request.
        if (TextUtils.isEmpty(adInfo.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }
        this.mRequestToken = adInfo.getRequest_token();
        // initAD must run first because it assigns the wrapper that loadAD is called on.
        initAD(adInfo.getSource());
        mInterstitialAD.loadAD();
    }

    @Override
    protected void onADInfoFail() {
        if (mInterstitialADListener != null) {
            mInterstitialADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
        }
    }

    /**
     * Example: on the first call init is false, so ad info is fetched and the ad is shown when it
     * is received. After that, init stays true and each call shows the existing wrapper directly,
     * until a second load failure clears init.
     */
    public void show() {
        if (init && mInterstitialAD != null) {
            mInterstitialAD.show();
        } else {
            mId = LEADConfig.getInterstitialADId(getServiceType());
            getADInfo(mId);
        }
    }

    public void close() {
        if (mInterstitialAD != null) {
            mInterstitialAD.close();
        }
    }

    /**
     * Destroys the platform wrapper and drops the caller's listener; init and the wrapper
     * reference stay as they are.
     */
    public void destroy() {
        if (mInterstitialAD != null) {
            mInterstitialAD.destroy();
        }
        mInterstitialADListener = null;
    }
}

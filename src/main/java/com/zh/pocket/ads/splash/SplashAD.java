/*
 * Public entry point for a splash ad. show resolves the splash ad id for getServiceType, fetching
 * the ad config first when LEADConfig has no id, then requests ad info through BaseAD. A
 * successful result stores the request token and has the factory build a network-specific
 * ISplashAD for the returned source, which is shown in the saved container. The first network
 * failure is reported and triggers one more ad-info request so another platform can be tried; a
 * later failure reaches the caller. Exposure and click are forwarded to the caller and also
 * reported through BaseAD.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.ads.base.GetADConfigListener;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;
import com.zh.pocket.http.bean.response.ADInfoBean;

/**
 * Description：开屏广告类
 */
public class SplashAD extends BaseAD implements ISplashAD{
    private Activity mActivity;
    private SplashADListener  mSplashADListener;
    private ISplashAD mSplashAD;
    private String mSplashADId;
    /**
     * Kept from show because the network ad is created and shown later, in onADInfoSuccess.
     */
    private ViewGroup mContainer;

    public SplashAD(Activity context) {
        this(context,null);
    }
    public SplashAD(Activity context, SplashADListener listener) {
        mActivity = context;
        mSplashADListener = listener;
    }

    @Override
    public void show(ViewGroup container) {
        // A null container is only logged; the listener gets no callback.
        if (container == null) {
            LoggerUtil.e("ViewGroup容器不能为空");
            return;
        }

        mContainer = container;
        mSplashADId = LEADConfig.getSplashADId(getServiceType());
        if (!TextUtils.isEmpty(mSplashADId)) {
            getADInfo(mSplashADId);
        } else {
            // With no cached id, the config is fetched and the id is looked up once more. If it is
            // still empty the result is AD_ID_NULL; a failed fetch gives REQUEST_AD_CONFIG_ERR.
            getADConfig(new GetADConfigListener() {
                @Override
                public void onSuccess() {
                    mSplashADId = LEADConfig.getSplashADId(getServiceType());
                    if (!TextUtils.isEmpty(mSplashADId)) {
                        getADInfo(mSplashADId);
                    } else {
                        if (mSplashADListener != null) {
                            mSplashADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
                        }
                    }
                }

                @Override
                public void onFail() {
                    if (mSplashADListener != null) {
                        mSplashADListener.onFailed(AdErrorCode.REQUEST_AD_CONFIG_ERR.toLEError());
                    }
                }
            });
        }
    }

    @Override
    protected void onADInfoSuccess(ADInfoBean adInfoBean) {
        // An empty request token is logged and fails like a failed request.
        if (TextUtils.isEmpty(adInfoBean.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }
        // Saved before the network ad is created, so it is set before any of that ad's callbacks
        // can fire.
        mRequestToken = adInfoBean.getRequest_token();

        mSplashAD = SplashAdFactoryHelper.getInstance().getSplashAdFactory().createSplashAd(adInfoBean.getSource(), getServiceType(), mActivity, new SplashADListener() {

            @Override
            public void onFailed(LEError error) {
                adErrorReport(ReRequest, error.getCode(), error.getMessage());
                // ReRequest allows one retry: the first failure sets it and requests ad info again
                // with the same id, and any failure after that goes to the caller. Both cases are
                // reported through adErrorReport with the flag's value at that moment.
                if (!ReRequest) {
                    ReRequest = true;
                    // If the retry succeeds, onADInfoSuccess runs again and replaces mSplashAD
                    // with a new network ad shown in the same container.
                    getADInfo(mSplashADId);
                    LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                } else {
                    if (mSplashADListener != null) {
                        mSplashADListener.onFailed(error);
                    }
                }
            }

            @Override
            public void onADExposure() {
                mSource = -1;
                if (mSplashADListener != null) {
                    mSplashADListener.onADExposure();
                }
                adExposure();
            }

            @Override
            public void onADClicked() {
                if (mSplashADListener != null) {
                    mSplashADListener.onADClicked();
                }
                clickAD();
            }

            @Override
            public void onADDismissed() {
                if (mSplashADListener != null) {
                    mSplashADListener.onADDismissed();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                if (mSplashADListener != null) {
                    mSplashADListener.onADTick(millisUntilFinished);
                }
            }
        });

        // Called right after creation, so the ad appears in the container passed to the most
        // recent show call.
        mSplashAD.show(mContainer);
    }

    @Override
    protected void onADInfoFail() {
        // Reached both when the ad-info request fails and when the request token is empty.
        if (mSplashADListener != null) {
            mSplashADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
        }
    }

    @Override
    public void destroy() {
        // Only the delegate is destroyed; any of its callbacks that still arrive find a null
        // listener and skip the caller.
        mActivity = null;
        mSplashADListener = null;
        if (mSplashAD != null) {
            mSplashAD.destroy();
            mSplashAD = null;
        }
    }
}

/*
 * Front end that callers use for a native ad: loadAD looks up an ad id from the native type and
 * service type and calls getADInfo, and BaseAD answers through onADInfoSuccess or onADInfoFail. On
 * success a source adapter is built by NativeADFactoryHelper for the returned source and loaded
 * into the container, with a listener that forwards events to the caller and reports exposures,
 * clicks and errors. The first failure of an adapter sets ReRequest and asks for ad info again
 * with the same id; a failure after that reaches the caller.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;
import com.zh.pocket.http.bean.response.ADInfoBean;

import java.lang.ref.WeakReference;

/**
 * @desc 模板广告
 */
public class NativeAD extends BaseAD implements INativeAD{
    //广告ID，失败重试时复用
    private String mId;
    /**
     * Held weakly so this object does not keep the activity alive; if the activity is gone when
     * the ad info arrives, no adapter is created.
     */
    private WeakReference<Activity> mActivityRef;
    private final ViewGroup mContainer;
    private final int mNativeType;
    private NativeADListener mNativeADListener;
    private INativeAD mNativeAD;
    public NativeAD(Activity activity, ViewGroup container, int nativeType, NativeADListener
            nativeADListener) {
        this.mActivityRef = new WeakReference<>(activity);
        this.mContainer = container;
        this.mNativeType = nativeType;
        this.mNativeADListener = nativeADListener;
    }

    @Override
    protected void onADInfoSuccess(ADInfoBean bean) {
        // A response without a request token is logged and fails like a failed request.
        if (TextUtils.isEmpty(bean.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }
        // With the activity gone or after destroy, the info is ignored and the caller gets no
        // callback.
        if (null != mActivityRef && mActivityRef.get() != null) {
            mRequestToken = bean.getRequest_token();
            // The source ad of an earlier ad info is destroyed before it is replaced.
            if (null != mNativeAD) {
                mNativeAD.destroy();
            }
            mNativeAD = NativeADFactoryHelper.getInstance().getNativeADFactory().createNativeAd(
                    bean.getSource(), getServiceType(),mActivityRef.get(), mContainer, mNativeType, new
                NativeADListener() {
                @Override
                public void onFailed(LEError leError) {
                    // Each failure is reported with the current ReRequest value before deciding
                    // whether to retry.
                    adErrorReport(ReRequest,leError.getCode(), leError.getMessage());
                    // Trace: the first adapter fails with ReRequest false, so it becomes true and
                    // getADInfo(mId) runs again; the new info destroys that adapter and builds
                    // another, and if that one fails too, ReRequest is true and the error goes to
                    // the caller.
                    if (!ReRequest) {
                        ReRequest = true;
                        getADInfo(mId);
                        LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + leError.toString());
                    } else if (null != mNativeADListener) {
                        mNativeADListener.onFailed(leError);
                    }
                }

                @Override
                public void onADExposure() {
                    if (null != mNativeADListener) {
                        mNativeADListener.onADExposure();
                    }
                    adExposure();
                }

                @Override
                public void onADClicked() {
                    if (null != mNativeADListener) {
                        mNativeADListener.onADClicked();
                    }
                    clickAD();
                }

                @Override
                public void onADClosed() {
                    if (null != mNativeADListener) {
                        mNativeADListener.onADClosed();
                    }
                }
            });
            mNativeAD.loadAD();
        }
    }

    @Override
    protected void onADInfoFail() {
        if (null != mNativeADListener) {
            mNativeADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
        }
    }

    @Override
    public void loadAD() {
        // The id is stored so the retry after a failed adapter asks for the same ad.
        mId = LEADConfig.getNativeADId(mNativeType, getServiceType());
        getADInfo(mId);
    }

    @Override
    public void destroy() {
        if (null != mNativeAD) {
            mNativeAD.destroy();
        }
        if (null != mActivityRef) {
            mActivityRef.clear();
            mActivityRef = null;
        }
        // With the listener cleared, later adapter events are still reported but no longer reach
        // the caller.
        this.mNativeADListener = null;
    }
}

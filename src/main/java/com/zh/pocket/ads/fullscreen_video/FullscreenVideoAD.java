/*
 * A full screen video ad that asks the backend which source to use and builds a delegate for that
 * source through the factory. It passes the delegate's events on to the app's listener and reports
 * exposure, click, completion and errors to the backend. loadAD looks up the slot id for the
 * service type and requests ad info. onADInfoSuccess stores the request token, builds the delegate
 * and starts its load. On a delegate error it retries once through getADInfo, with the remembered
 * id and the last source; a second error goes to the app.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.http.impl.ApiFactory;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;
import com.zh.pocket.http.ADApi;
import com.zh.pocket.http.bean.response.ADInfoBean;

import java.lang.ref.WeakReference;

public class FullscreenVideoAD extends BaseAD implements IFullscreenVideoAD {

    /**
     * Delegate for the current source; it is replaced each time ad info arrives.
     */
    private IFullscreenVideoAD mIFullscreenVideoAD;
    private FullscreenVideoADListener mFullscreenVideoADListener;

    private WeakReference<Activity> mActivityRef;
    /**
     * Slot id kept from loadAD so that a retry can request ad info again.
     */
    private String mId;

    public FullscreenVideoAD(Activity activity, FullscreenVideoADListener fullscreenVideoADListener) {
        mActivityRef = new WeakReference<>(activity);
        mFullscreenVideoADListener = fullscreenVideoADListener;
    }

    @Override
    protected void onADInfoSuccess(ADInfoBean bean) {
        // An empty token is logged and fails like a failed request; no ad is loaded.
        if (TextUtils.isEmpty(bean.getRequest_token())) {
            LoggerUtil.e( "获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }

        // The token is stored before the delegate's loadAD, so callbacks from that load are
        // reported under it.
        initAD(bean.getSource());
        mRequestToken = bean.getRequest_token();
        if (mIFullscreenVideoAD != null) {
            mIFullscreenVideoAD.loadAD();
        }
    }

    /**
     * Every ad-info failure reaches the app as REQUEST_AD_FAIL, whatever the cause.
     */
    @Override
    protected void onADInfoFail() {
        if (mFullscreenVideoADListener != null) {
            mFullscreenVideoADListener.onError(AdErrorCode.REQUEST_AD_FAIL.toLEError());
        }
    }

    private void initAD(int source) {
        // The delegate of an earlier ad info is destroyed first. If the activity is gone, or this
        // ad was destroyed, no delegate is created.
        if (mIFullscreenVideoAD != null) {
            mIFullscreenVideoAD.destroy();
            mIFullscreenVideoAD = null;
        }
        if (mActivityRef != null && mActivityRef.get() != null) {
            mIFullscreenVideoAD =
                    FullscreenVideoADFactoryHelper
                            .getInstance()
                            .getFullScreenVideoFactory()
                            .createFullscreenVideoAD(source, getServiceType(), mActivityRef.get(), new FullscreenVideoADListener() {
                                @Override
                                public void onADLoad() {
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onADLoad();
                                    }
                                }

                                @Override
                                public void onVideoCached() {
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onVideoCached();
                                    }
                                }

                                @Override
                                public void onADShow() {
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onADShow();
                                    }
                                }

                                @Override
                                public void onADExposure() {
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onADExposure();
                                    }

                                    // The exposure is reported to the backend after the app
                                    // listener hears of it.
                                    adExposure();
                                }

                                @Override
                                public void onADClicked() {
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onADClicked();
                                    }

                                    clickAD();
                                }

                                @Override
                                public void onVideoComplete() {
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onVideoComplete();
                                    }

                                    // Completion is reported under the request token, with no
                                    // callback.
                                    ApiFactory
                                            .create(ADApi.class)
                                            .fullScreenVideoPlayComplete(mRequestToken)
                                            .enqueue(null);
                                }

                                @Override
                                public void onADClosed() {
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onADClosed();
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    // Resets the source to its initial -1, so the next ad-info
                                    // request is sent without one.
                                    mSource = -1;
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onSuccess();
                                    }
                                }

                                @Override
                                public void onError(LEError leError) {
                                    // This one code and message pair is dropped: it is not
                                    // reported, not retried and not passed to the app.
                                    if (6000 == leError.getCode()
                                            && TextUtils.equals("未知错误，详细码：3000", leError.getMessage())) {
                                        return;
                                    }

                                    // Every other error is reported, together with whether it came
                                    // after the retry was started.
                                    adErrorReport(ReRequest, leError.getCode(), leError.getMessage());
                                    //错误之后重新加载
                                    if (!ReRequest) {
                                        // First error: ReRequest is false, so it is set true and
                                        // ad info is requested again with mSource from the last
                                        // response. Second error: ReRequest is true, so the app's
                                        // onError gets it. Nothing in this class resets ReRequest,
                                        // so after one retry every later error goes straight to
                                        // the app.
                                        ReRequest = true;
                                        // If this request fails, onADInfoFail reports
                                        // REQUEST_AD_FAIL to the app.
                                        getADInfo(mId);
                                        LoggerUtil.e( "加载广告失败，切换其他平台广告，错误信息是：" + leError.toString());
                                    } else {
                                        if (mFullscreenVideoADListener != null) {
                                            mFullscreenVideoADListener.onError(leError);
                                        }
                                    }
                                }

                                @Override
                                public void onSkippedVideo() {
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onSkippedVideo();
                                    }
                                }

                                @Override
                                public void onPreload() {
                                    if (mFullscreenVideoADListener != null) {
                                        mFullscreenVideoADListener.onPreload();
                                    }
                                    // Once preloaded, the delegate is told to show at once in the
                                    // activity held here.
                                    mIFullscreenVideoAD.showAD(mActivityRef.get());
                                }
                            });
        }
    }

    @Override
    public void loadAD() {
        // The id depends on getServiceType, so a subclass that overrides it loads from its own
        // group.
        mId = LEADConfig.getFullScreenVideoADId(getServiceType());
        getADInfo(mId);
    }

    @Override
    public void showAD(Activity activity) {
        // Needs a delegate, which exists only after ad info succeeded while the activity was
        // present.
        mIFullscreenVideoAD.showAD(activity);
    }

    @Override
    public void preloadAD() {
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public void destroy() {
        // The delegate is destroyed first, and then the activity and listener are dropped so that
        // later delegate callbacks reach no app listener.
        if (mIFullscreenVideoAD != null) {
            mIFullscreenVideoAD.destroy();
        }

        if (null != mActivityRef) {
            mActivityRef.clear();
            mActivityRef = null;
        }

        mFullscreenVideoADListener = null;
    }
}

/*
 * Loads a reward video by first asking the server, through the inherited getADInfo, which source
 * to use, then creating that source's IRewardVideoAD through the factory and loading it. Its own
 * listener forwards every event to the caller, shows the ad as soon as it loads, and reports
 * exposure, clicks and completion. On failure it falls back: a source 1 attempt at form 27 retries
 * at form 25, and a later failure, or any failure on source 2, asks the server once more before
 * giving up. mGDTChange, mSource and the inherited ReRequest flag carry this state, and loadAD
 * resets it.
 */
package com.zh.pocket.ads.reward_video;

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

/**
 * 激励视频广告，按下发的广告来源创建对应平台的实现
 */

public class RewardVideoAD extends BaseAD implements IRewardVideoAD {

    /**
     * Server-side ad id for this service type; onFailed reuses it for the retry request.
     */
    private String mId;
    private IRewardVideoAD mRewardVideoAD;
    private RewardVideoADListener mRewardVideoADListener;
    private WeakReference<Activity> mActivityRef;
    /**
     * Source last given to initAD; onSuccess sets it to -1, which matches neither 1 nor 2 in
     * onFailed.
     */
    private int mSource;
    /**
     * True once the source 1 path has moved from form 27 to form 25; loadAD resets it.
     */
    private boolean mGDTChange = false;

    public RewardVideoAD(Activity activity, RewardVideoADListener listener) {
        this.mActivityRef = new WeakReference<>(activity);
        this.mRewardVideoADListener = listener;
    }

    @Override
    protected void onADInfoSuccess(ADInfoBean adInfoBean) {
        // Without a request token nothing is created or loaded, and the request fails.
        if (TextUtils.isEmpty(adInfoBean.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }
        // Kept so that onVideoComplete can report completion with it.
        mRequestToken = adInfoBean.getRequest_token();
        initAD(adInfoBean.getSource());
        // initAD leaves mRewardVideoAD null when the activity is gone, and then nothing loads.
        if (mRewardVideoAD != null) {
            mRewardVideoAD.loadAD();
        }
    }

    @Override
    protected void onADInfoFail() {
        if (mRewardVideoADListener != null) {
            mRewardVideoADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
        }
    }

    private void initAD(int source) {
        // If the activity is already gone, nothing is created or kept and no callback follows.
        if (this.mActivityRef == null || this.mActivityRef.get() == null) {
            this.mRewardVideoAD = null;
            return;
        }
        this.mSource = source;
        int adForm = 0;
        // For source 1, form 27 is used unless mGDTChange is set or the form 27 source id of this
        // service type is empty; then form 25 is used. Other sources keep form 0.
        if (this.mSource == 1) {
            if (mGDTChange) {
                adForm = 25;
            } else {
                String sourceId = LEADConfig.getRewardVideoADSourceId(1, 27, getServiceType());
                if (TextUtils.isEmpty(sourceId)) {
                    // Example: for source 1 with no form 27 id, the flag is set and the recursive
                    // call takes the form 25 branch, so the recursion goes at most one level deep.
                    mGDTChange = true;
                    initAD(1);
                    return;
                } else {
                    adForm = 27;
                }
            }
        }
        // The platform object reports into this listener, which relays to the caller and drives
        // showing, reporting and fallback.
        this.mRewardVideoAD = RewardVideoAdFactoryHelper.getInstance().getRewardVideoAdFactory().createRewardVideoAD(source, getServiceType(), adForm, this.mActivityRef.get(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADLoad();
                }
                // The ad is shown right after the caller hears onADLoad.
                mRewardVideoAD.showAD();
            }

            @Override
            public void onVideoCached() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onVideoCached();
                }
            }

            @Override
            public void onADShow() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADShow();
                }
            }

            @Override
            public void onADExpose() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADExpose();
                }
                // Exposure and clicks are also reported through the inherited helpers, after the
                // caller's callback.
                adExposure();
            }

            @Override
            public void onReward() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onReward();
                }
            }

            @Override
            public void onADClicked() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClicked();
                }
                clickAD();
            }

            @Override
            public void onVideoComplete() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onVideoComplete();
                }
                //上报激励视频广告播放完成
                ApiFactory.create(ADApi.class).rewardVideoPlayComplete(mRequestToken).enqueue(null);
            }

            @Override
            public void onSkippedVideo() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onSkippedVideo();
                }
            }

            @Override
            public void onPreload() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onPreload();
                }
            }

            @Override
            public void onADClosed() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClosed();
                }
            }

            @Override
            public void onSuccess() {
                mSource = -1;
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onSuccess();
                }
            }

            @Override
            public void onFailed(LEError error) {
                // Every failure is reported first, tagged with whether this is already the server
                // retry.
                adErrorReport(ReRequest, error.getCode(), error.getMessage());
                // Example: source 1 at form 27 fails, so the else branch switches to form 25 and
                // loads again; if that fails, mGDTChange is true and the server is asked once more
                // with ReRequest set; a failure after that reaches the caller's onFailed. Source 2
                // goes straight to the server retry.
                if ((mSource == 1 && mGDTChange) ||
                        mSource == 2) {
                    if (!ReRequest) {
                        ReRequest = true;
                        getADInfo(mId);
                        LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                    } else {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onFailed(error);
                        }
                    }
                } else {
                    // Any other case, including a source other than 1 or 2, rebuilds as source 1
                    // at form 25 and loads it directly without asking the server.
                    mGDTChange = true;
                    initAD(1);
                    if (mRewardVideoAD != null) {
                        mRewardVideoAD.loadAD();
                    }
                    LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + error.toString());
                }
            }
        });
    }

    @Override
    public void loadAD() {
        // Resets the fallback state so that each loadAD starts at form 27 and allows one server
        // retry.
        ReRequest = false;
        mGDTChange = false;
        mId = LEADConfig.getRewardVideoADId(getServiceType());
        getADInfo(mId);
    }

    @Override
    public void showAD() {
        // showAD, hasShown and getExpireTimestamp need mRewardVideoAD to have been built by
        // initAD.
        mRewardVideoAD.showAD();
    }

    @Override
    public boolean hasShown() {
        return mRewardVideoAD.hasShown();
    }

    @Override
    public long getExpireTimestamp() {
        return mRewardVideoAD.getExpireTimestamp();
    }

    @Override
    public void destroy() {
        // Destroys the platform object, then clears the activity reference and the listener so
        // that later callbacks forward nothing; mRewardVideoAD itself stays set.
        if (mRewardVideoAD != null) {
            mRewardVideoAD.destroy();
        }
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
        mRewardVideoADListener = null;
    }
}

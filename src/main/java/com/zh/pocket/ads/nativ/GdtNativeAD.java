/*
 * Adapts a NativeExpressAD2 from the com.qq.e SDK to the INativeAD interface. The constructor
 * checks the activity and code id, reporting problems through the listener instead of throwing,
 * builds the loader and sizes it from the container, putting off the sizing until a layout gives a
 * nonzero width. loadAD asks for one ad; if the container still has no width when the ads arrive,
 * the list is parked in mList and rendered by the layout listener, otherwise renderAd runs at
 * once. renderAd takes the first ad, links its events to the NativeADListener and adds its view to
 * the container once rendering succeeds.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.DisplayUtil;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

import java.util.List;

/**
 * @desc 优量汇模板广告
 */
public class GdtNativeAD implements INativeAD {
    private static final String TAG = GdtNativeAD.class.getSimpleName();
    private NativeExpressADData2 mNativeExpressADData2;
    private NativeADListener mNativeADListener;
    private NativeExpressAD2 mNativeExpressAD2;
    private static final int LOAD_AD_NUM = 1;
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    private List<NativeExpressADData2> mList;
    private ViewGroup mAdContainer;

    public GdtNativeAD(String serviceType, Activity activity, ViewGroup container, int
            nativeType, NativeADListener nativeADListener) {
        // The listener and container are stored before the checks so the early returns below can
        // still report failure.
        this.mNativeADListener = nativeADListener;
        this.mAdContainer = container;
        // On an early return mNativeExpressAD2 stays null, which makes loadAD do nothing.
        if (null == activity) {
            if (null != mNativeADListener) {
                mNativeADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }
        // The source number passed here selects this adapter's id; an empty id is reported as
        // AD_ID_NULL.
        String codeId = LEADConfig.getNativeADSourceId(1, nativeType, serviceType);
        if (TextUtils.isEmpty(codeId)) {
            if (null != mNativeADListener) {
                this.mNativeADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        mNativeExpressAD2 = new NativeExpressAD2(activity, codeId, new NativeExpressAD2.AdLoadListener() {
            @Override
            public void onLoadSuccess(List<NativeExpressADData2> list) {
                // The ads can arrive before the container is laid out, so they are held until the
                // layout listener can size and render them.
                if (mAdContainer.getWidth() == 0) {
                    mList = list;
                } else {
                    renderAd(list);
                }

            }

            @Override
            public void onNoAD(AdError adError) {
                if (null != mNativeADListener) {
                    mNativeADListener.onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

        });
        // The ad size comes from the container, in dp for both width and height; with no width yet
        // it is set from the layout listener instead.
        if (mAdContainer.getWidth() == 0) {
            if (mOnGlobalLayoutListener == null) {
                mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mAdContainer.getWidth() != 0) {
                            if (mOnGlobalLayoutListener != null) {
                                mAdContainer.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
                            }
                            // The size is set before any parked ads are rendered, so they render
                            // at the container's measured size.
                            mNativeExpressAD2.setAdSize(DisplayUtil.px2dp(mAdContainer.getWidth()),
                                    DisplayUtil.px2dp(mAdContainer.getHeight()));
                            if (mList != null) {
                                renderAd(mList);
                            }
                            // The parked list is cleared so a later layout pass cannot render it
                            // again.
                            mList = null;
                        }
                    }
                };
            }
            mAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        } else {
            mNativeExpressAD2.setAdSize(DisplayUtil.px2dp(mAdContainer.getWidth()),
                    DisplayUtil.px2dp(mAdContainer.getHeight()));
        }

    }

    @Override
    public void loadAD() {
        // Null here means the constructor returned early after reporting a failure.
        if (mNativeExpressAD2 != null) {
            mNativeExpressAD2.loadAd(LOAD_AD_NUM);
        }

    }

    private void renderAd(List<NativeExpressADData2> list) {
        // An empty list renders nothing and reports nothing to the listener.
        if (list.size() > 0) {
            mAdContainer.removeAllViews();
            // Only the first ad is used; the callbacks below read it through the field, so a later
            // renderAd call replaces it.
            mNativeExpressADData2 = list.get(0);
            Log.i(TAG, "renderAd:   eCPM level = " + mNativeExpressADData2.getECPMLevel() + "  " +
                    "Video duration: " + mNativeExpressADData2
                    .getVideoDuration());
            mNativeExpressADData2.setAdEventListener(new AdEventListener() {

                @Override
                public void onClick() {
                    if (null != mNativeADListener) {
                        mNativeADListener.onADClicked();
                    }
                }

                @Override
                public void onExposed() {
                    if (null != mNativeADListener) {
                        mNativeADListener.onADExposure();
                    }
                }

                @Override
                public void onRenderSuccess() {
                    Log.i(TAG, "onRenderSuccess: " + mNativeExpressADData2);
                    mAdContainer.removeAllViews();
                    // The view is added only if the SDK returns one; render success with no view
                    // leaves the container empty.
                    if (mNativeExpressADData2.getAdView() != null) {
                        mAdContainer.addView(mNativeExpressADData2.getAdView());
                    }
                }

                @Override
                public void onRenderFail() {
                    Log.i(TAG, "onRenderFail: " + mNativeExpressADData2);
                    if (null != mNativeADListener) {
                        mNativeADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
                    }
                }

                // Closing empties the container, destroys this ad's data and then tells the
                // listener, so nothing of the closed ad stays in the layout.
                @Override
                public void onAdClosed() {
                    Log.i(TAG, "onAdClosed: " + mNativeExpressADData2);
                    mAdContainer.removeAllViews();
                    // 如果广告位不再使用，请务必调destroy()来释放资源
                    mNativeExpressADData2.destroy();
                    if (null != mNativeADListener) {
                        mNativeADListener.onADClosed();
                    }
                }

            });
            // 视频广告播放相关的事件回调可以在如下接口中返回
            mNativeExpressADData2.setMediaListener(new MediaEventListener() {

                // Video events are only logged and never passed to the NativeADListener.
                @Override
                public void onVideoCache() {
                    Log.i(TAG, "onVideoCache: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onVideoStart() {
                    Log.i(TAG, "onVideoStart: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoResume() {
                    Log.i(TAG, "onVideoResume: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoPause() {
                    Log.i(TAG, "onVideoPause: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoError() {
                    Log.i(TAG, "onVideoError: " + mNativeExpressADData2);
                }
            });
            // Rendering ends in onRenderSuccess, which shows the view, or onRenderFail, which
            // reports REQUEST_AD_FAIL.
            mNativeExpressADData2.render();
        }
    }


    @Override
    public void destroy() {
        // A render still waiting for the container's first layout is dropped.
        if (null != mOnGlobalLayoutListener) {
            mAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }
}

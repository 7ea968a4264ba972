/*
 * Adapts a TTAdSdk express ad to the INativeAD interface so the rest of the program can show it in
 * a given container. loadAD looks up the code id and waits until the container has a nonzero
 * width, then doLoadAd requests one ad sized to that width. The loaded ad gets interaction and
 * dislike callbacks and is rendered; on render success its view replaces the container's children,
 * while clicks, exposures and errors are passed to the NativeADListener. destroy drops a load
 * still waiting for layout and releases the loaded ad, which the SDK callbacks store in a shared
 * field.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.DisplayUtil;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

import java.util.List;

/**
 * @desc 穿山甲模板广告
 */
public class ByteNativeAD implements INativeAD{
    private Activity mActivity;
    private ViewGroup mContainer;
    private NativeADListener mNativeADListener;
    private String mServiceType;
    private int mNativeType;
    //模板广告对象
    private TTNativeExpressAd mTTNativeExpressAd;
    //等待容器完成布局的监听
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    /**
     *
     * @param serviceType   业务类型
     * @param activity
     * @param container     广告父类容器
     * @param nativeType    广告位类型
     * @param nativeADListener 广告监听
     */
    public ByteNativeAD(String serviceType, Activity activity, ViewGroup container, int
            nativeType, NativeADListener
                                nativeADListener) {
        // Empty serviceType, null container or null activity fail right away with
        // NullPointerException, before any field is set; the listener may be null, and each
        // listener call below checks it first.
        if (TextUtils.isEmpty(serviceType)) {
            throw new NullPointerException("param serviceType can't null");
        }
        if (container == null) {
            throw new NullPointerException("param container can't null");
        }
        if (activity == null) {
            throw new NullPointerException("param activity can't null");
        }
        this.mContainer = container;
        this.mActivity = activity;
        this.mServiceType = serviceType;
        this.mNativeType = nativeType;
        this.mNativeADListener = nativeADListener;
    }

    @Override
    public void loadAD() {
        // The source number passed here selects this adapter's id; the id is looked up once and
        // captured by the layout listener, so a deferred load uses the same id.
        final String codeId = LEADConfig.getNativeADSourceId(2, mNativeType, mServiceType);
        // A width of 0 means the container has not been laid out yet, and the request needs that
        // width, so the load waits for a layout pass.
        if (mContainer.getWidth() == 0) {
            // The listener is built once and reused by later calls, so it keeps the code id
            // captured by the first call.
            if (mOnGlobalLayoutListener == null) {
                mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Global layout fires on every layout pass; the listener is removed before
                        // loading so that later passes do not start more requests.
                        if (mContainer.getWidth() != 0) {
                            if (mOnGlobalLayoutListener != null) {
                                mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
                            }
                            // The SDK takes the accepted size in dp, so the pixel width is
                            // converted first.
                            doLoadAd(codeId, DisplayUtil.px2dp(mContainer.getWidth()));
                        }
                    }
                };
            }
            mContainer.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        } else {
            doLoadAd(codeId, DisplayUtil.px2dp(mContainer.getWidth()));
        }

    }

    private void doLoadAd(final String codeId, int expressWidth) {
        // One ad is asked for, with the container's width in dp and a height of 0, so only the
        // width is fixed by the container.
        TTAdSdk.getAdManager().createAdNative(mContainer.getContext()).loadNativeExpressAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, 0)
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // SDK load errors reach the caller as an LEError carrying the SDK's own code and
                // message.
                if (null != mNativeADListener) {
                    mNativeADListener.onFailed(new LEError(code, message));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result is treated as a failed request rather than left silent.
                if (list == null || list.isEmpty()) {
                    if (null != mNativeADListener) {
                        mNativeADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
                    }
                    return;
                }
                // Only the first ad is used; it is kept in the field so destroy can release it.
                mTTNativeExpressAd = list.get(0);
                mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (null != mNativeADListener){
                            mNativeADListener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (null != mNativeADListener){
                            mNativeADListener.onADExposure();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        if (null != mNativeADListener){
                            mNativeADListener.onFailed(new LEError(code, message));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Old content is removed before the rendered view is added, so the
                        // container never holds two ads.
                        if (null != mContainer){
                            mContainer.removeAllViews();
                            mContainer.addView(view);
                        }
                    }
                });
                // Choosing a dislike reason only empties the container; the ad object stays until
                // destroy.
                mTTNativeExpressAd.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        mContainer.removeAllViews();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                //调用render方法开始渲染广告
                mTTNativeExpressAd.render();
            }
        });
    }

    @Override
    public void destroy() {
        // A load still waiting for the container's first layout is dropped.
        if (null != mOnGlobalLayoutListener) {
            mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
        if (null != mTTNativeExpressAd){
            mTTNativeExpressAd.destroy();
            // Clearing the field keeps a second destroy from releasing the same ad again.
            mTTNativeExpressAd = null;
        }
    }
}

/*
 * Shows a GDT splash ad. show builds a full-size FrameLayout for the ad and an overlay
 * RelativeLayout that holds a countdown TextView, adds both to the caller's container, then
 * creates the SDK SplashAD with the source 1 id from LEADConfig. The ad is displayed only when the
 * FrameLayout's first global layout fires and calls showAd on the SDK object. SDK callbacks are
 * forwarded to SplashADListener, and each tick also restyles and relabels the TextView. destroy
 * drops the SDK object, the listener and the activity reference.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qq.e.comm.util.AdError;
import com.zh.pocket.R;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.DisplayUtil;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

import java.lang.ref.WeakReference;

public class GdtSplashAD implements ISplashAD {
    /**
     * Passed to the SDK SplashAD constructor as its last argument.
     */
    private static final int AD_TIME_OUT = 4000;
    private SplashADListener mSplashADListener;
    private com.qq.e.ads.splash.SplashAD mSplashAD;
    private WeakReference<Activity> mActivityWeakReference;
    /**
     * Written by show and read in onADTick, so it refers to the view built by the latest show
     * call.
     */
    private TextView timeTv;
    private final String mServiceType;

    public GdtSplashAD(String serviceType, Activity activity, SplashADListener listener) {
        mServiceType = serviceType;
        mActivityWeakReference = new WeakReference<>(activity);
        mSplashADListener = listener;
    }

    @Override
    public void show(ViewGroup container) {
        if (container == null) {
            // A null container throws here, while a missing source id below goes to onFailed.
            throw new IllegalArgumentException("Container of splashAd can't null");
        }
        String splashADSourceId = LEADConfig.getSplashADSourceId(1, mServiceType);
        if (TextUtils.isEmpty(splashADSourceId)) {
            if (mSplashADListener != null) {
                mSplashADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        Activity activity = getActivity();
        // A collected activity ends show with no callback, before any view has been added.
        if (activity == null) {
            return;
        }
        // One dp in pixels, used to scale the 16 dp top and right margins of the countdown view.
        int dp1Px = DisplayUtil.dp2px(1);
        FrameLayout adContainer = new FrameLayout(activity);
        // The layout callback comes on a later layout pass, after the constructor at the end of
        // show has assigned mSplashAD. Removing the listener keeps showAd from running again on
        // every relayout.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSplashAD.showAd(adContainer);
                adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        adContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(adContainer);
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        timeTv = new TextView(activity);
        timeTv.setGravity(Gravity.CENTER);
        timeTv.setTextSize(12);
        timeTv.setText("跳过");
        // Alpha 00 makes the text fully transparent, so the label stays invisible until the first
        // tick turns it opaque white.
        timeTv.setTextColor(Color.parseColor("#00ffffff"));
        // Half of a seventh of the screen width, using integer division: a display 1080 px wide
        // gives 1080 / 7 = 154, then 154 / 2 = 77 px.
        int height = (DisplayUtil.getDisplayWidthInPx(activity) / 7) / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.setMargins(0, dp1Px * 16, dp1Px * 16, 0);
        timeTv.setLayoutParams(params);
        relativeLayout.addView(timeTv);
        // Added after adContainer, so the overlay draws on top of the ad inside the caller's
        // container.
        container.addView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adContainer.setVisibility(View.VISIBLE);
        mSplashAD = new com.qq.e.ads.splash.SplashAD(activity, timeTv, splashADSourceId, new GdtSplashADListener() {
            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                if (mSplashADListener != null) {
                    mSplashADListener.onADClicked();
                }
            }

            @Override
            public void onADDismissed() {
                if (mSplashADListener != null) {
                    mSplashADListener.onADDismissed();
                }
            }

            @Override
            public void onADExposure() {
                if (mSplashADListener != null) {
                    mSplashADListener.onADExposure();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                if (mSplashADListener != null) {
                    mSplashADListener.onADTick(millisUntilFinished);
                }

                // The colour and circle background are set again on every tick, which makes the
                // label visible from the first tick on.
                timeTv.setTextColor(Color.parseColor("#ffffff"));
                timeTv.setBackground(ContextCompat.getDrawable(adContainer.getContext(), R.drawable.le_background_circle));
                if (timeTv != null) {
                    // Seconds are rounded to the nearest whole number: 4600 ms gives round(4.6) =
                    // 5, and 400 ms gives 0.
                    timeTv.setText(String.format("跳过 %d", Math.round(millisUntilFinished / 1000f)));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (mSplashADListener != null) {
                    // GDT's own error code and message pass through unchanged into the LEError.
                    mSplashADListener.onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {

            }
        }, AD_TIME_OUT);
    }

    @Override
    public void destroy() {
        mSplashAD = null;
        mSplashADListener = null;
        if (mActivityWeakReference != null) {
            mActivityWeakReference.clear();
            // With the reference itself cleared, getActivity returns null from now on.
            mActivityWeakReference = null;
        }
    }


    private Activity getActivity() {
        return mActivityWeakReference != null ? mActivityWeakReference.get() : null;
    }

}

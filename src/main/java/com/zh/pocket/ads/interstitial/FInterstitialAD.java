/*
 * Holds an activity and an InterstitialADListener without loading or showing anything: loadAD,
 * show and close are empty, and destroy only drops the references this object holds.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.lang.ref.WeakReference;

public class FInterstitialAD implements IInterstitialAD {

    /**
     * A weak reference, so this object does not keep the activity alive.
     */
    private WeakReference<Activity> mActivityRef;
    private UnifiedInterstitialAD mInterstitialAD;
    private InterstitialADListener mInterstitialADListener;

    public FInterstitialAD(Activity activity, InterstitialADListener interstitialADListener) {
        mActivityRef = new WeakReference<>(activity);
        this.mInterstitialADListener = interstitialADListener;
    }

    @Override
    public void loadAD() {

    }

    @Override
    public void show() {

    }

    @Override
    public void close() {

    }

    @Override
    public void destroy() {
        mInterstitialAD = null;
        mInterstitialADListener = null;
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }
}

/*
 * Callbacks of an interstitial ad: received, exposure, click, close, success, and failure with an
 * LEError.
 */
package com.zh.pocket.ads.interstitial;

import com.zh.pocket.base.bean.LEError;

public interface InterstitialADListener {
    void onADReceive();

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onSuccess();

    void onFailed(LEError error);
}

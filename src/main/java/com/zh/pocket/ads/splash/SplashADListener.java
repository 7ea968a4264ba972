/*
 * Callbacks of a splash ad: failure, exposure, click, dismissal, and countdown ticks in
 * milliseconds.
 */
package com.zh.pocket.ads.splash;

import com.zh.pocket.base.bean.LEError;

public interface SplashADListener {
    void onFailed(LEError error);

    void onADExposure();

    void onADClicked();

    void onADDismissed();

    void onADTick(long millisUntilFinished);
}

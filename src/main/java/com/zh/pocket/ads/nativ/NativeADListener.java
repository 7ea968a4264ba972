/*
 * Callbacks of a native ad: failure, exposure, click and close.
 */
package com.zh.pocket.ads.nativ;

import com.zh.pocket.base.bean.LEError;

public interface NativeADListener {
    void onFailed(LEError leError);

    void onADExposure();

    void onADClicked();

    void onADClosed();
}

/*
 * Callbacks a banner ad reports to the host: failure, exposure, close, click.
 */
package com.zh.pocket.ads.banner;

import com.zh.pocket.base.bean.LEError;

public interface BannerADListener {
    void onFailed(LEError error);

    void onADExposure();

    void onADClosed();

    void onADClicked();
}

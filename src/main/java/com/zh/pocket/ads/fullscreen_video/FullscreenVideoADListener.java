/*
 * Callbacks of a fullscreen video ad's lifecycle: load, caching, show, exposure, click,
 * completion, skip, close, preload and error.
 */
package com.zh.pocket.ads.fullscreen_video;

import com.zh.pocket.base.bean.LEError;

public interface FullscreenVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExposure();

    void onADClicked();

    void onVideoComplete();

    void onADClosed();

    void onSuccess();

    void onError(LEError leError);

    void onSkippedVideo();

    void onPreload();
}

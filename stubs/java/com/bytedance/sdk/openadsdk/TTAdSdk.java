// Stand-in for the Pangle ad SDK, not the real SDK: see standin.StandIn.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.StandIn;

public class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        StandIn.init(StandIn.PANGLE, context, config.getAppId());
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}

/*
 * Initialises the integrated ad network SDKs, GDT first and then Byte. Each network is started
 * only when ClassUtil finds its SDK class and LEADConfig holds a non-empty app id for it;
 * otherwise that network is skipped without notice.
 */
package com.zh.pocket.ads;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zh.pocket.base.utils.ClassUtil;
import com.zh.pocket.common.constant.LEADConfig;

public class LEADSdk {

    /**
     * Initialises each integrated ad network that the ad config gives an app id.
     */
    public static void intSDK(Application application) {
        String gdtAppId = LEADConfig.getGDTAppId();
        if (ClassUtil.integrateGdtAd() && !TextUtils.isEmpty(gdtAppId)) {
            GDTAdSdk.init(application, gdtAppId);
        }
        String byteAppId = LEADConfig.getByteAppId();
        if (ClassUtil.integrateByteAd() && !TextUtils.isEmpty(byteAppId)) {
            // Only the app id is set on the Byte config, and every other option keeps the
            // builder's default.
            TTAdSdk.init(application, new TTAdConfig.Builder().appId(byteAppId).build());
        }
    }
}

// Stand-in for the GDT ad SDK, not the real SDK: see standin.StandIn.
package com.qq.e.comm.managers;

import android.content.Context;

import standin.StandIn;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
        StandIn.init(StandIn.GDT, context, appId);
    }
}

package com.zh.pocket.base.utils;

import android.annotation.SuppressLint;
import android.app.Application;

public class AppGlobals {
    /**
     * The running application, from ActivityThread, so the host needs no call to set it.
     */
    @SuppressLint("PrivateApi")
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }
}

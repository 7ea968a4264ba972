/*
 * Writes error messages to Android's log under one fixed tag.
 */
package com.zh.pocket.base.utils;

import android.util.Log;

public class LoggerUtil {
    private static final String TAG = "LEAD";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

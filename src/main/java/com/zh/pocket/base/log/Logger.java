/*
 * Writes info-level log lines under the tag LEAD.
 */
package com.zh.pocket.base.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "LEAD";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}

/*
 * Converts between dp and px using the system display density.
 */
package com.zh.pocket.base.utils;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtil {

    /**
     * At density 2.75, 16dp gives round(44.0) = 44px.
     */
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The division is in floating point: 100px at density 2.75 is 36.36, which rounds to 36dp.
     */
    public static int px2dp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getDisplayWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

/*
 * Brings the app's launcher activity back after the app has been away for the configured launch
 * interval. Calling processor(false) stamps the leave time in the shared static mQuitTime, and
 * calling processor(true) compares against it. The relaunch intent carries a marker extra, which
 * toFront detects.
 */
package com.zh.pocket.utils;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zh.pocket.base.utils.AppGlobals;
import com.zh.pocket.common.constant.LEADConfig;

public class ActivityFrontBackProcessor {
    public static long mQuitTime;

    public static boolean toFront(Intent intent) {
        return intent.hasExtra("flag_activity_to_front");
    }

    public static void processor(boolean isLaunchActivity) {
        if (isLaunchActivity) {
            // A negative interval turns relaunching off entirely.
            if (LEADConfig.getLaunchIntervalTime() < 0) return;
            // Example: an interval of 30 means 30000 ms, so returning 20 s after leaving does
            // nothing. A quit time still at 0 always passes this check.
            if (System.currentTimeMillis() - mQuitTime < LEADConfig.getLaunchIntervalTime() * 1000) return;

            Application application = AppGlobals.getApplication();
            PackageManager pm = application.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(application.getPackageName());
            // The marker lets the relaunched activity recognise itself through toFront.
            launchIntent.putExtra("flag_activity_to_front", "");
            application.startActivity(launchIntent);
        } else {
            mQuitTime = System.currentTimeMillis();
        }
    }
}

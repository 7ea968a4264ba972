/*
 * Checks that ActivityFrontBackProcessor starts the app's launcher activity on a return to the
 * foreground only when the time since leaving exceeds the launch interval of 30 that demo_app
 * configures. The test calls processor(false) and then processor(true), and moves mQuitTime back
 * instead of waiting.
 */
package com.zh.pocket.utils;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.zh.pocket.AdTestSupport;
import com.zh.pocket.base.utils.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityFrontBackProcessorTest extends AdTestSupport {

    @Test
    public void bringsTheLaunchActivityBackOnlyAfterTheInterval() throws Exception {
        Application application = AppGlobals.getApplication();
        ComponentName launcher = new ComponentName(application, Activity.class);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering an activity with a MAIN/LAUNCHER filter gives the package a launcher
        // activity in Robolectric's package manager for the processor to start.
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        loadConfig("demo_app");

        ActivityFrontBackProcessor.processor(false);
        ActivityFrontBackProcessor.processor(true);
        // Returning at once is well within the interval, so no activity is started.
        assertNull(shadowOf(application).getNextStartedActivity());

        // Moving the quit time 31 000 ms earlier puts it just past the interval of 30, so the next
        // return starts the launcher activity, which toFront must accept.
        ActivityFrontBackProcessor.mQuitTime -= 31_000;
        ActivityFrontBackProcessor.processor(true);
        assertTrue(ActivityFrontBackProcessor.toFront(shadowOf(application).getNextStartedActivity()));
    }
}

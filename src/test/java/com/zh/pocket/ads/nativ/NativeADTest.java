/*
 * Renders native ads into the container passed to the constructor, GDT for NativeAD and Pangle for
 * GameNativeAD. It checks the shown text, the click report, and that closing empties the
 * container.
 */
package com.zh.pocket.ads.nativ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zh.pocket.AdTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeADTest extends AdTestSupport {

    @Test
    public void rendersGdtAdIntoTheContainer() {
        loadConfig("demo_app");
        new NativeAD(mActivity, mContainer, 1, recorder(NativeADListener.class)).loadAD();

        waitFor("onADExposure");
        assertNotNull(find(mContainer, "模板广告 gdt_native_ad"));
        click("模板广告");
        waitForReport("/ad/click");
        assertTrue(mEvents.contains("onADClicked"));
        click("关闭");
        assertTrue(mEvents.contains("onADClosed"));
        // Closing removes the ad's view, leaving the container with no children.
        assertEquals(0, mContainer.getChildCount());
    }

    @Test
    public void gameAdMovesToPangle() {
        loadConfig("pangle_app");
        new GameNativeAD(mActivity, mContainer, 1, recorder(NativeADListener.class)).loadAD();

        waitFor("onADExposure");
        assertNotNull(find(mContainer, "模板广告 byte_native_game"));
        waitForReport("/ad/exposure");
        click("关闭");
        assertEquals(0, mContainer.getChildCount());
    }
}

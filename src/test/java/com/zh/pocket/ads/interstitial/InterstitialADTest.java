/*
 * Runs the interstitial ads. The GDT ad shows after onADReceive and records clicks and close, and
 * the game ad shows Pangle without onADReceive. An ad that failed on both configured networks asks
 * for ad info again on its next show.
 */
package com.zh.pocket.ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zh.pocket.AdTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialADTest extends AdTestSupport {

    @Test
    public void showsGdtInterstitialOnReceive() {
        loadConfig("demo_app");
        new InterstitialAD(mActivity, recorder(InterstitialADListener.class)).show();

        waitFor("onADExposure");
        assertTrue(mEvents.contains("onADReceive"));
        assertTrue(mEvents.contains("onSuccess"));
        click("插屏广告 gdt_interstitial_ad");
        waitForReport("/ad/click");
        assertTrue(mEvents.contains("onADClicked"));
        click("关闭");
        assertTrue(mEvents.contains("onADClosed"));
    }

    @Test
    public void gameInterstitialMovesToPangleShownAfterRender() {
        loadConfig("pangle_app");
        new GameInterstitialAD(mActivity, recorder(InterstitialADListener.class)).show();

        waitFor("onADExposure");
        // On the Pangle path, onSuccess and exposure are reported without any onADReceive call.
        assertFalse(mEvents.contains("onADReceive"));
        assertTrue(mEvents.contains("onSuccess"));
        waitForReport("/ad/exposure");
        // Exactly one /ad/error report is expected on the way to the Pangle ad.
        assertEquals(1, reports("/ad/error"));
        click("关闭");
        assertTrue(mEvents.contains("onADClosed"));
    }

    @Test
    public void showAfterBothNetworksFailedAsksForAdInfoAgain() throws Exception {
        // Both sources 1 and 2 have an empty app id, so neither network can show, and the first
        // show fails with code 20001.
        serve("{\"x\": {\"source_list\": [" + source(1) + "," + source(2) + "],"
                + "\"adsense_list\": [{\"id\": \"le\", \"type\": 6, \"native_ad_type\": 0, \"service_type\": \"ad\"}]}}");
        loadConfig("x");
        InterstitialAD ad = new InterstitialAD(mActivity, recorder(InterstitialADListener.class));
        ad.show();
        waitFor("onFailed 20001");

        ad.show();
        // A second show on the same object ends in 5004 rather than 20001, which is the outcome of
        // asking for ad info again.
        waitFor("onFailed 5004");
    }

    /**
     * Builds one source entry. For example, source(2) gives {"source": 2, "app_id": "", "adsense":
     * [{"id": "s2", "type": 6, ...}]}.
     */
    private static String source(int source) {
        return "{\"source\": " + source + ", \"app_id\": \"\", \"adsense\": [{\"id\": \"s" + source
                + "\", \"type\": 6, \"native_ad_type\": 0, \"service_type\": \"ad\"}]}";
    }
}

/*
 * Runs GdtBannerAD against the configs from the AdServer. It checks that the banner fills the
 * container's width, records exposure, clicks and close, fails when the config gives GDT no app
 * id, and ignores a close click made after destroy.
 */
package com.zh.pocket.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zh.pocket.AdTestSupport;
import com.zh.pocket.ads.LEADSdk;
import com.zh.pocket.base.utils.AppGlobals;
import com.zh.pocket.common.constant.LEADConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GdtBannerADTest extends AdTestSupport {

    @Test
    public void showsBannerAtFullWidthAndCloses() {
        loadConfig("demo_app");
        new GdtBannerAD("ad", mActivity, recorder(BannerADListener.class)).loadAD(mContainer);

        waitFor("onADExposure");
        View banner = mContainer.getChildAt(0);
        int width = mActivity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, banner.getLayoutParams().width);
        // The height is the width divided by 6.4 and rounded; a 320 px wide display gives
        // round(50.0) = 50.
        assertEquals(Math.round(width / 6.4f), banner.getLayoutParams().height);
        click("横幅广告 gdt_banner_ad");
        assertTrue(mEvents.contains("onADClicked"));
        click("关闭");
        assertTrue(mEvents.contains("onADClosed"));
    }

    @Test
    public void sdkInitialisesOnlyTheNetworksTheConfigGivesAnAppId() {
        loadConfig("pangle_app");
        new GdtBannerAD("ad", mActivity, recorder(BannerADListener.class)).loadAD(mContainer);
        // Under the pangle_app config the GDT banner fails with code 5004. Once the demo_app
        // config is loaded and intSDK runs, a GDT app id is set and the same banner shows.
        waitFor("onFailed 5004");

        loadConfig("demo_app");
        LEADSdk.intSDK(AppGlobals.getApplication());
        assertTrue(LEADConfig.getGDTAppId() != null);
        new GdtBannerAD("ad", mActivity, recorder(BannerADListener.class)).loadAD(mContainer);
        waitFor("onADExposure");
    }

    @Test
    public void closeAfterDestroyIsIgnored() {
        loadConfig("demo_app");
        GdtBannerAD banner = new GdtBannerAD("ad", mActivity, recorder(BannerADListener.class));
        banner.loadAD(mContainer);
        waitFor("onADExposure");
        // The close view is found before destroy so that it can still be clicked after it.
        TextView close = find(mContainer, "关闭");

        banner.destroy();
        close.performClick();
        assertFalse(mEvents.contains("onADClosed"));
    }
}

/*
 * Checks that SplashAD fetches the ad config itself when none is cached, saves it to shared
 * preferences and shows GDT with a skip countdown, and that the game splash moves to Pangle. It
 * also checks the code each broken case yields: 30004 when no config can be had, 30002 when the
 * config has no splash id, and 30005 when the ad info request fails or returns an empty
 * request_token.
 */
package com.zh.pocket.ads.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zh.pocket.AdTestSupport;
import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.utils.SharedPreferencesHelper;
import com.zh.pocket.common.constant.LEADConfig;
import com.zh.pocket.http.bean.response.ADConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashADTest extends AdTestSupport {

    @Test
    public void fetchesConfigThenShowsGdtSplashWithItsSkipButton() {
        // There is no loadConfig call here, and setUp cleared the cached config, so show has to
        // fetch the config itself.
        LEConfig.sAppId = "demo_app";
        new SplashAD(mActivity, recorder(SplashADListener.class)).show(mContainer);

        waitFor("onADExposure");
        assertNotNull(LEADConfig.sAdConfig);
        // The fetched config is also stored under the key "ad_config", and its first adsense id is
        // the splash id.
        assertEquals("le_splash_ad", SharedPreferencesHelper.getObject("ad_config", ADConfigBean.class)
                .getAdsense_list().get(0).getId());
        assertTrue(mEvents.contains("onADTick"));
        // The skip label starts its countdown at "跳过 3".
        assertNotNull(find(mContainer, "跳过 3"));
        waitForReport("/ad/exposure");
        click("开屏广告 gdt_splash_ad");
        waitForReport("/ad/click");
        assertTrue(mEvents.contains("onADClicked"));
        click("跳过");
        assertTrue(mEvents.contains("onADDismissed"));
    }

    @Test
    public void gameSplashMovesToPangleWhenGdtHasNoAppId() {
        LEConfig.sAppId = "pangle_app";
        new GameSplashAD(mActivity, recorder(SplashADListener.class)).show(mContainer);

        waitFor("onADExposure");
        assertNotNull(find(mContainer, "开屏广告 byte_splash_game"));
        waitForReport("/ad/exposure");
        // Exactly one /ad/error report, left by the GDT attempt that had no app id.
        assertEquals(1, reports("/ad/error"));
        // Three seconds of clock time let the countdown end and dismiss the splash.
        play(3000);
        assertTrue(mEvents.contains("onADDismissed"));
    }

    @Test
    public void unknownAppFailsWithConfigError() {
        LEConfig.sAppId = "unknown_app";
        new SplashAD(mActivity, recorder(SplashADListener.class)).show(mContainer);

        // An app id that the server has no config for ends in 30004.
        waitFor("onFailed 30004");
    }

    @Test
    public void configWithoutSplashIdFailsWithAdIdNull() throws Exception {
        // The config is valid but both lists are empty, so no splash id exists and the ad fails
        // with 30002.
        serve("{\"bare_app\": {\"source_list\": [], \"adsense_list\": []}}");
        LEConfig.sAppId = "bare_app";
        new SplashAD(mActivity, recorder(SplashADListener.class)).show(mContainer);
        waitFor("onFailed 30002");
    }

    @Test
    public void answersWithoutConfigOrRequestTokenFail() throws Exception {
        // Saved so the shared server can be restored for the second half of the test.
        String server = LEConfig.sBaseUrl;
        // A success body with null data gives no config, so the ad fails with 30004.
        answerAll("{\"code\": 0, \"message\": \"ok\", \"data\": null}");
        new SplashAD(mActivity, recorder(SplashADListener.class)).show(mContainer);
        waitFor("onFailed 30004");

        // The real server is restored and the config loaded from it, so that only the ad info
        // request reaches the next answerAll server.
        LEConfig.sBaseUrl = server;
        loadConfig("demo_app");
        // An empty request_token counts as a failed ad info answer and gives 30005.
        answerAll("{\"code\": 0, \"message\": \"ok\", \"data\": {\"request_token\": \"\", \"source\": 1}}");
        new SplashAD(mActivity, recorder(SplashADListener.class)).show(mContainer);
        waitFor("onFailed 30005");
    }

    @Test
    public void unreachableServerFailsTheConfigThenTheAdInfo() {
        String server = LEConfig.sBaseUrl;
        // Nothing listens on loopback port 1, so the connection fails.
        LEConfig.sBaseUrl = "http://127.0.0.1:1/";
        new SplashAD(mActivity, recorder(SplashADListener.class)).show(mContainer);
        waitFor("onFailed 30004");

        LEConfig.sBaseUrl = server;
        loadConfig("demo_app");
        // The config is already cached, so only the ad info request fails, giving 30005 instead of
        // 30004.
        LEConfig.sBaseUrl = "http://127.0.0.1:1/";
        new SplashAD(mActivity, recorder(SplashADListener.class)).show(mContainer);
        waitFor("onFailed 30005");
    }
}

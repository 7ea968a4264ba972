/*
 * Checks LEADConfig's lookups against the demo_app config that AdTestSupport.loadConfig sets up,
 * then how they behave once the in-memory config sAdConfig is cleared. The ad-id getters then fall
 * back to the copy kept in SharedPreferences under "ad_config". They give null when that copy is
 * gone or holds no sources.
 */
package com.zh.pocket.common.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zh.pocket.AdTestSupport;
import com.zh.pocket.base.common.impl.GsonParser;
import com.zh.pocket.base.utils.SharedPreferencesHelper;
import com.zh.pocket.http.bean.response.ADConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LEADConfigTest extends AdTestSupport {

    @Test
    public void findsIdsBySlotTypeServiceTypeAndNativeType() {
        loadConfig("demo_app");

        assertEquals("le_splash_ad", LEADConfig.getSplashADId("ad"));
        assertEquals("le_splash_game", LEADConfig.getSplashADId("game"));
        // Native ids also depend on the native type: demo_app has a game native ad of type 1 but
        // none of type 2, so the next lookup is null.
        assertEquals("le_native_game", LEADConfig.getNativeADId(1, "game"));
        assertNull(LEADConfig.getNativeADId(2, "game"));
        // For source ids the first argument picks the source: here 1 yields a gdt_ id and 2 a
        // byte_ id.
        assertEquals("gdt_express_reward_video_game", LEADConfig.getRewardVideoADSourceId(1, "game"));
        assertEquals("gdt_reward_video_ad", LEADConfig.getRewardVideoADSourceId(1, 25, "ad"));
        assertEquals("byte_interstitial_game", LEADConfig.getInterstitialADSourceId(2, "game"));
        assertNull(LEADConfig.getBannerADSourceId(2, "ad"));
        assertEquals("gdt_demo_app", LEADConfig.getGDTAppId());
        assertEquals("pangle_demo_app", LEADConfig.getByteAppId());
        assertNull(LEADConfig.getBaiDuAppId());
        assertEquals(30, LEADConfig.getLaunchIntervalTime());
    }

    @Test
    public void adIdsReloadTheCachedConfigWhenNoneIsSet() {
        loadConfig("demo_app");
        ADConfigBean cached = LEADConfig.sAdConfig;
        LEADConfig.sAdConfig = null;

        // This gives 0 here, not demo_app's 30, so getLaunchIntervalTime reads sAdConfig without
        // reloading it, unlike getBannerADId below.
        assertEquals(0, LEADConfig.getLaunchIntervalTime());
        assertNull(LEADConfig.getSplashADSourceId(1, "ad"));
        assertEquals("le_banner_ad", LEADConfig.getBannerADId("ad"));
        // The reload restores a config with as many sources as the one loaded before it was
        // cleared.
        assertEquals(cached.getSource_list().size(), LEADConfig.sAdConfig.getSource_list().size());

        // With the stored copy gone as well, there is nothing to reload, so the lookup gives null.
        SharedPreferencesHelper.putObject("ad_config", null);
        LEADConfig.sAdConfig = null;
        assertNull(LEADConfig.getBannerADId("ad"));

        // A config whose source_list is empty also gives null rather than an error.
        LEADConfig.sAdConfig = new GsonParser().fromJson("{\"source_list\": []}", ADConfigBean.class);
        assertNull(LEADConfig.getBannerADId("ad"));
    }
}

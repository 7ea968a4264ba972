/*
 * Runs the reward video ads, which choose among GDT express, GDT and Pangle by each adsense id's
 * native_ad_type (25 or 27) and service_type. It checks the reward and completion report after
 * three seconds of play, the error reports left by each fallback, and that destroy stops a load in
 * progress.
 */
package com.zh.pocket.ads.reward_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zh.pocket.AdTestSupport;
import com.zh.pocket.http.bean.response.ADInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoADTest extends AdTestSupport {

    @Test
    public void showsGdtExpressVideoOnLoadAndRewards() {
        loadConfig("demo_app");
        new RewardVideoAD(mActivity, recorder(RewardVideoADListener.class)).loadAD();

        waitFor("onADExpose");
        assertNotNullView("激励视频 gdt_express_reward_video_ad");
        play(3000);
        assertTrue(mEvents.contains("onReward"));
        waitForReport("/ad/reward_video/complete");
        click("关闭");
        assertTrue(mEvents.contains("onADClosed"));
    }

    @Test
    public void triesGdtExpressThenGdtThenAdInfoAgainForPangle() {
        loadConfig("pangle_app");
        new GameRewardVideoAD(mActivity, recorder(RewardVideoADListener.class)).loadAD();

        waitFor("onADExpose");
        assertNotNullView("激励视频 byte_reward_video_game");
        waitForReport("/ad/exposure");
        // Two error reports, one for each GDT attempt that fails before the ad info is asked for
        // again for Pangle.
        assertEquals(2, reports("/ad/error"));
        play(3000);
        assertTrue(mEvents.contains("onReward"));
        waitForReport("/ad/reward_video/complete");
    }

    @Test
    public void gdtWithoutAFormTwentyFiveIdMovesToPangle() throws Exception {
        // The GDT source's only id has native_ad_type 27 and service_type "ad", which the plain ad
        // does not take. The ad therefore moves to the Pangle source, whose id "b" is then shown.
        serve("{\"x\": {\"source_list\": ["
                + "{\"source\": 1, \"app_id\": \"\", \"adsense\": [" + adsense("g27", 27, "ad") + "]},"
                + "{\"source\": 2, \"app_id\": \"p\", \"adsense\": [" + adsense("b", 0, "ad") + "]}],"
                + "\"adsense_list\": [" + adsense("le", 0, "ad") + "]}}");
        loadConfig("x");
        new RewardVideoAD(mActivity, recorder(RewardVideoADListener.class)).loadAD();

        waitFor("onADExpose");
        assertNotNullView("激励视频 b");
    }

    @Test
    public void gameAdTakesFormTwentySevenOnlyWithAGameId() throws Exception {
        // The GDT source offers a form 27 id with service "ad" and a form 25 id with service
        // "game". The game ad shows "g25", so the form 27 id is passed over because it lacks the
        // game service type.
        serve("{\"x\": {\"source_list\": [{\"source\": 1, \"app_id\": \"g\", \"adsense\": ["
                + adsense("g27", 27, "ad") + "," + adsense("g25", 25, "game") + "]}],"
                + "\"adsense_list\": [" + adsense("le", 0, "game") + "]}}");
        loadConfig("x");
        new GameRewardVideoAD(mActivity, recorder(RewardVideoADListener.class)).loadAD();

        waitFor("onADExpose");
        assertNotNullView("激励视频 g25");
    }

    @Test
    public void destroyBeforeTheAdInfoOrTheShowStopsIt() throws Exception {
        loadConfig("demo_app");
        RewardVideoAD ad = new RewardVideoAD(mActivity, recorder(RewardVideoADListener.class)) {
            @Override
            protected void onADInfoSuccess(ADInfoBean bean) {
                super.onADInfoSuccess(bean);
                mEvents.add("info");
            }
        };
        ad.loadAD();
        ad.destroy();
        waitFor("info");

        ByteRewardVideoAD pangle = new ByteRewardVideoAD("ad", mActivity, recorder(RewardVideoADListener.class));
        pangle.loadAD();
        // settle(0) runs what the load has posted before destroy. settle(300) lets any late work
        // run before the window is searched for the "激励视频" text.
        settle(0);
        pangle.destroy();
        settle(300);
        assertNull(find(mActivity.getWindow().getDecorView(), "激励视频"));
    }

    /**
     * The type is always 3. For example, adsense("g25", 25, "game") gives {"id": "g25", "type": 3,
     * "native_ad_type": 25, "service_type": "game"}.
     */
    private static String adsense(String id, int nativeAdType, String serviceType) {
        return "{\"id\": \"" + id + "\", \"type\": 3, \"native_ad_type\": " + nativeAdType
                + ", \"service_type\": \"" + serviceType + "\"}";
    }

    /**
     * Searches the whole window's decor view, not just mContainer.
     */
    private void assertNotNullView(String text) {
        assertTrue(find(mActivity.getWindow().getDecorView(), text) != null);
    }
}

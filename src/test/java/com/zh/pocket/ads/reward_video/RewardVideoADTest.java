package com.zh.pocket.ads.reward_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zh.pocket.AdTestSupport;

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
        assertEquals(2, reports("/ad/error"));
        play(3000);
        assertTrue(mEvents.contains("onReward"));
        waitForReport("/ad/reward_video/complete");
    }

    private void assertNotNullView(String text) {
        assertTrue(find(mActivity.getWindow().getDecorView(), text) != null);
    }
}

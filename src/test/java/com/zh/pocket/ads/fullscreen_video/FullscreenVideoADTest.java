/*
 * Runs the fullscreen video ads. The plain ad shows a GDT video after onPreload, and the game ad
 * shows Pangle and reports completion after three seconds of clock time. Destroying before the ad
 * info arrives, or before Pangle shows, leaves no video on screen.
 */
package com.zh.pocket.ads.fullscreen_video;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zh.pocket.AdTestSupport;
import com.zh.pocket.http.bean.response.ADInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullscreenVideoADTest extends AdTestSupport {

    @Test
    public void showsGdtVideoOnPreload() {
        loadConfig("demo_app");
        new FullscreenVideoAD(mActivity, recorder(FullscreenVideoADListener.class)).loadAD();

        waitFor("onADExposure");
        assertTrue(mEvents.contains("onPreload"));
        waitForReport("/ad/exposure");
        click("关闭");
        assertTrue(mEvents.contains("onADClosed"));
    }

    @Test
    public void gameVideoMovesToPangleAndReportsCompletion() {
        loadConfig("pangle_app");
        new GameFullscreenVideoAD(mActivity, recorder(FullscreenVideoADListener.class)).loadAD();

        waitFor("onADExposure");
        // Moves the main-thread clock past the video's length, so the completion callback and its
        // report fire.
        play(3000);
        assertTrue(mEvents.contains("onVideoComplete"));
        waitForReport("/ad/fullscreen_video/complete");
        click("关闭");
        assertTrue(mEvents.contains("onADClosed"));
    }

    @Test
    public void destroyBeforeTheAdInfoOrTheShowStopsIt() throws Exception {
        loadConfig("demo_app");
        // The subclass records "info" after the base handling, so the test can wait until the ad
        // info answer has been processed even though destroy came first.
        FullscreenVideoAD ad = new FullscreenVideoAD(mActivity, recorder(FullscreenVideoADListener.class)) {
            @Override
            protected void onADInfoSuccess(ADInfoBean bean) {
                super.onADInfoSuccess(bean);
                mEvents.add("info");
            }
        };
        ad.loadAD();
        ad.destroy();
        waitFor("info");

        ByteFullscreenVideoAD pangle = new ByteFullscreenVideoAD("ad", mActivity, recorder(FullscreenVideoADListener.class));
        pangle.loadAD();
        // settle(0) runs what the load has already posted before destroy is called. settle(300)
        // then gives any late work time to post and run before the window is searched for the
        // "全屏视频" text.
        settle(0);
        pangle.destroy();
        settle(300);
        assertNull(find(mActivity.getWindow().getDecorView(), "全屏视频"));
    }
}

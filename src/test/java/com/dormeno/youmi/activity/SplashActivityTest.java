/*
 * Checks where the splash screen routes. A first start goes to the guide, and later starts go to
 * the start screen, or to the ad splash once the backend turns ads on, with the saved show-ad flag
 * matching. The second test makes the app-settings request fail in two ways and expects the start
 * screen both times.
 */
package com.dormeno.youmi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.dormeno.youmi.launch.AppDriver;
import com.dormeno.youmi.uitls.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartOpensGuideLaterStartsFollowTheAdSetting() throws Exception {
        AppDriver driver = new AppDriver(false);
        driver.launch();
        assertEquals(GuideActivity.class, driver.top().getClass());

        // Marking the first start as done sends later launches past the guide.
        PreferencesUtil.getInstance().setFirstStart();
        driver.launch();
        assertEquals(StartActivity.class, driver.top().getClass());
        assertEquals(false, PreferencesUtil.getInstance().isShowAd());

        // Turning ads on in the backend changes the route and the saved flag; back from the ad
        // splash must not land on the splash again.
        driver.backend.setAdOpen(1);
        driver.launch();
        assertEquals(CSJSplashActivity.class, driver.top().getClass());
        driver.step("back");
        assertNotEquals(SplashActivity.class, driver.top().getClass());
        assertEquals(true, PreferencesUtil.getInstance().isShowAd());
    }

    /** With no app settings (server unreachable, or an HTTP error) the splash still goes on to the start screen. */
    @Test
    public void noAppSettingsStillOpensStart() throws Exception {
        AppDriver driver = new AppDriver(false);
        PreferencesUtil.getInstance().setFirstStart();
        driver.backend.failures.put("/api/app/getApp", -1);
        driver.launch();
        assertEquals(StartActivity.class, driver.top().getClass());
        driver.backend.failures.put("/api/app/getApp", 500);
        driver.launch();
        assertEquals(StartActivity.class, driver.top().getClass());
    }
}

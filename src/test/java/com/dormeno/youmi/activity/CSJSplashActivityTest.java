/*
 * Checks the launch path when the backend switches splash ads on. The splash-ad screen comes
 * first, with exactly one ad view in splash_container. After a 3500 ms wait step the start screen
 * is on top and the ad screen is finishing.
 */
package com.dormeno.youmi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.dormeno.youmi.launch.AppDriver;
import com.dormeno.youmi.uitls.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CSJSplashActivityTest {

    @Test
    public void splashAdShowsThenOpensStartScreenWhenItEnds() throws Exception {
        AppDriver driver = new AppDriver(false);
        driver.backend.setAdOpen(1);
        PreferencesUtil.getInstance().setFirstStart();
        driver.launch();

        Activity ad = driver.top();
        assertEquals(CSJSplashActivity.class, ad.getClass());
        assertEquals(1, ((ViewGroup) driver.view("splash_container")).getChildCount());

        driver.step("wait:3500");
        assertEquals(StartActivity.class, driver.top().getClass());
        // Checks that the ad screen finishes itself, so back from the start screen does not return
        // to it.
        assertTrue(ad.isFinishing());
    }
}

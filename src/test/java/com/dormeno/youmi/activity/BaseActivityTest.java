package com.dormeno.youmi.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dormeno.youmi.launch.AppDriver;
import com.dormeno.youmi.uitls.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** Non-VIP: the ad branch at most once a minute, else the purchase screen; refused either way. VIP passes. */
    @Test
    public void paywall() throws Exception {
        AppDriver driver = new AppDriver(false);
        MainActivity home = driver.start(MainActivity.class);

        assertFalse(home.judgePay(home)); // ad branch: nothing opens
        driver.settle();
        assertSame(home, driver.top());

        assertFalse(home.judgePay(home)); // within the minute: the purchase screen
        driver.settle();
        assertTrue(driver.top() instanceof PayActivity);
        driver.step("back");
        assertSame(home, driver.top());

        PreferencesUtil.getInstance().putLong("timeMillis", System.currentTimeMillis() - 61_000);
        assertFalse(home.judgePay(home)); // a minute later: the ad branch again
        driver.settle();
        assertSame(home, driver.top());

        PreferencesUtil.getInstance().setVip(true);
        assertTrue(home.judgePay(home));
        driver.settle();
        assertSame(home, driver.top());
    }
}

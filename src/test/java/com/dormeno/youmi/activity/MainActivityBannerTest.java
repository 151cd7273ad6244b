/*
 * Checks that, with ads switched on, the home screen puts one view into banner_container for a
 * non-VIP user and none for a VIP user. Each case starts its own MainActivity, the second one
 * after setVip.
 */
package com.dormeno.youmi.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.dormeno.youmi.R;
import com.dormeno.youmi.launch.AppDriver;
import com.dormeno.youmi.uitls.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityBannerTest {

    /**
     * Counts only direct children, so a banner built from nested views still counts as one.
     */
    private static int bannerViews(MainActivity home) {
        return ((ViewGroup) home.findViewById(R.id.banner_container)).getChildCount();
    }

    @Test
    public void bannerOnlyForNonVipWhenAdsAreOn() throws Exception {
        AppDriver driver = new AppDriver(false);
        PreferencesUtil.getInstance().setShowAd(true);
        assertEquals(1, bannerViews(driver.start(MainActivity.class)));

        PreferencesUtil.getInstance().setVip(true);
        assertEquals(0, bannerViews(driver.start(MainActivity.class)));
    }
}

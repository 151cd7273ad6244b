/*
 * Checks how the start screen refreshes the saved session from the backend. A paid user gets the
 * member and ad flags set and the user saved. An unknown token clears the token, the user and the
 * member flag. The member flag also follows permanent and expired membership. Tapping the start
 * image opens home, and with the cleared session back leaves no activity on top.
 */
package com.dormeno.youmi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dormeno.youmi.http.entity.UserInfo;
import com.dormeno.youmi.launch.AppDriver;
import com.dormeno.youmi.uitls.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void paidUserGetsVipAndStartImageOpensHome() throws Exception {
        AppDriver driver = new AppDriver(false);
        driver.signIn("13900000401");
        // An end date far in the future counts as paid, so isVip must be set.
        driver.backend.markPaid("13900000401", "2099-01-01 00:00:00");
        driver.backend.setAdOpen(1);
        driver.start(StartActivity.class);

        PreferencesUtil prefs = PreferencesUtil.getInstance();
        assertTrue(prefs.isVip());
        assertTrue(prefs.isShowAd());
        assertEquals("13900000401", prefs.getUser().getPhone());

        driver.step("click:iv_start");
        assertEquals(MainActivity.class, driver.top().getClass());
    }

    @Test
    public void unknownTokenClearsSessionAndBackLeavesApp() throws Exception {
        AppDriver driver = new AppDriver(false);
        PreferencesUtil prefs = PreferencesUtil.getInstance();
        // A stale session is seeded by hand: a token the backend does not know, an empty user and
        // the member flag, all of which the start must clear.
        prefs.setToken("no-such-token");
        prefs.saveUser(new UserInfo());
        prefs.setVip(true);
        driver.start(StartActivity.class);

        assertEquals("", prefs.getToken());
        assertNull(prefs.getUser());
        assertFalse(prefs.isVip());

        driver.step("back");
        assertNull(driver.top());
    }

    @Test
    public void vipFollowsPermanentAndExpiredMembership() throws Exception {
        AppDriver driver = new AppDriver(false);
        driver.signIn("13900000402");
        driver.backend.markPermanent("13900000402");
        driver.start(StartActivity.class);
        assertTrue(PreferencesUtil.getInstance().isVip());

        // A past end date set after the permanent mark must clear the flag on the next start.
        driver.backend.markPaid("13900000402", "2020-01-01 00:00:00");
        driver.start(StartActivity.class);
        assertFalse(PreferencesUtil.getInstance().isVip());
    }
}

/*
 * Checks the home screen's login gate through the app driver. While signed out, each of three home
 * entries opens the profile screen, and back returns home. After signing in, the cat entry opens
 * its own screen.
 */
package com.dormeno.youmi.activity;

import static org.junit.Assert.assertTrue;

import com.dormeno.youmi.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Signed out, each home entry leads to the profile (to log in); signed in, it opens its screen. */
    @Test
    public void entriesNeedLogin() throws Exception {
        AppDriver driver = new AppDriver(false);
        driver.start(MainActivity.class);
        // Back after each entry puts home on top again, so the next click starts from the same
        // screen.
        for (String entry : new String[]{"translate_layout", "cat_layout", "dog_layout"}) {
            driver.step("click:" + entry);
            assertTrue(entry, driver.top() instanceof PersonalActivity);
            driver.step("back");
            assertTrue(driver.top() instanceof MainActivity);
        }
        driver.signIn("13900000603");
        driver.step("click:cat_layout");
        assertTrue(driver.top() instanceof CatActivity);
    }
}

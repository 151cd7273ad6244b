/*
 * Drives a first launch through the guide screen. The privacy dialog loads the privacy page and
 * stays open after back and after an outside touch. Agreeing closes it and stores the agreement.
 * The pager has two pages, and the start button is visible only on the second, where the second
 * dot shows point_t. Tapping start asks for SplashActivity and clears the first-start flag, and a
 * later guide launch shows no dialog.
 */
package com.dormeno.youmi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.dormeno.youmi.R;
import com.dormeno.youmi.launch.AppDriver;
import com.dormeno.youmi.uitls.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void agreeThenStartOnSecondPageStoresFlagsAndOpensSplash() throws Exception {
        AppDriver driver = new AppDriver(false);
        driver.launch();
        Dialog privacy = driver.dialogs().get(0);
        assertTrue(shadowOf((WebView) driver.view("web_view")).getLastLoadedUrl().endsWith("privacy.html"));
        driver.step("back");
        // An ACTION_OUTSIDE event at (-10, -10) lands outside the dialog window. The assertion
        // below requires the dialog to still be showing after it.
        privacy.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
        driver.settle();
        assertTrue(privacy.isShowing());

        driver.step("click:btn_agree");
        assertTrue(driver.dialogs().isEmpty());
        assertTrue(PreferencesUtil.getInstance().isAgreePrivacy());

        GuideActivity guide = (GuideActivity) driver.top();
        View start = guide.findViewById(R.id.start_btn);
        assertEquals(2, ((ViewPager2) driver.view("viewpager")).getAdapter().getItemCount());
        // On page 0 the start button is INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, start.getVisibility());
        driver.step("page:viewpager=1");
        assertEquals(View.VISIBLE, start.getVisibility());
        ImageView dotTwo = guide.findViewById(R.id.point_two);
        assertEquals(R.drawable.point_t, shadowOf(dotTwo.getDrawable()).getCreatedFromResId());

        start.performClick();
        // peekNextStartedActivity reads the intent without removing it from the queue, so the
        // launch can be checked before settle runs.
        Intent next = shadowOf(driver.app).peekNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PreferencesUtil.getInstance().isFirstStart());
        driver.settle();

        // Runs after the agreement has been stored, to check that the dialog is not shown a second
        // time.
        driver.start(GuideActivity.class);
        assertTrue(driver.dialogs().isEmpty());
    }
}

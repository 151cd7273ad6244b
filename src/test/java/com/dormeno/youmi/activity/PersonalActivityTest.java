/*
 * Exercises the profile screen's sign-out paths, a login whose profile answer arrives after the
 * screen is gone, and its agreement and feedback links. assertSignedOut is the shared check after
 * logout and after account deletion: no saved user, an empty token, the login text shown, and the
 * member and delete controls invisible. The late-answer test builds the screen with Robolectric
 * and runs the main looper by hand, so it can destroy the screen between the login answer and the
 * profile answer.
 */
package com.dormeno.youmi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dormeno.youmi.R;
import com.dormeno.youmi.launch.AppDriver;
import com.dormeno.youmi.uitls.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    private static void assertSignedOut(AppDriver driver) {
        assertNull(PreferencesUtil.getInstance().getUser());
        assertEquals("", PreferencesUtil.getInstance().getToken());
        assertTrue(driver.view("login_text").isShown());
        // INVISIBLE rather than GONE is required, so these views keep their place in the layout
        // while hidden.
        assertEquals(View.INVISIBLE, driver.top().findViewById(R.id.vip_layout).getVisibility());
        assertEquals(View.INVISIBLE, driver.top().findViewById(R.id.delete_btn).getVisibility());
    }

    /** Logout, then account deletion (confirmed, the backend drops the user): both sign out the profile. */
    @Test
    public void logoutAndAccountDeletionSignOut() throws Exception {
        String phone = "13900000602";
        AppDriver driver = new AppDriver(false);
        driver.signIn(phone);
        driver.start(PersonalActivity.class);
        // both buttons fit on the screen when signed in
        assertTrue(driver.texts(driver.top().getWindow().getDecorView()).contains("退出登录 [logout_btn]"));
        driver.step("click:logout_btn");
        assertSignedOut(driver);
        driver.step("back");

        driver.signIn(phone);
        driver.start(PersonalActivity.class);
        // With logOff failing, the confirmed deletion toasts a failure and leaves the delete
        // button shown; clearing the failures lets the second confirmation succeed.
        driver.backend.failures.put("/api/user/logOff", 500);
        driver.step("click:delete_btn");
        driver.step("click:btn_agree");
        assertEquals("注销失败", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.view("delete_btn").isShown());
        driver.backend.failures.clear();
        driver.step("click:delete_btn");
        driver.step("click:btn_agree");
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // Deletion must remove the user on the backend as well as sign out locally.
        assertFalse(driver.backend.hasUser(phone));
        assertSignedOut(driver);
    }

    /** The profile answer to a login still saves the user after the screen was closed. */
    @Test
    public void profileAnswerAfterLeavingIsKept() throws Exception {
        String phone = "13900000604";
        AppDriver driver = new AppDriver(false);
        // Built directly rather than through the driver, so that the controller can later pause,
        // stop and destroy this exact screen.
        ActivityController<PersonalActivity> profile = Robolectric.buildActivity(PersonalActivity.class).setup();
        profile.get().findViewById(R.id.image_head).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog login = ShadowDialog.getLatestDialog();
        ((TextView) login.findViewById(R.id.edit_phone)).setText(phone);
        login.findViewById(R.id.btn_send).performClick();
        // The code appears asynchronously, so the test polls the backend up to 500 times at 10 ms,
        // about five seconds, until a code exists.
        for (int i = 0; i < 500 && driver.backend.codeFor(phone) == null; i++) Thread.sleep(10);
        ((TextView) login.findViewById(R.id.edit_pwd)).setText(driver.backend.codeFor(phone));
        login.findViewById(R.id.checkbox).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // Up to the login answer alone; the profile request then runs while the screen closes.
        for (int i = 0; i < 1000 && PreferencesUtil.getInstance().getToken().isEmpty(); i++) {
            if (shadowOf(getMainLooper()).isIdle()) Thread.sleep(10);
            else shadowOf(getMainLooper()).runOneTask();
        }
        // Destroying the screen here places its end between the login answer and the profile
        // answer.
        profile.pause().stop().destroy();
        // Idles the looper every 10 ms, for up to about five seconds, until a user is saved; the
        // assert needs the profile answer to be handled even though the screen is gone.
        for (int i = 0; i < 500 && PreferencesUtil.getInstance().getUser() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(phone, PreferencesUtil.getInstance().getUser().getPhone());
    }

    /** An agreement opens in the web screen under its title; feedback thanks and closes. */
    @Test
    public void agreementAndFeedback() throws Exception {
        AppDriver driver = new AppDriver(false);
        driver.start(PersonalActivity.class);
        driver.step("click:btn_user_agree");
        assertTrue(driver.top() instanceof WebActivity);
        assertEquals("用户协议", ((TextView) driver.view("tv_title")).getText().toString());
        assertEquals("https://api.shop.example/uploads/pact/service.html",
                shadowOf((WebView) driver.view("web_view")).getLastLoadedUrl());
        driver.step("back");

        driver.step("click:btn_feedback");
        assertTrue(driver.top() instanceof FeedBackActivity);
        // The submit is clicked with nothing typed, and it must still thank the user and return to
        // the profile.
        driver.step("click:submit_btn");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.top() instanceof PersonalActivity);
    }
}

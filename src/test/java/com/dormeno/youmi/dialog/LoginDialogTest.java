/*
 * Walks the login dialog opened from the profile avatar through each refusal and then a real
 * sign-in. Every refusal toasts and leaves the dialog open with no token saved; the failures map
 * makes the login request fail once before it is cleared. The final login must close the dialog,
 * save the backend's token and user, and switch the profile to its signed-in layout.
 */
package com.dormeno.youmi.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dormeno.youmi.R;
import com.dormeno.youmi.activity.PersonalActivity;
import com.dormeno.youmi.launch.AppDriver;
import com.dormeno.youmi.uitls.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    /** Login from the profile's avatar: the refusals toast and keep the dialog; the right code signs in. */
    @Test
    public void loginFromProfile() throws Exception {
        String phone = "13900000601";
        AppDriver driver = new AppDriver(false);
        driver.start(PersonalActivity.class);
        driver.step("click:image_head");
        assertEquals(1, driver.dialogs().size());

        driver.step("click:btn_send");
        assertEquals("手机号未填", ShadowToast.getTextOfLatestToast());
        driver.step("type:edit_phone=" + phone);
        driver.step("click:btn_send");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        String code = driver.backend.codeFor(phone);

        // Picks a code sure to differ from the sent one: 111111 when the sent code is 000000,
        // otherwise 000000.
        driver.step("type:edit_pwd=" + (code.equals("000000") ? "111111" : "000000"));
        driver.step("click:btn_login");
        assertEquals("有未填选项", ShadowToast.getTextOfLatestToast()); // agreement not ticked
        // Ticking the agreement moves the refusal from the unticked check on to the code check.
        driver.step("click:checkbox");
        driver.step("click:btn_login");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        driver.backend.failures.put("/api/user/login", 500);
        driver.step("click:btn_login");
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        driver.backend.failures.clear();
        assertEquals("", PreferencesUtil.getInstance().getToken());
        assertEquals(1, driver.dialogs().size());

        // The sms step puts the code sent to this phone into edit_pwd, so this login must succeed.
        driver.step("sms:edit_pwd=" + phone);
        driver.step("click:btn_login");
        assertTrue(driver.dialogs().isEmpty());
        assertEquals(driver.backend.tokenOf(phone), PreferencesUtil.getInstance().getToken());
        assertEquals(phone, PreferencesUtil.getInstance().getUser().getPhone());
        assertEquals(View.INVISIBLE, driver.top().findViewById(R.id.login_text).getVisibility());
        assertTrue(driver.view("vip_layout").isShown());
        assertTrue(driver.view("delete_btn").isShown());
    }
}

/*
 * Opens the service screen from the profile, copies the shown email address, and checks that the
 * clipboard holds exactly that text and that the success toast appears.
 */
package com.dormeno.youmi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.dormeno.youmi.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    @Test
    public void copyPutsShownAddressOnClipboard() throws Exception {
        AppDriver driver = new AppDriver(false);
        driver.start(PersonalActivity.class);
        driver.step("click:btn_service");
        String email = ((TextView) driver.view("tv_email")).getText().toString();
        // Only an address-like text is required, so the test does not pin the address itself.
        assertTrue(email.contains("@"));
        driver.step("click:btn_copy");
        ClipboardManager clipboard = (ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip must equal the shown text, so the copy must not add
        // or trim characters.
        assertEquals(email, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Covers changing the profile portrait from the avatar tap. The success test walks through the
 * explanation dialog, the images permission request, the gallery pick, the upload and the reload.
 * It then compares the stored file byte for byte with the picked one. The failure test grants the
 * permission up front and repeats pickAndUpload, breaking one step at a time: a bad token, a
 * failing set request, then a failing info request.
 */
package com.dormeno.youmi.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.dormeno.youmi.launch.AppDriver;
import com.dormeno.youmi.uitls.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityAvatarTest {

    /** Avatar tap: explain, ask for the images permission, pick in the gallery, upload, set, reload. */
    @Test
    public void pickedImageBecomesPortrait() throws Exception {
        String phone = "13900000701";
        AppDriver driver = new AppDriver(false);
        driver.signIn(phone);
        driver.start(PersonalActivity.class);
        driver.step("click:image_head");
        assertEquals(1, driver.dialogs().size());
        driver.step("click:btn_agree");
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                shadowOf(driver.top()).getLastRequestedPermission().requestedPermissions);
        driver.step("allow");
        assertNotNull("the gallery did not open", driver.external);

        // pick answers the gallery with a file; settle lets the upload and the requests after it
        // finish before the backend is read.
        File picked = driver.pick();
        driver.settle();
        String portrait = driver.backend.portraitOf(phone);
        File stored = driver.backend.storedFile(portrait);
        assertNotNull("no portrait stored", stored);
        // Equal bytes show that the picked file reached storage whole, and the saved user must now
        // carry the portrait name the backend recorded.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(stored.toPath()));
        assertEquals(portrait, PreferencesUtil.getInstance().getUser().getPortrait());
        assertTrue(driver.top() instanceof PersonalActivity);
    }

    /** Each failing step of an avatar change is told, and the portrait stays. */
    @Test
    public void failedAvatarChangeIsTold() throws Exception {
        String phone = "13900000702";
        AppDriver driver = new AppDriver(false);
        driver.signIn(phone);
        shadowOf(driver.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        driver.start(PersonalActivity.class);
        // The backend does not know this token, so it refuses the upload; the real token is
        // restored before the next case.
        PreferencesUtil.getInstance().setToken("unknown");
        assertEquals("请先登录", pickAndUpload(driver)); // refused, with no data
        PreferencesUtil.getInstance().setToken(driver.backend.tokenOf(phone));
        // Only setPortrait fails here, so no portrait may be recorded for the phone.
        driver.backend.failures.put("/api/user/setPortrait", 500);
        assertEquals("设置头像失败", pickAndUpload(driver));
        assertNull(driver.backend.portraitOf(phone));
        // Now the set request goes through but the info reload fails, so the locally saved user
        // keeps a null portrait.
        driver.backend.failures.put("/api/user/getInfo", 500);
        driver.backend.failures.remove("/api/user/setPortrait");
        assertEquals("获取用户信息失败", pickAndUpload(driver));
        assertNull(PreferencesUtil.getInstance().getUser().getPortrait());
    }

    /**
     * Repeats the avatar tap, the pick and the settle, and returns the latest toast as the outcome
     * of that attempt.
     */
    private static String pickAndUpload(AppDriver driver) throws Exception {
        driver.step("wait:600"); // the gallery ignores a second call within 600 ms
        driver.step("click:image_head");
        driver.pick();
        driver.settle();
        return ShadowToast.getTextOfLatestToast();
    }
}

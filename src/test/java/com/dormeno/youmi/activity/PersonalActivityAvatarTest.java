package com.dormeno.youmi.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.dormeno.youmi.launch.AppDriver;
import com.dormeno.youmi.uitls.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

        File picked = driver.pick();
        driver.settle();
        String portrait = driver.backend.portraitOf(phone);
        File stored = driver.backend.storedFile(portrait);
        assertNotNull("no portrait stored", stored);
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(stored.toPath()));
        assertEquals(portrait, PreferencesUtil.getInstance().getUser().getPortrait());
        assertTrue(driver.top() instanceof PersonalActivity);
    }
}

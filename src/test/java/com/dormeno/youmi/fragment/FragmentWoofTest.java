/*
 * Tests the dog page of the translator, reached by paging vPagerRecord to index 1 and reusing
 * helpers from the cat tests. A non-member's first hold on the dog record takes the ad branch and
 * notes its time, and a second hold within a minute opens the pay screen, with nothing recorded or
 * played. A member's press without the mic requests it, and an empty permission result counts as a
 * denial. Once the mic is allowed, a dog hold shows a dog word, and a member's person hold plays a
 * dog clip.
 */
package com.dormeno.youmi.fragment;

import static com.dormeno.youmi.fragment.FragmentMeowTest.home;
import static com.dormeno.youmi.fragment.FragmentMeowTest.playsOneOf;
import static com.dormeno.youmi.fragment.FragmentMeowTest.text;
import static com.dormeno.youmi.fragment.FragmentMeowTest.translator;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.dormeno.youmi.R;
import com.dormeno.youmi.activity.PayActivity;
import com.dormeno.youmi.activity.TranslateActivity;
import com.dormeno.youmi.launch.AppDriver;
import com.dormeno.youmi.uitls.AudioPlayerUtils;
import com.dormeno.youmi.uitls.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FragmentWoofTest {

    @Test
    public void nonVipPressGoesToThePaywallAndRecordsNothing() throws Exception {
        AppDriver d = home("13900000911", false);
        translator(d);
        d.step("page:vPagerRecord=1");
        d.view("imvRecordDog_cover"); // the cover is shown to non-members

        // First refusal: the ad branch, which notes its time; the screen stays.
        d.step("hold:imvRecordDog=300");
        assertTrue(d.top() instanceof TranslateActivity);
        // A positive saved ad time shows that the ad branch ran; the empty dog text and the null
        // player show that nothing was recorded or played.
        assertTrue(PreferencesUtil.getInstance().getAdShowTime() > 0);
        assertEquals("", text(d, "TextDogToHuman"));
        assertNull(AudioPlayerUtils.mediaPlayer);
        // Again within a minute: the purchase screen.
        d.step("hold:imvRecordDog=300");
        assertTrue(d.top() instanceof PayActivity);
    }

    /** A press without the mic asks for it; an interrupted request counts as a denial; once allowed presses record. */
    @Test
    public void pressWithoutTheMicAsksForIt() throws Exception {
        AppDriver d = home("13900000913", true);
        d.step("click:translate_layout");
        d.step("click:btn_cancel");
        d.step("page:vPagerRecord=1");
        d.step("hold:imvRecordDog=300");
        ShadowActivity.PermissionsRequest request = shadowOf(d.top()).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // Empty permission and result arrays model an interrupted request, which must produce the
        // denial toast.
        d.top().onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        d.settle();
        assertEquals("Application will not have audio on record", ShadowToast.getTextOfLatestToast());
        // The allow step then grants the mic, so a 2000 ms hold records and shows a dog word.
        d.step("allow");
        d.step("hold:imvRecordDog=2000");
        String[] words = d.app.getResources().getStringArray(R.array.show_dog_words);
        assertTrue(Arrays.asList(words).contains(text(d, "TextDogToHuman")));
    }

    @Test
    public void vipPressesTranslateIntoDog() throws Exception {
        AppDriver d = home("13900000912", true);
        translator(d);
        d.step("page:vPagerRecord=1");

        // On the dog page a person hold fills the human-to-dog error field with the playing text
        // and plays one of the dog clips.
        d.step("hold:imvRecordPerson=2000");
        assertEquals(d.app.getString(R.string.playing), text(d, "ErrorTextHumanDog"));
        assertTrue(playsOneOf(d, "translate/dog/"));

        d.step("hold:imvRecordDog=2000");
        String[] words = d.app.getResources().getStringArray(R.array.show_dog_words);
        assertTrue(Arrays.asList(words).contains(text(d, "TextDogToHuman")));
    }
}

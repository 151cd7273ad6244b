/*
 * Tests the translator's human-to-cat and cat-to-human records, and holds helpers shared with
 * other tests. home signs in, optionally marks the phone permanent, and passes through the start
 * screen so the member flag is set before landing on home. translator opens the translator and
 * allows the mic, and playsOneOf matches the shared player against three asset clips. The tests
 * check the permission request, the too-short and too-quiet errors, playback of a cat clip and the
 * cat word shown. They also check a recorder stopped at once and a request for the mic after the
 * explanation is turned down.
 */
package com.dormeno.youmi.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.dormeno.youmi.R;
import com.dormeno.youmi.activity.MainActivity;
import com.dormeno.youmi.activity.StartActivity;
import com.dormeno.youmi.activity.TranslateActivity;
import com.dormeno.youmi.launch.AppDriver;
import com.dormeno.youmi.uitls.AudioPlayerUtils;
import com.dormeno.youmi.uitls.AudioRecordUtils;
import com.dormeno.youmi.uitls.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FragmentMeowTest {

    /** A signed-in user on the home screen, reached through the start screen that sets the VIP flag. */
    public static AppDriver home(String phone, boolean vip) throws Exception {
        AppDriver d = new AppDriver(false);
        d.signIn(phone);
        // Only the backend mark is set here; the local flag comes from the start screen and is
        // checked against vip below.
        if (vip) d.backend.markPermanent(phone);
        d.start(StartActivity.class);
        d.step("click:iv_start");
        assertTrue(d.top() instanceof MainActivity);
        assertEquals(vip, PreferencesUtil.getInstance().isVip());
        return d;
    }

    /** Opens the translator from home and allows the record permission it asks for. */
    static void translator(AppDriver d) throws Exception {
        d.step("click:translate_layout");
        assertTrue(d.top() instanceof TranslateActivity);
        d.step("click:btn_agree");
        d.step("allow");
    }

    static String text(AppDriver d, String id) {
        return ((TextView) d.view(id)).getText().toString();
    }

    /** True when the shared player plays one of the clips at assets/dir/1..3.mp3. */
    static boolean playsOneOf(AppDriver d, String dir) throws Exception {
        // Returns false when there is no shared player or it is not playing, before any data
        // source is read.
        if (AudioPlayerUtils.mediaPlayer == null || !AudioPlayerUtils.mediaPlayer.isPlaying()) return false;
        DataSource playing = shadowOf(AudioPlayerUtils.mediaPlayer).getDataSource();
        for (int i = 1; i <= 3; i++) {
            // Each clip is identified by its start offset in the package, so a match means one of
            // 1.mp3 to 3.mp3 is loaded.
            long offset = d.app.getAssets().openFd(dir + i + ".mp3").getStartOffset();
            if (playing.equals(DataSource.toDataSource("apk@" + offset))) return true;
        }
        return false;
    }

    @Test
    public void translatorAsksForTheMicThenJudgesEachHold() throws Exception {
        AppDriver d = home("13900000901", true);
        d.step("click:translate_layout");
        assertTrue(d.top() instanceof TranslateActivity);
        assertEquals(1, d.dialogs().size());
        d.step("click:btn_agree");
        ShadowActivity.PermissionsRequest request = shadowOf(d.top()).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        d.step("allow");
        assertEquals(View.GONE, d.top().findViewById(R.id.imvRecordPerson_cover).getVisibility());

        // A 500 ms hold yields the too-short error. After mic:10 a 2000 ms hold yields the too-low
        // error, and after mic:3000 the same hold plays.
        d.step("hold:imvRecordPerson=500");
        assertEquals(d.app.getString(R.string.record_time_is_too_short), text(d, "ErrorTextHumanCat"));
        d.step("mic:10");
        d.step("hold:imvRecordPerson=2000");
        assertEquals(d.app.getString(R.string.volume_is_too_low), text(d, "ErrorTextHumanCat"));
        d.step("mic:3000");
        d.step("hold:imvRecordPerson=2000");
        assertEquals(d.app.getString(R.string.playing), text(d, "ErrorTextHumanCat"));
        assertTrue(playsOneOf(d, "translate/cat/"));

        // The cat-side hold must show one of the entries of the cat word array, whichever entry is
        // picked.
        d.step("hold:imvRecordCat=2000");
        String[] words = d.app.getResources().getStringArray(R.array.show_cat_words);
        assertTrue(Arrays.asList(words).contains(text(d, "TextCatToHuman")));
    }

    /** A press let go before the worker has made its recorder still ends the recording. */
    @Test
    public void recordingStoppedAtOnceEnds() throws Exception {
        // Only the driver's construction is needed here; the recorder is then used directly,
        // without any screen.
        new AppDriver(false);
        AudioRecordUtils recorder = new AudioRecordUtils();
        recorder.startRecordNoise();
        // Stop follows start with no settle between them, and isGetVoiceRunning must already be
        // false.
        recorder.stopRecordNoise();
        assertFalse(recorder.isGetVoiceRunning);
    }

    /** The explanation turned down: the next press asks for the mic, and once allowed presses record. */
    @Test
    public void pressWithoutTheMicAsksForIt() throws Exception {
        AppDriver d = home("13900000902", true);
        d.step("click:translate_layout");
        d.step("click:btn_cancel");
        // Turning the explanation down must not request the permission; the first hold is what
        // requests it.
        assertNull(shadowOf(d.top()).getLastRequestedPermission());
        d.step("hold:imvRecordPerson=500");
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(d.top()).getLastRequestedPermission().requestedPermissions);
        d.step("allow");
        d.step("hold:imvRecordPerson=2000");
        assertEquals(d.app.getString(R.string.playing), text(d, "ErrorTextHumanCat"));
    }
}

/*
 * Checks the cat and dog sound boards reached from home. open taps a home entry and checks that
 * the board lists as many rows as its phrase array has entries. vipBoard then taps a row and
 * compares the shared player's data source with the asset offset of the matching clip. It also
 * checks that the second click button creates, plays and releases its own player. The non-member
 * test checks that taps lead to the pay screen and that the shared player stays null.
 */
package com.dormeno.youmi.activity;

import static com.dormeno.youmi.fragment.FragmentMeowTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

import com.dormeno.youmi.R;
import com.dormeno.youmi.launch.AppDriver;
import com.dormeno.youmi.uitls.AudioPlayerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundBoardTest {

    /** From home, opens a board and checks it lists one row per phrase of its array. */
    private static void open(AppDriver d, String entry, Class<?> board, int phrases, int count) throws Exception {
        d.step("click:" + entry);
        assertTrue(board.isInstance(d.top()));
        // Both the array length and the adapter count must equal count: 26 for cats and 29 for
        // dogs.
        assertEquals(count, d.app.getResources().getStringArray(phrases).length);
        assertEquals(count, ((RecyclerView) d.view("rv_album")).getAdapter().getItemCount());
    }

    /** A tap on row 3 plays clip 4 of the board's folder; the second click button plays soundclick2. */
    private static void vipBoard(AppDriver d, String entry, Class<?> board, int phrases, String dir, int count)
            throws Exception {
        open(d, entry, board, phrases, count);
        d.step("item:rv_album=3/imvPets");
        // The expected source is apk@ followed by the clip's start offset inside the package; row
        // index 3 maps to file 4.mp3.
        long offset = d.app.getAssets().openFd(dir + "4.mp3").getStartOffset();
        assertEquals(DataSource.toDataSource("apk@" + offset), shadowOf(AudioPlayerUtils.mediaPlayer).getDataSource());
        assertTrue(AudioPlayerUtils.mediaPlayer.isPlaying());

        List<MediaPlayer> made = new ArrayList<>();
        // The create listener records every player made from here on, so the count shows that the
        // audio2 click made exactly one player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
        d.step("click:audio2");
        assertEquals(1, made.size());
        assertEquals(R.raw.soundclick2, shadowOf(made.get(0)).getSourceResId());
        assertTrue(made.get(0).isPlaying());
        // Waits 1500 ms so the click sound can finish before its player state is checked.
        d.step("wait:1500");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(made.get(0)).getState()); // freed when done
        d.step("back");
    }

    @Test
    public void vipTapsPlayTheirClips() throws Exception {
        AppDriver d = home("13900001001", true);
        vipBoard(d, "cat_layout", CatActivity.class, R.array.cat_voice, "normal/cat/", 26);
        vipBoard(d, "dog_layout", DogActivity.class, R.array.dog_voice, "normal/dog/", 29);
    }

    @Test
    public void nonVipTapsGoToThePaywall() throws Exception {
        AppDriver d = home("13900001002", false);
        open(d, "cat_layout", CatActivity.class, R.array.cat_voice, 26);
        d.step("item:rv_album=0/imvPets"); // the ad branch first
        // For a non-member the first row tap keeps the board on top; the audio1 click then opens
        // the pay screen.
        assertTrue(d.top() instanceof CatActivity);
        d.step("click:audio1");
        assertTrue(d.top() instanceof PayActivity);
        d.step("back");
        // Two backs leave the pay screen and the cat board, which returns to home before the dog
        // entry.
        d.step("back");
        open(d, "dog_layout", DogActivity.class, R.array.dog_voice, 29);
        d.step("item:rv_album=0/imvPets");
        // On the dog board the first row tap goes straight to the pay screen, and no tap has
        // created the shared player.
        assertTrue(d.top() instanceof PayActivity);
        assertNull(AudioPlayerUtils.mediaPlayer);
    }
}

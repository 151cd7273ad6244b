/*
 * Plays short MP3 clips from the app's assets through one MediaPlayer held in a static field, so
 * all instances share it and starting a clip cuts off any clip still playing. The pet methods only
 * build an asset path and hand it to playAssetsAudio, which prepares the player asynchronously and
 * starts it once ready. On completion the player is freed and, when asked, the release listener is
 * told first. The player is made again lazily, so release may be called at any time.
 */
package com.dormeno.youmi.uitls;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class AudioPlayerUtils {


    private Context context;
    /**
     * Static and public, so it outlives any one instance and any code can change it; each release
     * path sets it back to null.
     */
    public static MediaPlayer mediaPlayer;
    private OnReleaseListener onReleaseListener;
    private String currentPath = "";

    public AudioPlayerUtils(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    private final boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Any pet other than "dog" gets cat clips, and a null pet throws NullPointerException at
     * equals.
     */
    public final void playRandomPetVoice(Context context, String pet) {
        List<String> clips = new ArrayList<>();
        if (pet.equals("dog")) {
            for(int i = 1; i <= 3; ++i) {
                clips.add("translate/dog/" + i + ".mp3");
            }
        }else{
            for(int i = 1; i <= 3; ++i) {
                clips.add("translate/cat/" + i + ".mp3");
            }
        }

        // nextInt(3) gives 0 to 2, so index 1 plays translate/dog/2.mp3 for a dog.
        this.playAssetsAudio(context, clips.get((new Random()).nextInt(clips.size())), true);
    }


    /**
     * Only catvoice 1 to 26 sets a path, e.g. 7 gives normal/cat/7.mp3; any other value leaves
     * path empty and passes it on unchanged.
     */
    public final void playcatvoice(Context context, int catvoice) {

        String path = "";
        for(int i = 1; i <= 26; ++i) {
            if (i == catvoice) {
                path = "normal/cat/"+i +".mp3";
                Log.d("TAG", "playdogvoice: "+path+catvoice);

            }
        }

        this.playAssetsAudio(context, path, true);
    }

    /**
     * Works like playcatvoice but for dog clips numbered 1 to 29.
     */
    public final void playdogvoice(Context context, int dogvoice) {
        String path = "";
        for(int i = 1; i <= 29; ++i) {
            if (i == dogvoice) {
                path = "normal/dog/"+i +".mp3";
                Log.d("TAG", "playdogvoice: "+path+dogvoice);

            }
        }

        this.playAssetsAudio(context, path, true);
    }

    public final void playAssetsAudio(Context context, String path, boolean callListener) {
        // A playing player is fully freed here, so the branch below then makes a new one; an idle
        // one is reset and reused.
        if (this.isPlaying()) {
            this.release();
        }

        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.reset();
            }


            // openFd needs the asset stored uncompressed in the package; a missing or compressed
            // file throws IOException, which is only printed, so nothing plays.
            AssetFileDescriptor descriptor = context.getAssets().openFd(path);
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // setDataSource has already taken the file descriptor, so closing it here does not
            // stop playback.
            descriptor.close();
            // prepareAsync returns at once; start happens in the prepared listener set just below.
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }

            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // Each of the three play methods above passes true, so finishing one of their
                    // clips notifies the release listener.
                    releaseWithListener(callListener);
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Frees the shared player without notifying the listener; an IllegalStateException from stop
     * reaches the caller here.
     */
    public final void release() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public final void releaseWithListener(boolean callListener) {
        if (callListener) this.releaseWithListener();
        else this.release();
    }

    public final void releaseWithListener() {
        // The listener runs before the player is freed, so it still sees the static player set.
        if (this.onReleaseListener != null) {
            onReleaseListener.onRelease();
        }

        if (mediaPlayer != null) {
            // stop can throw IllegalStateException, e.g. for an idle or errored player; that is
            // ignored and the field is cleared anyway.
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (IllegalStateException ignore) {
            }
        }

        mediaPlayer = null;
    }

    /**
     * Only one listener is kept; setting another replaces it, and null turns notification off.
     */
    public final void setOnReleaseListener(OnReleaseListener onReleaseListener) {
        this.onReleaseListener = onReleaseListener;
    }

    public interface OnReleaseListener {
        void onRelease();
    }
}

/*
 * Runs the dog-side hold-to-record screen. A press on the human or dog button first checks the
 * paywall through activity.judgePay, then marks the button, shows "Recording…", starts
 * AudioRecordUtils noise capture and arms a 1.5 second Timer holding a WoofLongPressTask. Release
 * cancels the timer, stops capture and reads isTimeShort and hasEnoughNoise. A long, loud press
 * plays a random "dog" voice for the human button, or shows a random dog word for the dog button.
 * Without RECORD_AUDIO the fragment requests it itself, ignores touches until onResume, and
 * reports a denial with a toast in onRequestPermissionsResult.
 */
package com.dormeno.youmi.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dormeno.youmi.R;
import com.dormeno.youmi.activity.BaseActivity;
import com.dormeno.youmi.http.entity.PetModel;
import com.dormeno.youmi.uitls.AudioPlayerUtils;
import com.dormeno.youmi.uitls.AudioRecordUtils;
import com.dormeno.youmi.uitls.PreferencesUtil;
import com.dormeno.youmi.uitls.WoofLongPressTask;

import java.util.Random;
import java.util.Timer;

public class FragmentWoof extends Fragment implements View.OnTouchListener {
    /**
     * The request code shared by startRecording and onRequestPermissionsResult; the result switch
     * acts only on this value.
     */
    private static final int REQUEST_AUDIO_PERMISSION_RESULT = 1;
    private static long mLastClickTime;

    @Nullable
    Context context;

    /**
     * Counts playAudio calls made while mediaPlayer exists and is not playing; the count resets to
     * 0 when it reaches 2 and the player is released.
     */
    int claps = 0;
    //    按钮
    ImageView recordHuman;
    ImageView recordDog;
    private final Handler handler = new Handler();
    private Timer timer;
    private BaseActivity activity;
    private AudioPlayerUtils audioPlayer;
    public AudioRecordUtils audioRecord;
    private String petType;
    private ImageView personCoverButton;
    private ImageView dogCoverButton;
    /**
     * Self-reference set in onCreate; nothing else in this class reads it.
     */
    FragmentWoof fragmentWoof;
    /**
     * Set when onTouch finds RECORD_AUDIO missing; cleared only in onResume, not in
     * onRequestPermissionsResult.
     */
    private boolean isAskingPermission;
    /**
     * True at rest. Release reads it and puts it back to true, so a release sees false only if
     * setTimeShort(false) ran during that press.
     */
    private boolean isTimeShort = true;
    /**
     * Reset to -1 by the player's release listener; nothing else in this class touches it.
     */
    public int selectIndex = -1;


    /**
     * Both getters read the string-array resource on every call and need the fragment to be
     * attached.
     */
    private final String[] getCatWords() {
        return getResources().getStringArray(R.array.show_cat_words);
    }

    private final String[] getDogWords() {
        return getResources().getStringArray(R.array.show_dog_words);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fragmentWoof = this;
        // onCreate runs after the fragment is attached, so getContext returns the host here.
        this.context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.fragment_woof, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the host is a BaseActivity; onTouch and both covers depend on it.
        this.activity = (BaseActivity) getActivity();
        this.recordDog = view.findViewById(R.id.imvRecordDog);
        this.recordHuman = view.findViewById(R.id.imvRecordPerson);
        this.personCoverButton = view.findViewById(R.id.imvRecordPerson_cover);
        this.dogCoverButton = view.findViewById(R.id.imvRecordDog_cover);

        // The player is built once per view, using the context stored in onCreate.
        this.audioPlayer = new AudioPlayerUtils(this.context);
        // Set to "choose_dog" here, with no setter in this class; release maps it to the voice
        // type and to the word list.
        this.petType = "choose_dog";
        // On a player release, selectIndex goes back to -1 and the human-to-dog hint returns to
        // the long-press prompt if the view still has it.
        this.audioPlayer.setOnReleaseListener(new AudioPlayerUtils.OnReleaseListener() {
            public void onRelease() {
                FragmentWoof.this.selectIndex = -1;
                if (view.findViewById(R.id.ErrorTextHumanDog) != null) {
                    ((TextView)view.findViewById(R.id.ErrorTextHumanDog)).setText(FragmentWoof.this.getResources().getString(R.string.long_press_record_human_voice));
                }
            }
        });

        this.audioRecord = new AudioRecordUtils();
        // Both buttons share onTouch, which tells them apart by view id.
        this.recordHuman.setOnTouchListener(this);
        this.recordDog.setOnTouchListener(this);

        // A cover click only runs activity.judgePay; its result is ignored.
        this.personCoverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.judgePay(requireContext());
            }
        });

        this.dogCoverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.judgePay(requireContext());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the system's permission screen: touches count again.
        isAskingPermission = false;
        // VIP hides both covers and any other state shows them; this is redone on every resume.
        if (PreferencesUtil.getInstance().isVip()) {
            personCoverButton.setVisibility(View.GONE);
            dogCoverButton.setVisibility(View.GONE);
        } else {
            personCoverButton.setVisibility(View.VISIBLE);
            dogCoverButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public accessors for the press state. Release reads isTimeShort and then restores it to
     * true; it also cancels and clears timer.
     */
    public final boolean isTimeShort() {
        return this.isTimeShort;
    }

    public final void setTimeShort(boolean isTimeShort) {
        this.isTimeShort = isTimeShort;
    }

    @Nullable
    public final Timer getTimer() {
        return this.timer;
    }

    public final void setTimer(@Nullable Timer timer) {
        this.timer = timer;
    }

    public final boolean isAskingPermission() {
        return this.isAskingPermission;
    }

    public final void setAskingPermission(boolean isAskingPermission) {
        this.isAskingPermission = isAskingPermission;
    }

    // 设置按钮触碰  只保留猫的触碰，去除狗的触碰
    private final void setTouch() {
        PetModel.setTouchCat(true);
        PetModel.setTouchDog(false);
    }

    /**
     * Stores msg in the arguments Bundle under the key "msg", which is kept across re-creation;
     * this class does not read it.
     */
    public static FragmentWoof newInstance(String msg) {
        FragmentWoof page = new FragmentWoof();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        page.setArguments(args);
        return page;
    }

    /**
     * Static, so one value is shared by every FragmentWoof instance.
     */
    private static long mLastTouchTime = 0L;

    // 距上次记录超过1秒时更新触摸时间
    public static final void singleTouch(@NonNull View v) {
        long currentTimeStamp = SystemClock.elapsedRealtime();
        if (currentTimeStamp - mLastTouchTime >= 1000L) {
            mLastTouchTime = SystemClock.elapsedRealtime();
        }

    }

    MediaPlayer mediaPlayer;

    /**
     * The first call on a stopped player makes claps 1. The second makes it 2, passes the check,
     * releases the player and sets claps back to 0. A null or playing player changes nothing.
     */
    public void playAudio() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying())
            claps++;
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && claps >= 2) {
            mediaPlayer.release();
            claps = 0;
        }
    }
    /**
     * Uses the fragment's own permission check and request, so the answer comes back to
     * onRequestPermissionsResult below with code 1; if the permission is already granted,
     * startAudioDispatcher runs at once.
     */
    public void startRecording() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED)
            startAudioDispatcher();
        else {
            // The toast appears only when the system says a rationale should be shown; the request
            // goes out in either case.
            if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(context, "App required access to audio", Toast.LENGTH_SHORT).show();
            }
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO_PERMISSION_RESULT);
        }
    }

    public void startAudioDispatcher() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code falls through with nothing done.
        switch (requestCode) {
            case REQUEST_AUDIO_PERMISSION_RESULT:
                // Only one permission is requested, so index 0 holds the RECORD_AUDIO result. The
                // arrays are empty when the request is interrupted, which counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    startAudioDispatcher();
                else
                    Toast.makeText(context, "Application will not have audio on record", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    // 按住说话处理
    @Override
    public boolean onTouch(@Nullable View view, @Nullable MotionEvent event) {
        // The hint texts are looked up through root, so the fragment's view must exist while
        // touches arrive.
        View root = this.getView();
        if (event != null) {
            // While isAskingPermission is true, every touch is swallowed. It is set when the
            // permission is asked for, and cleared on resume.
            if (null != view && !isAskingPermission) {
                Context context = this.getContext();
                // hasPermissions returns true for a null context, so a detached fragment passes
                // this check.
                if (hasPermissions(context, Manifest.permission.RECORD_AUDIO)) {
                    // getAction is compared whole, so ACTION_MOVE and multi-pointer actions match
                    // neither branch and are just consumed.
                    int action = event.getAction();
                    // CANCEL is handled like UP, so a gesture taken over by a parent view still
                    // stops recording and shows a result.
                    if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                        // hasEnoughNoise is read only after capture has stopped.
                        audioRecord.stopRecordNoise();
                        boolean hasEnoughNoise = audioRecord.hasEnoughNoise();
                        // Cancelling drops a pending WoofLongPressTask; if it has already run,
                        // cancel only ends the Timer's thread.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        if (view.getId() == R.id.imvRecordPerson) {
                            Log.e("Constants.TAG", "onTouch ACTION_UP");
                            root.findViewById(R.id.imvRecordPerson).setSelected(false);
                            TextView textView = root.findViewById(R.id.ErrorTextHumanDog);

                            String hint;
                            // Short press → too-short text. Long and loud → the long-press prompt,
                            // replaced below by the playing text and a random dog voice. Long but
                            // quiet → volume too low.
                            if (isTimeShort) {
                                hint = getResources().getString(R.string.record_time_is_too_short);

                            } else {
                                Resources res = context.getResources();
                                hint = hasEnoughNoise
                                        ? res.getString(R.string.long_press_record_human_voice)
                                        : res.getString(R.string.volume_is_too_low);
                            }
                            textView.setText(hint);
                            if (!isTimeShort && hasEnoughNoise) {
                                TextView playingView = root.findViewById(R.id.ErrorTextHumanDog);
                                playingView.setText(context.getResources().getString(R.string.playing));
                                // Only "choose_dog" maps to "dog"; any other petType plays "cat".
                                String voiceType = this.petType.equals("choose_dog") ? "dog" : "cat";
                                this.audioPlayer.playRandomPetVoice(context, voiceType);
                            }
                        } else if (view.getId() == R.id.imvRecordDog) {
                            Log.d("TAG", "onTouch:dofgfgyfgytfgyfgy ");
                            root.findViewById(R.id.imvRecordDog).setSelected(false);
                            TextView textView = root.findViewById(R.id.TextDogToHuman);
                            String[] dogWords;
                            String dogWord;
                            if (isTimeShort) {
                                dogWord = context.getResources().getString(R.string.record_time_is_too_short);
                            } else if (hasEnoughNoise) {
                                if (petType.equals("choose_dog")) {
                                    dogWords = getDogWords();
                                    // nextInt(length) picks an index from 0 to length-1; an empty
                                    // array would make nextInt throw IllegalArgumentException.
                                    dogWord = dogWords[(new Random()).nextInt(dogWords.length)];
                                } else {
                                    String[] catWords = getCatWords();
                                    dogWord = String.valueOf(catWords);
                                }
                            } else {
                                dogWord = context.getResources().getString(R.string.volume_is_too_low);
                            }
                            textView.setText(dogWord);
                        }
                        // Reset whatever the button or the outcome, so the next press counts as
                        // short until setTimeShort(false) runs.
                        isTimeShort = true;

                    } else if (action == MotionEvent.ACTION_DOWN) {
                        // 付费数据
                        if (!activity.judgePay(context)) {
                            // A false judgePay ends the press here with nothing selected, no timer
                            // and no recording. The later UP still takes the release path, and
                            // because isTimeShort is still true it shows the too-short text.
                            return true;
                        }

                        if (view.getId() == R.id.imvRecordPerson) {
                            Log.e("Constants.TAG", "onTouch ACTION_DOWN");
                            root.findViewById(R.id.imvRecordPerson).setSelected(true);
                            ((TextView) root.findViewById(R.id.ErrorTextHumanDog)).setText("Recording…");
                            this.audioPlayer.releaseWithListener();
                        } else if (view.getId() == R.id.imvRecordDog) {
                            Log.e("Constants.TAG", "onTouch ACTION_DOWN");
                            root.findViewById(R.id.imvRecordDog).setSelected(true);
                            ((TextView) root.findViewById(R.id.TextDogToHuman)).setText("Recording…");
                            this.audioPlayer.releaseWithListener();
                        }

                        // Each press creates a new Timer with its own background thread and one
                        // task 1500 ms later; release cancels it.
                        this.timer = new Timer();
                        this.timer.schedule(new WoofLongPressTask(this), 1500L);
                        // Capture starts after the timer is armed, and both run until the matching
                        // UP or CANCEL.
                        audioRecord.startRecordNoise();
                    }
                    // Consuming DOWN is what makes the rest of the gesture, including UP, come
                    // back to this listener.
                    return true;
                }
                // 没有录音权限
                this.isAskingPermission = true;
                // startRecording asks from the fragment, so its answer reaches
                // onRequestPermissionsResult here; touches stay ignored until onResume clears the
                // flag.
                startRecording();
            } else {
                return true;
            }

        }
        return true;
    }

    /**
     * Returns false at the first permission that is not granted; a null context, a null array or
     * an empty list yields true.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }

}

/*
 * Runs a hold-to-record screen with a human button and a cat button. A press marks the button
 * selected, shows a recording hint, starts AudioRecordUtils noise capture and arms a 1.5 second
 * Timer holding a MeowLongPressTask. Releasing cancels that timer, stops capture and picks a
 * result from two flags, isTimeShort and the recorder's hasEnoughNoise. A long, loud press on the
 * human button plays a random "cat" voice through AudioPlayerUtils, and the same press on the cat
 * button shows a random entry of the cat-words array. Touches need RECORD_AUDIO: without it the
 * fragment asks for it and ignores touches until onResume, which also shows or hides the paywall
 * covers from the stored VIP flag.
 */
package com.dormeno.youmi.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.dormeno.youmi.uitls.MeowLongPressTask;

import java.util.Random;
import java.util.Timer;

public class FragmentMeow extends Fragment implements View.OnTouchListener {
    @Nullable
    Context context;

    //    按钮
    ImageView recordHuman;
    ImageView recordCat;
    private final Handler handler = new Handler();
    /**
     * Holds the Timer armed on ACTION_DOWN; release cancels it and sets it to null, so a press
     * that ends before 1500 ms also ends before its task runs.
     */
    private Timer timer;
    private BaseActivity activity;
    public AudioPlayerUtils audioPlayer;
    public AudioRecordUtils audioRecord;
    /**
     * Set to "choose_cat" in onViewCreated, with no setter in this class; the release handling
     * maps it to the voice type and to the word list.
     */
    private String petType;
    /**
     * Cover views for the two buttons; while they are visible (not VIP, see onResume), their
     * clicks go to activity.judgePay.
     */
    private ImageView personCoverButton;
    private ImageView catCoverButton;
    /**
     * True from the moment onTouch asks for RECORD_AUDIO until the next onResume.
     */
    private boolean isAskingPermission;
    /**
     * Starts true and is set back to true after every release. A release reads it as false only if
     * setTimeShort(false) was called during that press.
     */
    private boolean isTimeShort = true;
    /**
     * Reset to -1 by the player's release listener; nothing else in this class reads or writes it.
     */
    public int selectIndex = -1;


    /**
     * Reads the string-array resource on every call; getResources needs the fragment to be
     * attached, or it throws IllegalStateException.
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
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.activity_meow, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the host is a BaseActivity; any other host fails here with
        // ClassCastException.
        this.activity = (BaseActivity) getActivity();
        this.recordHuman = view.findViewById(R.id.imvRecordPerson);
        this.recordCat = view.findViewById(R.id.imvRecordCat);

        this.personCoverButton = view.findViewById(R.id.imvRecordPerson_cover);
        this.catCoverButton = view.findViewById(R.id.imvRecordCat_cover);
        this.audioPlayer = new AudioPlayerUtils(this.context);
        this.audioPlayer.setContext(this.context);
        this.petType = "choose_cat";
        // When the player reports a release, selectIndex goes back to -1 and the human hint
        // returns to the long-press prompt, replacing whatever text it had before.
        this.audioPlayer.setOnReleaseListener(new AudioPlayerUtils.OnReleaseListener() {
            public void onRelease() {
                FragmentMeow.this.selectIndex = -1;
                // view is the root handed to onViewCreated and is captured by the listener; the
                // lookup is checked because the listener can run later than this method.
                if (view.findViewById(R.id.ErrorTextHumanCat) != null) {
                    ((TextView)view.findViewById(R.id.ErrorTextHumanCat)).setText(FragmentMeow.this.getResources().getString(R.string.long_press_record_human_voice));
                }
            }
        });

        this.audioRecord = new AudioRecordUtils();
        // Both buttons share onTouch, which tells them apart by view id.
        this.recordHuman.setOnTouchListener(this);
        this.recordCat.setOnTouchListener(this);

        // A cover click does not record; it only runs activity.judgePay, and its result is ignored
        // here.
        this.personCoverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.judgePay(requireContext());
            }
        });

        catCoverButton.setOnClickListener(new View.OnClickListener() {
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
        // VIP hides both covers and any other state shows them; because this runs on every resume,
        // a change in the VIP flag takes effect the next time the fragment resumes.
        if (PreferencesUtil.getInstance().isVip()) {
            personCoverButton.setVisibility(View.GONE);
            catCoverButton.setVisibility(View.GONE);
        } else {
            personCoverButton.setVisibility(View.VISIBLE);
            catCoverButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public accessors for the press state. Release reads isTimeShort and then sets it back to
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
     * Stores msg in the arguments Bundle under the key "msg", so it is kept when the fragment is
     * re-created; this class does not read it.
     */
    public static FragmentMeow newInstance(String msg) {
        FragmentMeow page = new FragmentMeow();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        page.setArguments(args);
        return page;
    }


    // 按住说话处理
    @Override
    public boolean onTouch(@Nullable View view, @Nullable MotionEvent event) {
        // The hint texts are looked up through root, so this handler expects the fragment's view
        // to exist whenever a touch arrives.
        View root = this.getView();
        if (event != null) {
            // While isAskingPermission is true, every touch is swallowed. It is set when the
            // permission check fails and the permission is asked for, and cleared on resume.
            if (null != view && !isAskingPermission) {
                Context context = this.getContext();
                // hasPermissions returns true for a null context, so a detached fragment passes
                // this check.
                if (hasPermissions(context, Manifest.permission.RECORD_AUDIO)) {
                    // getAction is compared whole, so ACTION_MOVE and multi-pointer actions match
                    // neither branch and are simply consumed.
                    int action = event.getAction();
                    // CANCEL is handled like UP, so a gesture taken over by a parent view still
                    // stops recording and shows a result.
                    if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                        // hasEnoughNoise is read only after capture has stopped.
                        audioRecord.stopRecordNoise();
                        boolean hasEnoughNoise = audioRecord.hasEnoughNoise();
                        // Cancelling drops a pending MeowLongPressTask; if the task has already
                        // run, cancel just ends the Timer's thread.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        if (view.getId() == R.id.imvRecordPerson) {
                            Log.e("Constants.TAG", "onTouch ACTION_UP");
                            root.findViewById(R.id.imvRecordPerson).setSelected(false);
                            TextView textView = root.findViewById(R.id.ErrorTextHumanCat);

                            String hint;
                            // Short press → too-short text. Long and loud → the long-press prompt,
                            // which is replaced just below by the playing text. Long but quiet →
                            // volume too low. Example: a press during which setTimeShort(false)
                            // ran, with enough noise, ends with "playing" and a random cat voice.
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
                                TextView playingView = root.findViewById(R.id.ErrorTextHumanCat);
                                playingView.setText(context.getResources().getString(R.string.playing));
                                // Only "choose_cat" maps to "cat"; any other petType plays "dog".
                                String voiceType = this.petType.equals("choose_cat") ? "cat" : "dog";
                                this.audioPlayer.playRandomPetVoice(context, voiceType);
                            }
                        } else if (view.getId() == R.id.imvRecordCat) {
                            root.findViewById(R.id.imvRecordCat).setSelected(false);
                            TextView textCatToHuman = root.findViewById(R.id.TextCatToHuman);
                            String[] catWords;
                            String catWord;
                            if (isTimeShort) {
                                catWord = context.getResources().getString(R.string.record_time_is_too_short);
                            } else if (hasEnoughNoise) {
                                if (petType.equals("choose_cat")) {
                                    catWords = getCatWords();
                                    // nextInt(length) gives an index from 0 to length-1 (5 words →
                                    // 0..4); an empty array would make nextInt throw
                                    // IllegalArgumentException.
                                    catWord = catWords[(new Random()).nextInt(catWords.length)];
                                } else {
                                    String[] dogWords = getDogWords();
                                    catWord = String.valueOf(dogWords);
                                }
                            } else {
                                catWord = context.getResources().getString(R.string.volume_is_too_low);
                            }
                            textCatToHuman.setText(catWord);
                        }
                        // Reset whatever the button or the outcome, so each new press counts as
                        // short until setTimeShort(false) runs again.
                        isTimeShort = true;

                    } else if (action == MotionEvent.ACTION_DOWN) {
                        if (view.getId() == R.id.imvRecordPerson) {
                            Log.e("Constants.TAG", "onTouch ACTION_DOWN");
                            root.findViewById(R.id.imvRecordPerson).setSelected(true);
                            ((TextView) root.findViewById(R.id.ErrorTextHumanCat)).setText("录制中…");
                            this.audioPlayer.releaseWithListener();

                        } else if (view.getId() == R.id.imvRecordCat) {
                            root.findViewById(R.id.imvRecordCat).setSelected(true);
                            ((TextView) root.findViewById(R.id.TextCatToHuman)).setText("录制中…");
                            this.audioPlayer.releaseWithListener();
                        }

                        // Each press creates a new Timer, which runs its own background thread,
                        // and schedules one task 1500 ms later; release cancels it.
                        this.timer = new Timer();
                        this.timer.schedule(new MeowLongPressTask(this), 1500L);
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
                // The request goes through the activity, so the answer is delivered to the host
                // activity and not to this fragment; the flag set just above stays until onResume.
                requestAudioPermissions();
            } else {
                return true;
            }

        }
        // Reached with a null event, or right after the permission was asked for. The touch is
        // still consumed.
        return true;
    }

    /**
     * Returns false at the first permission that is not granted; a null context, a null array or
     * an empty list skips the loop and yields true.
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

    public boolean requestAudioPermissions() {
        // Returns true only when the permission is already granted; otherwise it asks through the
        // activity with request code 1 and returns false. onTouch ignores this return value.
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Both rationale branches send the same request, and neither shows an explanation.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                    Manifest.permission.RECORD_AUDIO)) {
                // TODO 请提供说明为什么需要应用权限
                ActivityCompat.requestPermissions(requireActivity(),
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        REQUEST_AUDIO_PERMISSION_RESULT);
            } else {
                // Request a permission
                ActivityCompat.requestPermissions(requireActivity(),
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        REQUEST_AUDIO_PERMISSION_RESULT);
            }
            return false;
        } else {
            // Permission has already been granted
            return true;
        }
    }

    private static final int REQUEST_AUDIO_PERMISSION_RESULT = 1;

    public FragmentMeow() {
    }
}

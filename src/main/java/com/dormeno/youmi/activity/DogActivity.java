/*
 * Lists dog phrases from the dog_voice string array and offers three sound buttons. onCreate binds
 * the views, fills DogAdapter from getDogWords, and points the menu icon at onBackPressed. Each
 * button plays its raw clip only after judgePay(this) passes. Going back runs the default back
 * handling and then stops AudioPlayerUtils' static player if it is set.
 */
package com.dormeno.youmi.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeno.youmi.R;
import com.dormeno.youmi.adapter.DogAdapter;
import com.dormeno.youmi.http.entity.Dogmodel;
import com.dormeno.youmi.uitls.AudioPlayerUtils;

import java.util.ArrayList;

public class DogActivity extends BaseActivity {

    RecyclerView recyclerView;
    ImageView img_menu;
    DogAdapter dogAdapter;
    Dogmodel dogmodel;
LinearLayout audio1,audio2,audio3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog);

        recyclerView = findViewById(R.id.rv_album);
        audio1 = findViewById(R.id.audio1);
        audio2 = findViewById(R.id.audio2);
        audio3 = findViewById(R.id.audio3);

        // The list is built once here, with this activity passed along as the adapter's context.
        dogAdapter = new DogAdapter(getDogWords(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(dogAdapter);

        img_menu = findViewById(R.id.img_menu);
        findViewById(R.id.img_menu).setOnClickListener(view -> onBackPressed());

        audio1.setOnClickListener(v -> {
            // When judgePay returns false the handler stops here, before any MediaPlayer is made.
            if (!judgePay(this)) return;
            // A fresh player is made per click, so rapid taps can play at the same time. Each
            // player is freed when its clip ends.
            final MediaPlayer mediaPlayer = MediaPlayer.create(DogActivity.this, R.raw.soundclick1);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);

        });
        audio2.setOnClickListener(v -> {
            if (!judgePay(this)) return;
            final MediaPlayer mediaPlayer = MediaPlayer.create(DogActivity.this, R.raw.soundclick2);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);

        });
        audio3.setOnClickListener(v -> {
            if (!judgePay(this)) return;
            final MediaPlayer mediaPlayer = MediaPlayer.create(DogActivity.this, R.raw.soundclick3);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);

        });

    }

    /**
     * Wraps each dog_voice text in a Dogmodel carrying only the text, keeping array order. For
     * example, two strings give a two-item list, and an empty array gives an empty one. The
     * dogmodel field is rebuilt on each call and finishes with the last text as its title.
     */
    private final ArrayList<Dogmodel> getDogWords() {

        String[] array = getResources().getStringArray(R.array.dog_voice);
        ArrayList<Dogmodel> model = new ArrayList<Dogmodel>();
        dogmodel = new Dogmodel();
        for (int i = 0; i < array.length; i++) {
            model.add(new Dogmodel(array[i]));
            dogmodel.setTitle(array[i]);
        }
        Log.d("TAG", "getDogWords: " + model.size());
        return model;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This check runs after the default back handling, and it calls stop only when a player
        // exists.
        if (AudioPlayerUtils.mediaPlayer != null)
            AudioPlayerUtils.mediaPlayer.stop();
    }

    /**
     * A null active network or one that is not connected both yield false. Each call reads fresh
     * state from the connectivity service.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // if no network is available netInfo will be null, otherwise check if we are connected
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Pixel size is dp × densityDpi / 160. For example, 8 dp at 320 dpi is 8 × 2 = 16 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

}

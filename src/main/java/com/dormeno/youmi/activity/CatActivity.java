/*
 * Shows a vertical list of cat phrases and three tappable sound buttons. onCreate binds the views
 * and builds the list through getCatWords. It hands that list to CatAdapter and gives each button
 * a click handler that plays one raw clip once judgePay(this) allows it. The menu icon and the
 * back key both end in onBackPressed, which also stops the static player in AudioPlayerUtils when
 * one exists.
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
import com.dormeno.youmi.adapter.CatAdapter;
import com.dormeno.youmi.http.entity.Catmodel;
import com.dormeno.youmi.uitls.AudioPlayerUtils;

import java.util.ArrayList;

public class CatActivity extends BaseActivity {

    RecyclerView recyclerView;
    ImageView img_menu;
    CatAdapter catAdapter;
    Catmodel catmodel;
    LinearLayout audio1, audio2, audio3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat);
        audio1 = findViewById(R.id.audio1);
        audio2 = findViewById(R.id.audio2);
        audio3 = findViewById(R.id.audio3);
        recyclerView = findViewById(R.id.rv_album);
        img_menu = findViewById(R.id.img_menu);

        // The menu icon goes through the same onBackPressed as the back key, so it also stops
        // AudioPlayerUtils' player.
        findViewById(R.id.img_menu).setOnClickListener(view -> onBackPressed());

        // getCatWords runs once per onCreate, and its list goes to the adapter together with this
        // activity as the context.
        catAdapter = new CatAdapter(getCatWords(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(catAdapter);

        audio1.setOnClickListener(v -> {
            // A false judgePay result ends the click with nothing played and no player created.
            if (!judgePay(this)) return;
            // Each click builds its own MediaPlayer, so repeated clicks can overlap one another.
            // Each player is freed when its clip ends.
            final MediaPlayer mediaPlayer = MediaPlayer.create(CatActivity.this, R.raw.soundclick1);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);

        });
        audio2.setOnClickListener(v -> {
            if (!judgePay(this)) return;
            final MediaPlayer mediaPlayer = MediaPlayer.create(CatActivity.this, R.raw.soundclick2);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);

        });
        audio3.setOnClickListener(v -> {
            if (!judgePay(this)) return;
            final MediaPlayer mediaPlayer = MediaPlayer.create(CatActivity.this, R.raw.soundclick3);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);

        });
    }

    /**
     * Builds one Catmodel per entry of the cat_voice string array, numbered from 1 in array order.
     * For example, a three-item array yields items "1", "2" and "3" paired with their texts, and
     * an empty array gives an empty list. As a side effect, the catmodel field ends up holding the
     * title of the last entry.
     */
    private final ArrayList<Catmodel> getCatWords() {

        String[] array = getResources().getStringArray(R.array.cat_voice);
        ArrayList<Catmodel> model = new ArrayList<Catmodel>();
        catmodel = new Catmodel();
        for (int i = 0; i < array.length; i++) {
            model.add(new Catmodel(String.valueOf(i + 1), array[i]));
            catmodel.setTitle(array[i]);
        }
        Log.d("TAG", "getDogWords: " + model.size());
        return model;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. The stop call still follows, and only when
        // AudioPlayerUtils holds a player.
        super.onBackPressed();
        if (AudioPlayerUtils.mediaPlayer != null) AudioPlayerUtils.mediaPlayer.stop();
    }

    /**
     * Returns true only when an active network exists and reports itself connected. It queries the
     * connectivity service on each call and caches nothing.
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
     * Scales dp by densityDpi over DENSITY_DEFAULT (160). For example, 10 dp at 480 dpi gives 10 ×
     * 480 / 160 = 30 px, and the float cast keeps ratios such as 1.5 at 240 dpi.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

}

/*
 * Screen with a two-page pager for meow and woof recordings and a menu image that acts as back. On
 * creation it checks the record-audio permission. When the permission is missing, it shows a
 * custom dialog whose callback makes the permission request. Going back also stops the static
 * media player held by AudioPlayerUtils, so a clip started through that player stops when the
 * screen closes. It also holds a dp-to-pixel helper and a connectivity check.
 */
package com.dormeno.youmi.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dormeno.youmi.R;
import com.dormeno.youmi.adapter.FragmentAdapter;
import com.dormeno.youmi.dialog.DialogCallback;
import com.dormeno.youmi.dialog.PermissionDialog;
import com.dormeno.youmi.fragment.FragmentMeow;
import com.dormeno.youmi.fragment.FragmentWoof;
import com.dormeno.youmi.uitls.AudioPlayerUtils;
import com.dormeno.youmi.uitls.HelperResizer;

public class TranslateActivity extends BaseActivity {
    int claps = 0;
    Context context;
    ConstraintLayout cat, dog;
    ViewPager viewPager;
    MediaPlayer mediaPlayer;
    FragmentAdapter fragmentAdapter;
    ImageView img_menu;

    private static final int REQUEST_AUDIO_PERMISSION_RESULT = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Runs before any view lookup; the dialog appears only when RECORD_AUDIO is not already
        // granted.
        showPermissionDialog();

        viewPager = findViewById(R.id.vPagerRecord);
        cat = findViewById(R.id.clRecordMeow);
        dog = findViewById(R.id.clRecordWoof);
        // The pages shown come from FragmentAdapter.getItem, which builds them by position.
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.add(new FragmentMeow());
        fragmentAdapter.add(new FragmentWoof());
        img_menu = findViewById(R.id.img_menu);

        HelperResizer.getheightandwidth(this);
        findViewById(R.id.img_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through onBackPressed so the menu image also stops the shared player.
                onBackPressed();
            }
        });

        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);

        cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void showPermissionDialog() {
        int check = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);//检查用户是否拥有相应权限
        if (check != PackageManager.PERMISSION_GRANTED) {//暂时没有录音权限
            PermissionDialog dialog = new PermissionDialog();
            dialog.setDialogCallback(new DialogCallback() {
                @Override
                public void callback() {
                    requestAudioPermissions();
                }
            });
            // requestAudioPermissions runs only from the dialog's callback, never directly from
            // this method.
            dialog.showRecordDialog(getSupportFragmentManager(), "permissionDialog");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The player is static and may not exist yet, hence the null check; super runs first, so
        // the activity is already finishing when playback stops.
        if(AudioPlayerUtils.mediaPlayer!=null){
            AudioPlayerUtils.mediaPlayer.stop();
        }
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline, for example 10 dp on a 480 dpi screen gives
     * 10 × 3 = 30 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return (info != null && info.isConnected());
    }

}

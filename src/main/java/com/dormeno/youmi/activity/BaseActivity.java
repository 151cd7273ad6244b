package com.dormeno.youmi.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.dormeno.youmi.uitls.PreferencesUtil;

/**
 * Common base of the app's screens: the paywall check, the login check and the record permission
 * request.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Request code of the record permission request.
     */
    private static final int REQUEST_AUDIO_PERMISSION_RESULT = 1;

    /**
     * True only for VIP users. For anyone else the action is refused: the ad branch runs when at
     * least a minute has passed since it last ran, otherwise the purchase screen opens.
     */
    public boolean judgePay(Context context) {
        if (PreferencesUtil.getInstance().isVip()) {
            return true;
        }
        if (isTimeShowAd()) {
            System.out.println("judgePay----:startAd");
        } else {
            context.startActivity(new Intent(context, PayActivity.class));
        }
        return false;
    }

    /**
     * True at most once a minute. A true result stores the current time as the last ad time.
     */
    private boolean isTimeShowAd() {
        long showTime = PreferencesUtil.getInstance().getAdShowTime();
        long currentTime = System.currentTimeMillis();
        if (currentTime - showTime > (1 * 60 * 1000)) {
            PreferencesUtil.getInstance().setAdShowTime();
            return true;
        }
        return false;
    }

    /**
     * True when a user is saved. Otherwise the profile screen opens, where tapping the avatar logs
     * in, and false is returned.
     */
    public boolean loginJudge() {
        if (PreferencesUtil.getInstance().getUser() != null) {
            return true;
        }
        startActivity(new Intent(this, PersonalActivity.class));
        return false;
    }

    public void requestAudioPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                REQUEST_AUDIO_PERMISSION_RESULT);
    }
}

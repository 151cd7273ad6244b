package com.dormeno.youmi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dormeno.youmi.R;

/**
 * Full-screen splash ad shown after the ad SDK has started. When the ad ends (skipped or timed
 * out) or fails to load, the start screen opens and this screen finishes.
 */
public class CSJSplashActivity extends BaseActivity {

    /**
     * Ad slot of the splash ad. Replace the placeholder with the code id issued for this app.
     */
    private static final String SPLASH_CODE_ID = "YOUR_SPLASH_CODE_ID";
    /**
     * How long the ad may take to load, in milliseconds.
     */
    private static final int AD_TIME_OUT = 3500;

    private FrameLayout splashContainer;
    /**
     * Set once the start screen has been opened, so a late ad callback cannot open it again.
     */
    private boolean startOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_csj);
        splashContainer = findViewById(R.id.splash_container);
        loadSplashAd();
    }

    private void loadSplashAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SPLASH_CODE_ID)
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("CSJ_AD_TAG", "SplashAd load error : " + code + ", " + message);
                goToStart();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    goToStart();
                    return;
                }
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("CSJ_AD_TAG", "SplashAd 广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("CSJ_AD_TAG", "SplashAd 广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        goToStart();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToStart();
                    }
                });
                // The container holds only the current ad's view.
                splashContainer.removeAllViews();
                splashContainer.addView(ad.getSplashView());
            }
        }, AD_TIME_OUT);
    }

    private void goToStart() {
        if (startOpened) {
            return;
        }
        startOpened = true;
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }
}

/*
 * Home screen with translate, cat and dog entries, each of which opens its screen only after
 * loginJudge passes, plus a person icon that opens PersonalActivity. When ads are enabled and the
 * user is not VIP, loadBannerAd requests one express banner through TTAdSdk. The load callback
 * keeps the ad in mTTAd, destroying any earlier one, and renders it, and a successful render puts
 * the view in the banner container. Back and the menu icon open StartActivity and stop
 * AudioPlayerUtils' player, and onDestroy frees the last banner.
 */
package com.dormeno.youmi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dormeno.youmi.R;
import com.dormeno.youmi.uitls.AudioPlayerUtils;
import com.dormeno.youmi.uitls.PreferencesUtil;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout cat, dog, translate;
    ImageView img_menu;
    Context context;
    public static TranslateActivity translateActivity;
    public static String main_avoid_flag = "1";

    private TTNativeExpressAd mTTAd;

    private FrameLayout mBannerContainer;
    // 计时
    private long startTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        translate = findViewById(R.id.translate_layout);
        cat = findViewById(R.id.cat_layout);
        dog = findViewById(R.id.dog_layout);
        img_menu = findViewById(R.id.img_menu);
        mBannerContainer = findViewById(R.id.banner_container);

        translate.setOnClickListener(this);
        cat.setOnClickListener(this);
        dog.setOnClickListener(this);

        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.img_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //个人中心
                startActivity(new Intent(MainActivity.this,PersonalActivity.class));
            }
        });

        // Both flags are read once per onCreate. If either condition fails, no request is made and
        // the container keeps its inflated content.
        if(PreferencesUtil.getInstance().isShowAd() && !PreferencesUtil.getInstance().isVip()){
            loadBannerAd();
        }
    }


    private void loadBannerAd() {
        // Requests a single ad at 320 × 50 dp. The count of one is why the load callback uses only
        // ads.get(0).
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("958858774")
                .setAdCount(1)
                .setExpressViewAcceptedSize(320, 50) // 单位dp
                .build();

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(this);

        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("CSJ_AD_TAG", "BannerAd load error : " + code + ", " + message);
                // A failed load empties the container, so no earlier banner stays visible.
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns early and leaves both mTTAd and the container as
                // they were.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The previous ad is destroyed before it is replaced, so this activity holds at
                // most one.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // 30 * 1000 is 30000, which is 30 seconds expressed in milliseconds, set as the
                // slide interval.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // The listener is attached before render() so that the render callbacks can reach
                // it.
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("CSJ_AD_TAG", "BannerAd 广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("CSJ_AD_TAG", "BannerAd 广告展示 : ");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("CSJ_AD_TAG", "BannerAd render fail:" + (System.currentTimeMillis() - startTime));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e("CSJ_AD_TAG", "BannerAd render suc:" + (System.currentTimeMillis() - startTime));
                        // The view reaches the screen only on a successful render, and clearing
                        // the container first keeps at most one banner showing.
                        mBannerContainer.removeAllViews();
                        mBannerContainer.addView(view);
                    }
                });
                // Taken immediately before render(), so the logged figures measure render time
                // only.
                startTime = System.currentTimeMillis();
                Log.d("CSJ_AD_TAG", "BannerAd load success!");
                if (mTTAd != null) {
                    mTTAd.render();
                } else {
                    Log.e("CSJ_AD_TAG", "BannerAd 请先加载广告..");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each entry calls loginJudge first and opens nothing if it returns false. Unknown ids
        // fall to default and do nothing.
        switch (v.getId()) {
            case R.id.translate_layout:
                if (!loginJudge()) return;
                startActivity(new Intent(MainActivity.this, TranslateActivity.class));
                break;
            case R.id.cat_layout:

                if (!loginJudge()) return;
                startActivity(new Intent(MainActivity.this, CatActivity.class));

                break;
            case R.id.dog_layout:

                if (!loginJudge()) return;
                startActivity(new Intent(MainActivity.this, DogActivity.class));
                break;

            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called here, so this activity is not finished. Instead it opens
        // StartActivity and then stops AudioPlayerUtils' player if one exists.
        Intent backIntent = new Intent(this, StartActivity.class);
        startActivity(backIntent);
        if (AudioPlayerUtils.mediaPlayer != null)
            AudioPlayerUtils.mediaPlayer.stop();
    }

    @Override
    protected void onDestroy() {
        // Frees whichever banner is still in mTTAd. Earlier ones were already destroyed when they
        // were replaced.
        super.onDestroy();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}

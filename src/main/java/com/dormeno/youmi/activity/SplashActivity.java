/*
 * Launch screen that picks the first screen to show. On a first start it opens the guide screen.
 * Otherwise it requests app info for id 1, stores the ad flag and branches on it: a flag of 1
 * starts the ad SDK and, on success, opens the ad splash screen. Every other outcome opens
 * StartActivity: flag off, empty body or data, network failure or SDK failure. Each branch
 * finishes this activity right after starting the next one.
 */
package com.dormeno.youmi.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dormeno.youmi.databinding.ActivitySplashScreenBinding;
import com.dormeno.youmi.http.RetrofitClient;
import com.dormeno.youmi.http.entity.AppInfoData;
import com.dormeno.youmi.uitls.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {

    ActivitySplashScreenBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The first-start check comes before any network call, so the guide path never requests
        // app info.
        if(PreferencesUtil.getInstance().isFirstStart()){
            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            finish();
        }else{
            getAppInfo();
        }
    }


    /**
     * Reached only when the server's ad flag is 1. TTAdSdk.start reports asynchronously, and each
     * of its two callbacks starts the next screen and finishes this one.
     */
    private void loadAd(){
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                System.out.println("loadAd success---");
                startActivity(new Intent(SplashActivity.this, CSJSplashActivity.class));
                finish();
            }

            @Override
            public void fail(int code, String msg) {
                System.out.println("loadAd fail---:"+msg);
                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                finish();
            }
        });
    }

    private void getAppInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", 1);
        RetrofitClient.getInstance().service().requestAppInfo(map).enqueue(new Callback<AppInfoData>() {
            @Override
            public void onResponse(Call<AppInfoData> call, Response<AppInfoData> response) {
                // Body and data are both checked before getAdOpen is read; if either is missing,
                // StartActivity opens and the stored ad flag keeps its old value.
                if (response.body() != null  && response.body().getData()!=null) {
                    // The flag is saved before branching so the stored value matches the decision
                    // taken here, for example adOpen 0 stores false and goes straight to
                    // StartActivity.
                    PreferencesUtil.getInstance().setShowAd(response.body().getData().getAdOpen() == 1);

                    if(response.body().getData().getAdOpen()==1){
                        loadAd();
                    }else{
                        Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    startActivity(new Intent(SplashActivity.this, StartActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<AppInfoData> call, Throwable t) {
                System.out.println("requestAppInfo----onFailure:" + t.getMessage());
                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                finish();
            }
        });
    }
}

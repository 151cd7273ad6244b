/*
 * Start screen where tapping the start image opens MainActivity while two background requests
 * refresh stored state. The user-info request saves the user on code 200 and only then fetches the
 * goods list, whose first item sets the VIP flag; code 401 logs the user out. The app-info request
 * runs alongside it and updates only the stored ad flag. No callback touches the UI, so results
 * reach later screens only through preferences, and a failed request leaves the stored values
 * unchanged.
 */
package com.dormeno.youmi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormeno.youmi.databinding.ActivityStartBinding;
import com.dormeno.youmi.http.RetrofitClient;
import com.dormeno.youmi.http.entity.AppInfoData;
import com.dormeno.youmi.http.entity.GoodInfo;
import com.dormeno.youmi.http.entity.GoodsResponse;
import com.dormeno.youmi.http.entity.UserResponse;
import com.dormeno.youmi.uitls.PreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartActivity extends BaseActivity {
    ActivityStartBinding binding;
    Context context = StartActivity.this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                finish();
            }
        });

        // The two requests are queued back to back with no ordering between their responses; each
        // writes a different preference.
        getUserInfo();
        getAppInfo();
    }

    private void getUserInfo() {
        Call<UserResponse> call = RetrofitClient.getInstance().service().requestUserInfo();
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                UserResponse result = response.body();
                // With Retrofit a non-2xx status yields a null body, which leaves the stored user
                // state as it was.
                if (result == null) {
                    return;
                }
                if (result.getCode() == 200) {
                    PreferencesUtil.getInstance().saveUser(result.getData());
                    // Goods are fetched only after a successful user lookup, so the VIP check
                    // always follows a saved user.
                    getGoodsList();
                } else if (result.getCode() == 401) {
                    PreferencesUtil.getInstance().logout();
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable throwable) {

            }
        });
    }

    private void getGoodsList() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", "");
        RetrofitClient.getInstance().service().requestGoodsList(map).enqueue(new Callback<GoodsResponse>() {
            @Override
            public void onResponse(Call<GoodsResponse> call, Response<GoodsResponse> response) {
                // The name filter is empty; a missing body or data, or an empty list, skips the
                // update and keeps the previous VIP flag.
                if (response.body() != null && response.body().getData() != null && !response.body().getData().getList().isEmpty()) {
                    List<GoodInfo> goodsList = response.body().getData().getList();

                    // Only the first item counts. isCan 1 with isPermanent 1 gives VIP, and isCan
                    // 1 without it gives VIP only when an end time is present, whatever its value.
                    // Any other isCan clears VIP; for example isCan 1, isPermanent 0 and a null
                    // endDateTime store false.
                    GoodInfo goodInfo = goodsList.get(0);
                    if (goodInfo.getIsCan() == 1) {
                        if (goodInfo.getIsPermanent() == 1) {
                            PreferencesUtil.getInstance().setVip(true);
                        } else {
                            PreferencesUtil.getInstance().setVip(goodInfo.getEndDateTime() != null);
                        }
                    } else {
                        PreferencesUtil.getInstance().setVip(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodsResponse> call, Throwable t) {
                System.out.println("getGoodsList----onFailure:" + t.getMessage());
            }
        });
    }

    private void getAppInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", 1);
        RetrofitClient.getInstance().service().requestAppInfo(map).enqueue(new Callback<AppInfoData>() {
            @Override
            public void onResponse(Call<AppInfoData> call, Response<AppInfoData> response) {
                if (response.body() != null  && response.body().getData()!=null) {
                    // Same rule as the splash screen: adOpen 1 stores true and any other value
                    // stores false. A missing body or data keeps the old value.
                    PreferencesUtil.getInstance().setShowAd(response.body().getData().getAdOpen() == 1);
                }
            }

            @Override
            public void onFailure(Call<AppInfoData> call, Throwable t) {
                System.out.println("requestAppInfo----onFailure:" + t.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finishAffinity also finishes the activities below this one in the task, so back from
        // here leaves the app instead of returning to earlier screens.
        finishAffinity();
    }
}

package com.dormeno.youmi.http;

import android.os.Handler;
import android.os.Looper;

import com.dormeno.youmi.uitls.PreferencesUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide Retrofit client for the app's API. The base URL comes from the system property
 * youmi.api.base, read once when the client is first created, and defaults to the app's API host.
 */
public class RetrofitClient {

    /**
     * This app's id on the server, sent with the SMS request and at login.
     */
    public static int appId = 1;

    private static final String DEFAULT_BASE_URL = "https://api.shop.example/";

    private static RetrofitClient instance;

    private final RetrofitService service;

    private RetrofitClient() {
        // Every request carries the stored login token in the "token" header, when there is one.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = PreferencesUtil.getInstance().getToken();
                    if (token.isEmpty()) {
                        return chain.proceed(request);
                    }
                    return chain.proceed(request.newBuilder().header("token", token).build());
                })
                .build();

        // Retrofit resolves paths against the base URL only when it ends with a slash.
        String baseUrl = System.getProperty("youmi.api.base", DEFAULT_BASE_URL);
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }

        // Callbacks run on the main thread, because they update views and show toasts.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(RetrofitService.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public RetrofitService service() {
        return service;
    }
}

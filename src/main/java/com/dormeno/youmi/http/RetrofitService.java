/*
 * Declares the app's HTTP endpoints for Retrofit. Each method only builds a Call, which sends
 * nothing until the caller executes or enqueues it. The response body is turned into the named
 * entity type by whatever converter the Retrofit instance was built with.
 */
package com.dormeno.youmi.http;

import com.dormeno.youmi.http.entity.AppInfoData;
import com.dormeno.youmi.http.entity.CommonData;
import com.dormeno.youmi.http.entity.GoodsResponse;
import com.dormeno.youmi.http.entity.LoginData;
import com.dormeno.youmi.http.entity.PayResponse;
import com.dormeno.youmi.http.entity.UploadResponse;
import com.dormeno.youmi.http.entity.UserResponse;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RetrofitService {

    @GET("/api/user/getInfo")
    Call<UserResponse> requestUserInfo();

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path,
     * unlike the other endpoints here.
     */
    @POST("api/user/login")
    Call<LoginData> requestLogin(@Body Map<String, Object> body);

    @POST("/api/user/setPortrait")
    Call<CommonData> requestSetHead(@Body Map<String, Object> body);

    @POST("/api/app/getApp")
    Call<AppInfoData> requestAppInfo(@Body Map<String, Object> body);

    @POST("/api/goods/getGoodsList")
    Call<GoodsResponse> requestGoodsList(@Body Map<String, Object> body);

    /**
     * Sends a POST with no body at all; the account to remove has to come from whatever the client
     * adds to every request.
     */
    @POST("/api/user/logOff")
    Call<CommonData> requestDeleteUser();

    @POST("/api/user/getVerify")
    Call<LoginData> requestSms(@Body Map<String, Object> body);

    /**
     * The caller builds the whole part, including its form field name and media type.
     */
    @Multipart
    @POST("/api/common/upload/portrait")
    Call<UploadResponse> requestUploadImage(@Part MultipartBody.Part body);

    @POST("/api/goods/goodsPay")
    Call<PayResponse> requestPay(@Body Map<String, Object> body);

}

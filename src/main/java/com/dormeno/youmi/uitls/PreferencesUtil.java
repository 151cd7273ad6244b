/*
 * Wraps one SharedPreferences file as a lazily made singleton built from App.getContext(). It
 * gives typed put and get calls plus named helpers for the stored user, token, VIP flag, privacy
 * consent, first start and ad settings. Writes commit at once on the calling thread, so each one
 * reaches storage before returning. The preferences and editor sit in static fields set by the
 * constructor, and all methods share that single editor.
 */
package com.dormeno.youmi.uitls;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dormeno.youmi.App;
import com.dormeno.youmi.http.entity.UserInfo;

import java.util.Set;

public class PreferencesUtil {

    private static PreferencesUtil sInstance;
    /**
     * Static, so they are set only when the singleton is made and are null before the first
     * getInstance call.
     */
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor editor;

    //单例模式，私有化构造方法
    private PreferencesUtil(Context context) {
        mSharedPreferences = context.getApplicationContext().getSharedPreferences("wuziqi", Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    //单例模式，创建PreferencesUtil对象实例
    public static synchronized PreferencesUtil getInstance() {
        if (sInstance == null) {
            sInstance = new PreferencesUtil(App.getContext());
        }
        return sInstance;
    }

    // 保存String键值对
    public void putString(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously and returns whether it succeeded; that result is dropped
        // here and in every other write method.
        editor.commit();
    }

    // 保存int键值对
    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    //保存Long键值对
    public void putLong(String key, long value) {
        // The only write that checks editor; it is null only before any instance exists, and then
        // the value is not saved.
        if (editor == null){
            return;
        }
        editor.putLong(key, value);
        editor.commit();
    }

    //保存Float键值对
    public void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    //保存StringSet键值对
    public void putStringSet(String key, Set<String> value) {
        editor.putStringSet(key, value);
        editor.commit();
    }

    // 保存boolean键值对
    public void putBoolean(String key, Boolean value) {
        // Takes a boxed Boolean, so passing null throws NullPointerException on unboxing.
        editor.putBoolean(key, value);
        editor.commit();
    }

    public String getString(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    public int getInt(String key, int value) {
        return mSharedPreferences.getInt(key, value);
    }

    /**
     * Boxes the stored long into a Long.
     */
    public Long getLong(String key, long value) {
        return mSharedPreferences.getLong(key, value);
    }

    public float getFloat(String key, float value) {
        return mSharedPreferences.getFloat(key, value);
    }

    public Set<String> getStringSet(String key, Set<String> value) {
        return mSharedPreferences.getStringSet(key, value);
    }

    public boolean getBoolean(String key, boolean value) {
        return mSharedPreferences.getBoolean(key, value);
    }

    //移除指定的key对应的值
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    //清空全部内容
    public void cleanAll() {
        editor.clear();
        editor.commit();
    }

    /**
     * Clears the user, token and VIP keys, each with its own commit; privacy consent, first start
     * and ad keys stay.
     */
    public void logout(){
        remove("curUser");
        remove("token");
        remove("isVip");
    }

    public String getUsersJson() {
        return getString("curUser", "");
    }

    public void saveUser(UserInfo userInfo){
        putString("curUser",new Gson().toJson(userInfo));
    }

    /**
     * Reverses saveUser: returns null when nothing is stored, else Gson rebuilds the object;
     * malformed stored text makes fromJson throw JsonSyntaxException.
     */
    public UserInfo getUser(){
        Gson gson = new Gson();
        String user = getString("curUser", "");
        if (user.isEmpty()){
            return null;
        }
        return gson.fromJson(user, UserInfo.class);
    }

    public boolean isVip(){
        return getBoolean("isVip",false);
    }

    public void setVip(boolean value){
        putBoolean("isVip",value);
    }

    public boolean isAgreePrivacy(){
        return getBoolean("isAgreePrivacy",false);
    }

    public void setAgreePrivacyAgree(){
        putBoolean("isAgreePrivacy",true);
    }

    /**
     * Reads true until setFirstStart has stored false.
     */
    public boolean isFirstStart(){
        return getBoolean("isFirstStart",true);
    }

    public void setFirstStart(){
        putBoolean("isFirstStart",false);
    }

    public String getToken(){
        return getString("token","");
    }

    public void setToken(String str){
        putString("token",str);
    }

    /**
     * Gives 0 when the time was never saved; otherwise the wall-clock milliseconds saved by
     * setAdShowTime.
     */
    public Long getAdShowTime(){
        return getLong("timeMillis",0);
    }
    public void setAdShowTime(){
        putLong("timeMillis",System.currentTimeMillis());
    }
    /**
     * Stored under the key AdCloseButton and false until set.
     */
    public boolean isShowAd(){
        return getBoolean("AdCloseButton",false);
    }
    public void setShowAd(boolean value){
        putBoolean("AdCloseButton",value);
    }
}

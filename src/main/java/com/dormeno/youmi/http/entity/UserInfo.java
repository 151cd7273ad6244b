package com.dormeno.youmi.http.entity;

/**
 * The logged-in user as the server sends it. PreferencesUtil stores it as Gson JSON.
 */
public class UserInfo {

    private String phone;
    /**
     * Path of the avatar relative to the uploads folder, or null when none was set.
     */
    private String portrait;

    public String getPhone() {
        return phone;
    }

    public String getPortrait() {
        return portrait;
    }
}

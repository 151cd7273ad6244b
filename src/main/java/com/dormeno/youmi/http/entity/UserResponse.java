package com.dormeno.youmi.http.entity;

/**
 * Answer of getInfo: the logged-in user, or a non-200 code (401 without a valid token).
 */
public class UserResponse extends CommonData {

    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}

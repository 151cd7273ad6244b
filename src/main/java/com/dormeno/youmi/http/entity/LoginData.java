package com.dormeno.youmi.http.entity;

/**
 * Answer of login and of the SMS request. After login, data holds the session token.
 */
public class LoginData extends CommonData {

    private LoginEntity data;

    public LoginEntity getData() {
        return data;
    }
}

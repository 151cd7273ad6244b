package com.dormeno.youmi.http.entity;

/**
 * Answer of getApp. data is null when the server sends none.
 */
public class AppInfoData extends CommonData {

    private AppInfo data;

    public AppInfo getData() {
        return data;
    }
}

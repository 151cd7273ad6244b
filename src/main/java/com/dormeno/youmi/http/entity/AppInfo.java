/*
 * Holds one integer flag, adOpen, as a plain bean with a getter and setter.
 */
package com.dormeno.youmi.http.entity;

public class AppInfo {
    private int adOpen;

    public int getAdOpen() {
        return adOpen;
    }

    public void setAdOpen(int adOpen) {
        this.adOpen = adOpen;
    }
}

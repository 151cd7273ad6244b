package com.dormeno.youmi.http.entity;

/**
 * Envelope of every API answer: code 200 means success, and msg explains any other code.
 */
public class CommonData {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

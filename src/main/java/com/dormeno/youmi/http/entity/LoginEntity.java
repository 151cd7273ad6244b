/*
 * Holds one string, cache_key, with a getter and setter named after the field as written.
 */
package com.dormeno.youmi.http.entity;

public class LoginEntity {

    private String cache_key;

    public String getCache_key() {
        return cache_key;
    }

    public void setCache_key(String cache_key) {
        this.cache_key = cache_key;
    }
}

/*
 * Plain holder of a public id and title; the one-argument constructor sets only the title, leaving
 * id null.
 */
package com.dormeno.youmi.http.entity;

public class Dogmodel {

    public String id;
    public String title;

    public Dogmodel(String title) {
        this.title = title;
    }

    public Dogmodel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

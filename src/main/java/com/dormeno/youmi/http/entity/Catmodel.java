package com.dormeno.youmi.http.entity;

/**
 * One cat phrase. id is its 1-based number, which picks the clip to play. The fields are public,
 * so they can be read directly as well as through the accessors.
 */
public class Catmodel {

    public String id;
    public String title;

    public Catmodel(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public Catmodel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

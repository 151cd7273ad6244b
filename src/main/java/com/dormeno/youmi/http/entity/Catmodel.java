package com.dormeno.youmi.http.entity;

/**
 * One cat phrase, with the same public fields as Dogmodel. id is its 1-based number, which picks
 * the clip to play.
 */
public class Catmodel extends Dogmodel {

    public Catmodel(String id, String title) {
        super(title);
        this.id = id;
    }

    public Catmodel() {
    }
}

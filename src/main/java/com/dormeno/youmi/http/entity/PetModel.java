/*
 * Keeps dog and cat touch flags in public static fields, so every instance, the static setters and
 * any direct writer share one value per flag for the process.
 */
package com.dormeno.youmi.http.entity;

public class PetModel {

    public static boolean isTouchDog = false;

    public static boolean isTouchCat = false;

    public final boolean isTouchDog() {
        return isTouchDog;
    }

    public static final void setTouchDog(boolean touchDog) {
        isTouchDog = touchDog;
    }

    public final boolean isTouchCat() {
        return isTouchCat;
    }

    public static final void setTouchCat(boolean touchCat) {
        isTouchCat = touchCat;
    }
}

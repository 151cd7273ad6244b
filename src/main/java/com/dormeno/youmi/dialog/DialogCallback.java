/*
 * A single no-argument action that a dialog runs when the user confirms.
 */
package com.dormeno.youmi.dialog;

public interface DialogCallback {

    void callback();
}

/*
 * Declares the setup step that BaseDialog calls with each newly created Dialog.
 */
package com.dormeno.youmi.dialog;

import android.app.Dialog;

public interface BaseInitDialog {
    void initView(Dialog dialog);
}

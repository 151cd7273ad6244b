/*
 * A confirmation dialog that Back and outside taps cannot close. The agree button runs the
 * supplied callback and then dismisses the dialog, while cancel only dismisses it.
 */
package com.dormeno.youmi.dialog;

import android.app.Dialog;
import android.widget.TextView;

import com.dormeno.youmi.R;

public class DeleteUserDialog extends BaseDialog {

    private TextView btnAgree, btnCancel;

    private DialogCallback dialogCallback;

    @Override
    protected Integer getLayoutId() {
        return R.layout.dialog_delete_user;
    }

    @Override
    public void initView(Dialog dialog) {

        setBanBackBtn();
        btnAgree = dialog.findViewById(R.id.btn_agree);
        btnCancel = dialog.findViewById(R.id.btn_cancel);

        btnAgree.setOnClickListener(view -> {
            // The callback is called without a null check, so setDialogCallback must be called
            // before the dialog is shown.
            dialogCallback.callback();
            dismiss();
        });

        btnCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    protected float setWidthPercent() {
        return 0.8f;
    }
}

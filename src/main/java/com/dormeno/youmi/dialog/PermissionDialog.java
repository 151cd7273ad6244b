/*
 * A dialog that explains why a permission is needed; Back and outside taps cannot close it. Its
 * message depends on which show method was called. Agree runs the callback and dismisses the
 * dialog, and cancel only dismisses it.
 */
package com.dormeno.youmi.dialog;

import android.app.Dialog;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dormeno.youmi.R;

public class PermissionDialog extends BaseDialog {

    private TextView btnAgree, btnCancel;

    private DialogCallback dialogCallback;

    /**
     * Set by the show methods and read once in initView, when the dialog is created.
     */
    private String content;

    @Override
    protected Integer getLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void initView(Dialog dialog) {

        setBanBackBtn();
        btnAgree = dialog.findViewById(R.id.btn_agree);
        btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView contentTxt = dialog.findViewById(R.id.content);
        // If the dialog was opened through plain show, content is null and the text view stays
        // empty.
        contentTxt.setText(content);

        btnAgree.setOnClickListener(view -> {
            // The callback is called without a null check, so setDialogCallback must be called
            // before showing.
            dialogCallback.callback();
            dismiss();
        });

        btnCancel.setOnClickListener(view -> {
            dismiss();
        });

    }


    public void showRecordDialog(@NonNull FragmentManager manager, @Nullable String tag) {
        // show commits a fragment transaction that runs later, so the content assigned on the next
        // line is already set when initView reads it.
        show(manager, tag);
        content = "人工翻译功能需要录制您的声音，需要获取手机录音权限，请允许。";
    }

    public void showImageDialog(@NonNull FragmentManager manager, @Nullable String tag) {
        show(manager, tag);
        content = "修改头像功能需要访问相册，需要获取手机相册权限权限，请允许。";
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    protected float setWidthPercent() {
        return 0.8f;
    }
}

/*
 * Shows a privacy page in a WebView inside a dialog that Back and outside taps cannot close.
 * Agreeing runs the caller's callback and dismisses the dialog, and declining ends the app.
 */
package com.dormeno.youmi.dialog;

import android.app.Dialog;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dormeno.youmi.R;

public class AgreeDialog extends BaseDialog {

    private TextView btnAgree, btnCancel;
    private WebView webView;

    private DialogCallback dialogCallback;

    @Override
    protected Integer getLayoutId() {
        return R.layout.dialog_agree;
    }

    @Override
    public void initView(Dialog dialog) {

        setBanBackBtn();
        webView = dialog.findViewById(R.id.web_view);
        btnAgree = dialog.findViewById(R.id.btn_agree);
        btnCancel = dialog.findViewById(R.id.btn_cancel);

        // The callback is called with no null check, so setDialogCallback must run before the user
        // can tap agree.
        btnAgree.setOnClickListener(view -> {
            dialogCallback.callback();
            dismiss();
        });

        // finishAffinity closes this activity and those below it in the task, then System.exit
        // stops the process. Nothing happens if the fragment is no longer attached to an activity.
        btnCancel.setOnClickListener(view -> {
            if(getActivity() != null){
                getActivity().finishAffinity();
                System.exit(0);
            }
        });

        initWebView();
    }

    private void initWebView(){
        // Makes this dialog object reachable from the page's JavaScript under the name handler.
        webView.addJavascriptInterface(this,"handler");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Text is drawn at 300 percent of its normal size.
        webSettings.setTextZoom(300);

        webView.loadUrl("https://api.app.example/uploads/pact/privacy.html");
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    protected float setWidthPercent() {
        return 0.8f;
    }
}

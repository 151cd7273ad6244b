/*
 * A phone-and-code login dialog. Sending a code posts the app ID and phone number; any response
 * shows a toast, disables the send button and starts a 60-second countdown on it. Logging in posts
 * the app ID, phone and code. A body code of 200 stores the returned cache key as the token, runs
 * the caller's callback and closes the dialog. Two links open the service and privacy pages in
 * WebActivity. The countdown timer is created in initView and cancelled when the dialog is
 * dismissed.
 */
package com.dormeno.youmi.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dormeno.youmi.R;
import com.dormeno.youmi.activity.WebActivity;
import com.dormeno.youmi.http.RetrofitClient;
import com.dormeno.youmi.http.entity.LoginData;
import com.dormeno.youmi.uitls.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginDialog extends BaseDialog {

    /**
     * The send button also shows the remaining countdown seconds while it is disabled.
     */
    private TextView sendBtn;
    private TextView phoneEdit;
    /**
     * This field holds the verification code, which is sent under the key code.
     */
    private TextView pwdEdit;
    private CheckBox checkBox;
    private CountDownTimer countDownTimer;

    private DialogCallback dialogCallback;

    @Override
    protected Integer getLayoutId() {
        return R.layout.dialog_login;
    }

    @Override
    public void initView(Dialog dialog) {

        phoneEdit = dialog.findViewById(R.id.edit_phone);
        pwdEdit = dialog.findViewById(R.id.edit_pwd);
        checkBox = dialog.findViewById(R.id.checkbox);
        sendBtn = dialog.findViewById(R.id.btn_send);

        dialog.findViewById(R.id.btn_forget).setOnClickListener(view ->{

        });

        sendBtn.setOnClickListener(view -> startSendSms());

        dialog.findViewById(R.id.btn_login).setOnClickListener(view -> startLogin());

        dialog.findViewById(R.id.btn_user_agree).setOnClickListener(view -> {
            // WebActivity gets the page address and the title to show through the url and title
            // extras.
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url","https://api.app.example/uploads/pact/service.html");
            intent.putExtra("title","用户协议");
            startActivity(intent);
        });

        dialog.findViewById(R.id.btn_private).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url","https://api.app.example/uploads/pact/privacy.html");
            intent.putExtra("title","隐私协议");
            startActivity(intent);
        });

        initTimer();
    }

    private void initTimer() {
        // The timer lasts 60000 ms and ticks every 1000 ms. Dividing the remaining milliseconds by
        // 1000 truncates, so 59400 ms left shows as 59s.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                sendBtn.setText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button becomes usable again and shows its send
                // label.
                sendBtn.setEnabled(true);
                sendBtn.setText("发送");
            }
        };
    }

    private void startSendSms() {
        String phone = phoneEdit.getText().toString();
        // Only emptiness is checked here; the server decides whether the number is valid.
        if(phone.isEmpty()){
            Toast.makeText(getContext(), "手机号未填", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("appId", RetrofitClient.appId);
        params.put("phone", phone);
        RetrofitClient.getInstance().service().requestSms(params).enqueue(new Callback<LoginData>() {
            @Override
            public void onResponse(Call<LoginData> call, Response<LoginData> response) {
                Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                sendBtn.setEnabled(false);
                countDownTimer.start();
            }

            @Override
            public void onFailure(Call<LoginData> call, Throwable t) {
                // On a network failure only a console line is printed, and the button stays
                // enabled.
                System.out.println("requestSms----onFailure:"+t.getMessage());
            }
        });
    }

    private void startLogin() {
        String phone = phoneEdit.getText().toString();
        String code = pwdEdit.getText().toString();
        // Login needs a phone, a code and the agreement checkbox ticked. If any of the three is
        // missing, the same toast is shown and nothing is sent.
        if(phone.isEmpty() || code.isEmpty() || !checkBox.isChecked()){
            Toast.makeText(getContext(), "有未填选项", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("appId", RetrofitClient.appId);
        params.put("phone", phone);
        params.put("code", code);
        RetrofitClient.getInstance().service().requestLogin(params).enqueue(new Callback<LoginData>() {
            @Override
            public void onResponse(Call<LoginData> call, Response<LoginData> response) {
                LoginData data = response.body();
                // No body (an HTTP error status) or a body code other than 200 means the login
                // failed. The server's message, if any, is shown and the dialog stays open.
                if(data == null || data.getCode() != 200){
                    Toast.makeText(getContext(), data == null ? "登录失败" : data.getMsg(), Toast.LENGTH_SHORT).show();
                }else {
                    // The token comes from the cache key in the body's data object. It is stored
                    // before the caller is notified so the callback can rely on it, and
                    // dialogCallback must be set by this point.
                    PreferencesUtil.getInstance().setToken(data.getData().getCache_key());
                    dialogCallback.callback();
                    dismiss();
                }

            }

            @Override
            public void onFailure(Call<LoginData> call, Throwable t) {
                // Network or conversion failures show the same generic failure toast, and the
                // dialog stays open.
                Toast.makeText(getContext(), "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancelling stops later onTick and onFinish calls from changing the button after the
        // dialog closes. The null check covers a dismissal that happens before initView has run.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    @Override
    protected float setWidthPercent() {
        return 0.8f;
    }
}

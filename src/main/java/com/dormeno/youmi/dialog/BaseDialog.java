/*
 * Base for the app's dialog fragments. Subclasses supply a layout ID and initView, and may
 * override hooks for width, height, gravity, dim amount and outside-tap cancelling. onCreateDialog
 * builds a title-less Dialog from the layout and hands it to initView. onStart later reads the
 * hooks and writes the resulting size, gravity and dim into the window attributes. The shared
 * dialog field is set in onCreateDialog, so helpers that use it work only from initView onward.
 */
package com.dormeno.youmi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dormeno.youmi.App;

import java.util.Objects;

public abstract class BaseDialog extends DialogFragment implements BaseInitDialog{

    /**
     * These are the fallbacks used when a hook returns 0. A heightPercent of 0 means wrap content
     * rather than zero height.
     */
    private float widthPercent = 0.8f, heightPercent = 0f, transparency = 0.6f;
    private int gravity = Gravity.CENTER;
    protected Dialog dialog;
    protected abstract Integer getLayoutId();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initView runs after setContentView so that subclass findViewById calls can find the
        // layout's views.
        dialog.setContentView(getLayoutId());
        // This value does not last: onStart replaces it with the result of
        // setCanceledOnTouchOutside(), which defaults to false.
        dialog.setCanceledOnTouchOutside(true);
        initView(dialog);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        // Without a window there is nothing to size, so the hooks and attributes are skipped.
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();

        //初始化，宽度、高度、对齐方式，透明度
        widthPercent();
        // The hook readers must run before the size calculation below, which reads the fields they
        // set. For example, on a 1080 x 2340 px screen with width 0.8 and height 0, the window is
        // 864 px wide and wraps its content height. The int cast drops any fraction.
        heightPercent();
        initGravity();
        transparency();
        // This runs on every start, so the hook's value replaces the true that onCreateDialog set.
        setCanceled();

        // 设置Dialog的高度
        params.height = heightPercent == 0f ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (getScreenHeight() * heightPercent);
        // 设置Dialog的宽度
        params.width = widthPercent == 0f ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (getScreenWidth() * widthPercent);

        // 设置内容在屏幕对齐
        params.gravity = gravity;
        // 设置背景半透明
        params.dimAmount = transparency;
        // 设置window属性
        params.horizontalMargin = 0f;
        params.verticalMargin = 0f;
        params.x = 0;
        params.y = 0;
        params.alpha = 1.0f;
        params.windowAnimations = 0;
        // The edited attributes take effect only once they are written back to the window here.
        window.setAttributes(params);
    }

    private int getMaxHeight(){
        // The result is the smaller of the window's height attribute and 70 percent of the screen
        // height, e.g. 1638 px on a 2340 px tall screen.
        return Math.min(dialog.getWindow().getAttributes().height, (int) (getScreenHeight()*0.7));
    }

    private void setCanceled() {
        dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside());
    }

    private void initGravity() {
        // A result of 0 means no override and keeps CENTER, so Gravity.NO_GRAVITY, whose value is
        // 0, cannot be chosen through this hook.
        if(setGravity() != 0){
            gravity = setGravity();
        }
    }

    private void widthPercent() {
        // A hook result of 0 keeps the 0.8 default instead of selecting wrap content.
        if(setWidthPercent() != 0){
            widthPercent = setWidthPercent();
        }
    }

    private void heightPercent() {
        if(setHeightPercent() != 0){
            heightPercent = setHeightPercent();
        }
    }

    private void transparency() {
        // Unlike the other hooks, this result is taken without a zero check, so returning 0 gives
        // no dimming behind the dialog.
        transparency = setTransparency();
    }

    /**
     * 获取屏幕的宽度
     */
    public int getScreenWidth() {
        // Measures the default display in pixels through the application context.
        WindowManager windowManager = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕的高度
     */
    public int getScreenHeight() {
        WindowManager windowManager = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    protected boolean setCanceledOnTouchOutside(){
        return false;
    }

    protected void hideSoftInput(View view){
        InputMethodManager manager;
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown forcibly, and the given view
        // supplies the window token.
        manager = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     *  弹窗需要Gravity后，可以重写
     */
    protected int setGravity(){
        return Gravity.CENTER;
    }
    /**
     *  弹窗宽度需要自定义时，可以重写，返回0时保持默认比例0.8
     */
    protected float setWidthPercent(){
        return 0f;
    }
    /**
     *  弹窗高度需要自定义时，可以重写，不可设定为0，默认则是自适应高度
     */
    protected float setHeightPercent(){
        return 0f;
    }
    /**
     *  弹窗透明度需要修改时，可以重写
     */
    protected float setTransparency(){
        return 0.6f;
    }

    protected void setBanBackBtn(){
        // Uses the dialog field, so this must be called from initView or later.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes Back key events so the dialog stays open; other keys
                // return false and are handled normally.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }
}

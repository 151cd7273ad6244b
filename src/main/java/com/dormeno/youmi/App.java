package com.dormeno.youmi;

import android.app.Application;
import android.content.Context;

/**
 * Application class registered in the manifest. It keeps the application context so that helpers
 * without a context of their own (PreferencesUtil, BaseDialog, Utils) can reach it.
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}

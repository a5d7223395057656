package com.cn.solvano.ui;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the context that utils and screens reach through getContext().
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

/*
 * Shows long or short toasts against the application context, posting each to the UI thread so
 * callers on any thread can use them.
 */
package com.cn.solvano.util;

import android.widget.Toast;

import com.cn.solvano.ui.MyApplication;

public class ToastUtil {

    public static final void toastLongMessage(final String message) {
        // The message is final so the posted Runnable can capture it.
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_LONG).show();
            }
        });

    }

    public static final void toastShortMessage(final String message) {
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });

    }
}

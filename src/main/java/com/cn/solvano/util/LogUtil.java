/*
 * Sends debug and error lines to Logcat, under the fixed app tag unless a caller passes its own
 * tag.
 */
package com.cn.solvano.util;

import android.util.Log;

/**
 * Logcat shortcuts under one app tag.
 */
public class LogUtil {

    private static final String TAG = "solvano";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

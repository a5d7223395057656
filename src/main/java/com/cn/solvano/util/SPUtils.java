package com.cn.solvano.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences file: login info (id, nickname, phone, avatar, token, islogin,
 * rong_token, login_type) is written by AppUtil.storeLoginInfo and read back here.
 */
public class SPUtils {

    private static final String FILE_NAME = "solvano_sp";

    private static SharedPreferences getSp(Context context) {
        // MODE_PRIVATE keeps the file to this app. Every put and get uses this one file name, so a
        // key is read back under the name it was written with.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores value under key with the type it has: String, Integer, Boolean, Long or Float; any
     * other object is stored as its toString(). A null value removes the key, so the read gives
     * the default.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        // The null check comes first: instanceof is false for null, and casting null to String is
        // allowed.
        if (value == null || value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but a read right after already sees the new
        // value in memory.
        editor.apply();
    }

    public static String getStr(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    /**
     * The stored type must match: a key put as a String makes getInt throw ClassCastException.
     */
    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    /**
     * Removes every stored value (used on logout).
     */
    public static void clearAllSp(Context context) {
        // The in-memory values go at once; the file is rewritten later.
        getSp(context).edit().clear().apply();
    }
}

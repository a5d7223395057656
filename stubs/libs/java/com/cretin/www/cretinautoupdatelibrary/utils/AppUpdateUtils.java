// Stand-in for CretinAutoUpdateLibrary 2.x (com.cretin.www.cretinautoupdatelibrary), which no registry here serves.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the version record from the URL the app gives init() ({"code":200,"data":record}, where
 * the data is an empty array when there is nothing newer) and offers a newer version in a plain
 * dialog on the screen in front. Downloading and installing are left to the browser: 立即更新 opens
 * the record's download_url.
 */
public class AppUpdateUtils {

    private static final String TAG = "AppUpdateUtils";
    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();

    private String checkUrl;
    private Activity front;

    private AppUpdateUtils() {
    }

    public static AppUpdateUtils getInstance() {
        return INSTANCE;
    }

    /** Sets where the version record is read from and follows which screen is in front. */
    public static void init(Application application, String checkUrl) {
        INSTANCE.checkUrl = checkUrl;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                INSTANCE.front = activity;
            }

            public void onActivityDestroyed(Activity activity) {
                if (INSTANCE.front == activity) {
                    INSTANCE.front = null;
                }
            }

            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
    }

    /** Reads the version record off the main thread and offers a newer version if it names one. */
    public void checkUpdate() {
        final String url = checkUrl;
        new Thread(() -> {
            try {
                String body;
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    body = response.body().string();
                }
                final JSONObject record = new JSONObject(body).optJSONObject("data");
                if (record != null && record.has("version")) {
                    new Handler(Looper.getMainLooper()).post(() -> offer(record));
                }
            } catch (Exception e) {
                Log.w(TAG, "checkUpdate: no version record from " + url, e);
            }
        }).start();
    }

    private void offer(final JSONObject record) {
        final Activity activity = front;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        boolean force = record.optInt("force") == 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 v" + record.optString("version"))
                .setMessage(record.optString("content"))
                .setCancelable(!force)
                .setPositiveButton("立即更新", (dialog, which) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(record.optString("download_url")))));
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}

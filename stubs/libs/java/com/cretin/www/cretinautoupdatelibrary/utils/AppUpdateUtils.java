// Stand-in for CretinAutoUpdateLibrary 2.x (com.cretin.www.cretinautoupdatelibrary), which no registry here serves.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.util.Log;

/**
 * The real library downloads a version record from a configured URL and offers to install a newer
 * APK; no update source is configured for this build, so a check finds no update and only logs
 * that.
 */
public class AppUpdateUtils {

    private static final String TAG = "AppUpdateUtils";
    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();

    private AppUpdateUtils() {
    }

    public static AppUpdateUtils getInstance() {
        return INSTANCE;
    }

    /** Checks for a newer version; with no update source nothing is offered. */
    public void checkUpdate() {
        Log.i(TAG, "checkUpdate: no update source configured, nothing to offer");
    }
}

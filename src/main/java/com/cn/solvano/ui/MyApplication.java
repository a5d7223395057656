package com.cn.solvano.ui;

import android.app.Application;
import android.content.Context;

import com.cn.solvano.http.API;
import com.cn.solvano.util.AppUtil;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;

/**
 * The application: keeps the context that utils and screens reach through getContext(), and
 * points the update library at the server's version record (the request
 * CommonPresenter.getNewVersion sends).
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lives as long as the process, so holding it statically keeps no
        // screen alive.
        context = getApplicationContext();
        // Built once at start, so the version sent is the installed one. The platform is fixed at
        // 2.
        AppUpdateUtils.init(this, API.BASE_URL + "api/version/index?version=" + AppUtil.getVersionName(this) + "&platform=2");
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}

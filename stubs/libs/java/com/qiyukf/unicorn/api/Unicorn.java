// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry here serves.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

/**
 * It keeps the user info it is given; there is no customer-service backend in this build, so
 * opening the service chat only logs the request.
 */
public class Unicorn {

    private static final String TAG = "Unicorn";
    private static YSFUserInfo sUserInfo;

    private Unicorn() {
    }

    /** Keeps the signed-in user for later chats. */
    public static boolean setUserInfo(YSFUserInfo userInfo) {
        sUserInfo = userInfo;
        return true;
    }

    /** Would open the customer-service chat; logs who asked from where. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i(TAG, "openServiceActivity: " + title
                + (source == null ? "" : " from " + source.sourceTitle + " (" + source.sourceUri + ")")
                + (sUserInfo == null ? ", no user" : ", user " + sUserInfo.userId)
                + "; no customer-service backend in this build");
    }
}

// Stand-in for RongCloud IMKit 4.x (io.rong.imkit), which no registry here serves.
package io.rong.imkit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no IM server in this build: it keeps the user info provider and the user info cache,
 * and answers every request through its callback on the main thread, as the SDK does. A connection
 * always fails (a missing token as RC_CONN_TOKEN_INCORRECT, otherwise RC_NET_UNAVAILABLE), history
 * is empty, and opening a conversation only logs it.
 */
public class RongIM {

    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static UserInfoProvider sUserInfoProvider;
    private static boolean sCacheUserInfo;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Tries to connect with this user token; the result comes to the callback. */
    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        final RongIMClient.ConnectionErrorCode code = TextUtils.isEmpty(token)
                ? RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT
                : RongIMClient.ConnectionErrorCode.RC_NET_UNAVAILABLE;
        MAIN.post(() -> {
            if (callback != null) {
                callback.onError(code);
            }
        });
    }

    /**
     * Keeps the provider the IM screens ask for user names and avatars.
     *
     * @param isCacheUserInfo whether what the provider returns is cached
     */
    public static void setUserInfoProvider(UserInfoProvider userInfoProvider, boolean isCacheUserInfo) {
        sUserInfoProvider = userInfoProvider;
        sCacheUserInfo = isCacheUserInfo;
    }

    /** Stores or replaces this user's info in the cache. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    /** Would open the chat screen with the target; there is none in this build, so it logs. */
    public void startConversation(Context context, Conversation.ConversationType conversationType,
                                  String targetId, String title, Bundle bundle) {
        Log.i(TAG, "startConversation " + conversationType + " with " + targetId + " (" + title
                + "): no IM screens in this build");
    }

    /** The newest messages of the conversation, newest first; always none here. */
    public void getLatestMessages(Conversation.ConversationType conversationType, String targetId, int count,
                                  final RongIMClient.ResultCallback<List<Message>> callback) {
        MAIN.post(() -> {
            if (callback != null) {
                callback.onSuccess(new ArrayList<Message>());
            }
        });
    }

    /** Ends the connection; there is none to end here. */
    public void disconnect() {
        Log.i(TAG, "disconnect");
    }

    /** Gives the IM screens a user's name and avatar. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}

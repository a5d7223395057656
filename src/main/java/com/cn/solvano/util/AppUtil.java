/*
 * Gathers app-wide helpers for: saving the login response to SharedPreferences through SPUtils and
 * reading it back; the RongIM connection and chat user-info lookup; customer-service user info;
 * list empty views and refresh finishing; status-bar styling; APK installation; and package,
 * signature, version and notification queries. goLogin, storeYSFUserInfo, updateUserInfo and
 * requestOthersUserInfoById read the preference keys that storeLoginInfo writes (id, nickname,
 * phone, avatar, token, islogin), so a key must be renamed on both sides. The chat user-info
 * provider is registered only after connectRongIM succeeds.
 */
package com.cn.solvano.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.solvano.R;
import com.cn.solvano.bean.login.User;
import com.cn.solvano.http.API;
import com.cn.solvano.http.HttpSimpleUtil;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.login.LoginActivity;
import com.luck.picture.lib.immersive.LightStatusBarUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtil {

    /**
     * 存储登录信息
     * @param user
     */
    public static void storeLoginInfo(User user) {
        // Keys are written one by one in this order. If getUser() or getThird() returns null, a
        // NullPointerException stops the method, and the keys already written stay.
        SPUtils.put(MyApplication.getContext(), "id", user.getUser().getId());
        SPUtils.put(MyApplication.getContext(), "nickname", user.getUser().getNickname());
        SPUtils.put(MyApplication.getContext(), "phone", user.getUser().getUsername());
        SPUtils.put(MyApplication.getContext(), "avatar", user.getUser().getAvatar());
        SPUtils.put(MyApplication.getContext(), "token", user.getToken());
        // storeYSFUserInfo checks this islogin flag, while goLogin checks only that token is
        // non-empty.
        SPUtils.put(MyApplication.getContext(), "islogin", true);
        SPUtils.put(MyApplication.getContext(), "rong_token", user.getUser().getRong_token());
        //第三方登录信息保存
        if (!TextUtils.isEmpty(user.getUser().getThird().getLogin_type())) {
            SPUtils.put(MyApplication.getContext(), "login_type", user.getUser().getThird().getLogin_type());
        }
    }

    public static void clearSP(Context context) {
        SPUtils.clearAllSp(context);
    }

    /**
     * 连接融云
     * @param token
     * @param userName
     * @param userImg
     */
    public static void connectRongIM(String token, final String userName, final String userImg) {
        // Registers the user-info provider only from onSuccess, passing the name and avatar given
        // here. Errors are logged and nothing retries the connection.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            /**
             * 连接融云成功
             * @param userId 当前 token 对应的用户 ID
             */
            @Override
            public void onSuccess(String userId) {
                LogUtil.e("连接融云成功~" + "rongId=" + userId + "userName=" + userName + "\nuserImg=" + userImg);

                updateUserInfo(userName, userImg);


            }

            /**
             * 连接融云失败
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                // A rejected token gets its own log line and other codes share one; neither branch
                // clears the stored token.
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    LogUtil.e("融云连接失败RC_CONN_TOKEN_INCORRECT" + errorCode);
                } else {
                    LogUtil.e("融云连接失败" + errorCode);
                }
            }


            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }

    /**
     * 融云通讯---设置用户信息
     * @param userName
     * @param userImg
     */
    private static void updateUserInfo(final String userName, final String userImg) {
        // The true flag asks RongIM to cache what the provider returns. Lookup order: RongIM's
        // cache first, then the current user built from the captured name and avatar, and
        // otherwise a server request.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                LogUtil.d("userId=" + userId);
                //先取缓存，没有时判断userId是否是当前用户
                UserInfo info = RongUserInfoManager.getInstance().getUserInfo(userId);
                if (info == null) {
                    // userId is parsed as an int and compared with the saved id, which defaults to
                    // 0. Example: a saved id of 42 and userId "42" take the self branch; a
                    // non-numeric userId throws NumberFormatException here.
                    if (SPUtils.getInt(MyApplication.getContext(), "id", 0) == Integer.parseInt(userId)) {
                        //自己,获取当前登陆的账号信息
                        UserInfo userInfo = new UserInfo(userId, userName, Uri.parse(userImg));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);

                        return userInfo;
                    } else {
                        //其他人,由服务器拉取数据
                        requestOthersUserInfoById(userId);
                        // Returns null at once; when the response arrives,
                        // requestOthersUserInfoById pushes the user through refreshUserInfoCache,
                        // so the name and avatar appear later.
                        return null;
                    }


                } else {
                    return info;
                }

            }
        }, true);
    }

    /**
     * 根据userId请求其余用户信息
     *
     * @param userId
     */
    private static void requestOthersUserInfoById(String userId) {


        //request
        Map<String, String> params = new HashMap<>();
        // Sends the other user's uid and the saved login token; if no token is saved, an empty
        // string is sent.
        params.put("uid", userId);
        params.put("token", SPUtils.getStr(MyApplication.getContext(), "token", ""));
        LogUtil.d("请求开始---");
        HttpSimpleUtil.sendPostHttp(API.OTHER_USER_INFO, params, new HttpSimpleUtil.HttpRequestCallback() {
            @Override
            public void onError(String message) {
                LogUtil.d("请求失败---" + message);
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.d("用户信息:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Expects the response shape {"data":{"user":{"nickname","avatar"}}}. A
                    // missing key throws JSONException, which is only printed, so this user never
                    // enters the cache.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    JSONObject userObject = dataObject.getJSONObject("user");
                    String nickname = userObject.getString("nickname");
                    String avatar = userObject.getString("avatar");
                    UserInfo userInfo = new UserInfo(userId, nickname, Uri.parse(avatar));
                    LogUtil.d("id=" + userId + userInfo.getPortraitUri() + userInfo.getName());
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });




    }

    public static boolean isAppRunning(Context context) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks up to 100 running tasks and reports true when any task's top or base activity
        // belongs to this package.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        String MY_PKG_NAME = context.getPackageName();
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME) || info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }

    /**
     * 返回当前程序的签名
     *
     * @param context
     * @return
     */
    public static String sha1(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Hashes only the first signing certificate. Each digest byte becomes two uppercase
            // hex digits plus a colon, so bytes 0x0A and 0xFF build "0A:FF:" and the trailing
            // colon is then cut, giving "0A:FF".
            byte[] signs = packageInfo.signatures[0].toByteArray();
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            byte[] digest = messageDigest.digest(signs);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // & 0xFF turns a negative byte such as -1 into 255 before formatting, giving "FF"
                // rather than "FFFFFFFF".
                String shaHex = Integer.toHexString(digest[i] & 0xFF).toUpperCase(Locale.US);
                // toHexString drops leading zeros, so 0x0A would come out as "A"; this padding
                // keeps every byte two digits wide.
                if (shaHex.length() == 1)
                    hexString.append('0');
                hexString.append(shaHex);
                hexString.append(":");
            }
            String result = hexString.toString();
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached when the package lookup or the SHA1 digest fails, so callers get null.
        return null;
    }

    /**
     * 判断是否登录
     * @param activity
     * @param action
     * @return
     */
    public static boolean goLogin(Context activity, String action) {
        // Login is judged only by a non-empty saved token. When it is missing, the method shows a
        // toast, opens LoginActivity and returns true so the caller can stop its action; a null
        // action gives the generic message, otherwise the action text is appended.
        if (TextUtils.isEmpty(SPUtils.getStr(MyApplication.getContext(), "token", ""))) {
            if (action == null) {

                ToastUtil.toastShortMessage("请登录后进行操作"); //用户点击时
            } else {

                ToastUtil.toastShortMessage("请登录后" + action);
            }

            Intent intent = new Intent(activity, LoginActivity.class);

            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    public static void storeYSFUserInfo(Context context) {
        if (SPUtils.getBoolean(context, "islogin", false)) {
            YSFUserInfo userInfo = new YSFUserInfo();
            // The saved int id, default 0, is turned into a string for the customer-service SDK.
            userInfo.userId = SPUtils.getInt(context, "id", 0)+"";
            // data is a JSON array of real_name, avatar and mobile_phone entries, built by string
            // concatenation from the saved nickname, avatar and phone.
            userInfo.data = "[{\"key\":\"real_name\", \"value\":\"" + SPUtils.getStr(context, "nickname", "") + "\"},{\"key\":\"avatar\", \"value\": \"" + SPUtils.getStr(context, "avatar", "") + "\"},{\"key\":\"mobile_phone\", \"value\":\"" + SPUtils.getStr(context, "phone", "") + "\"}]";
            Unicorn.setUserInfo(userInfo);
        }
    }

    /**
     * Ends the header (refreshFlag 1) or footer (refreshFlag 2) that a failed list request left
     * running. True for a load-more: the caller steps its page back, so the next one asks for the
     * same page.
     */
    public static boolean finishFailedLoad(SmartRefreshLayout srfRefresh, int refreshFlag) {
        // A refreshFlag other than 1 or 2 finishes neither the header nor the footer and returns
        // false.
        if (refreshFlag == 1) {
            srfRefresh.finishRefresh();
        } else if (refreshFlag == 2) {
            srfRefresh.finishLoadMore();
        }
        return refreshFlag == 2;
    }

    /**
     * All three empty views inflate common_no_data1 with the RecyclerView as layout parent but do
     * not attach it. They differ only in the image: t_common_no_data here, t_common_no_comments in
     * getEmptyView2, and the caller's drawable in getEmptyView3.
     */
    public static View getEmptyView1(Context context, RecyclerView recyclerView, String message) {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.common_no_data1, recyclerView, false);
        final ImageView imageView = emptyView.findViewById(R.id.iv_img);
        final TextView textView = emptyView.findViewById(R.id.tv_txt);
        imageView.setImageResource(R.mipmap.t_common_no_data);
        textView.setText(message);
        return emptyView;
    }

    public static View getEmptyView2(Context context, RecyclerView recyclerView, String message) {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.common_no_data1, recyclerView, false);
        final ImageView imageView = emptyView.findViewById(R.id.iv_img);
        final TextView textView = emptyView.findViewById(R.id.tv_txt);
        imageView.setImageResource(R.mipmap.t_common_no_comments);
        textView.setText(message);
        return emptyView;
    }


    public static View getEmptyView3(Context context, RecyclerView recyclerView, int drawable, String message) {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.common_no_data1, recyclerView, false);
        final ImageView imageView = emptyView.findViewById(R.id.iv_img);
        final TextView textView = emptyView.findViewById(R.id.tv_txt);
        imageView.setImageResource(drawable);
        textView.setText(message);
        return emptyView;
    }

    /**
     * 透明状态栏
     *
     * @param activity
     */
    public static void setImgTransparent(boolean isImg, Activity activity) {
        // With isImg true, content is laid out under a transparent status bar; with false, content
        // stays below the bar, status translucency is cleared and LightStatusBarUtils switches to
        // light-bar mode. Below API 21 neither branch changes anything.
        if (isImg) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                // The translucent flags are cleared because setStatusBarColor takes effect only
                // with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and status translucency off.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                LightStatusBarUtils.setLightStatusBar(activity, true);
            }
        }
    }

    public static void installNewApk(Context mActivity, String filePath) {
        try {
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            if (filePath.startsWith("file://")) {
                filePath = filePath.substring(7);
            }
            File file = new File(filePath);
            // After the installer starts, this process is killed, so nothing the caller runs after
            // this call executes. Any exception, such as FileProvider rejecting a path outside its
            // configured roots, shows the reinstall toast instead.
            if (file.exists()) {
                //  通过intent 调用系统安装器
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // detect if above Android 7.0
                if (Build.VERSION.SDK_INT > 23) {
                    // grant read permission
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // set intent's data and type
                intent.setDataAndType(fromFile(mActivity, file),
                        "application/vnd.android.package-archive");
                // start intent
                mActivity.startActivity(intent);
                //  杀死当前进程
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            ToastUtil.toastShortMessage("应用安装失败,重新下载尝试或者去应用市场安装");
        }
    }

    public static Uri fromFile(Context mActivity, File file) {
        Uri fileUri = null;
        if (file != null && mActivity != null) {
            if (Build.VERSION.SDK_INT > 23) {
                fileUri = FileProvider.getUriForFile(mActivity,
                        "com.cn.solvano.fileprovider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }
        }

        return fileUri;
    }

    /**
     * 检测apk是否已经安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return true 已经安装，false 未安装
     */
    public static boolean isInstalled(Context context, String packageName) {
        // Fetches every installed package and compares names one by one, returning true on the
        // first match.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (PackageInfo info : packageInfos) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {

        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    /**
     * 获取版本号名称
     */
    public static String getVersionName(Context context) {
        // Stays the empty string if the package lookup fails.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 通知权限是否开启
     * @return
     */
    public static boolean checkNotifySetting(Context context) {
        // Reports only the app-wide notification switch; per-channel settings are not checked.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}

/*
 * Drives WeChat sign-in through the login screen against the app's server, which hands out a code
 * for each openid. An openid with no phone is sent to phone binding, where one SMS code binds the
 * phone and signs in. A later sign-in with the same openid logs in without binding, and a code
 * already spent is refused.
 */
package com.cn.solvano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.cn.solvano.stubserver.Db;
import com.cn.solvano.ui.activity.login.LoginActivity;
import com.cn.solvano.ui.activity.login.LoginBangPhoneActivity;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat sign-in from LoginActivity: WeChat's answer reaches WXEntryActivity, an unbound WeChat
 * account binds a phone (LoginBangPhoneActivity), a bound one logs straight in.
 */
@RunWith(RobolectricTestRunner.class)
public class WxLoginTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** The login screen back from WeChat, whose answer carried code. */
    private static ActivityController<LoginActivity> signInWith(String code) {
        // The login screen is paused before the response arrives, so the answer reaches the app
        // while that screen is in the background, as on a real trip to WeChat.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup().pause();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        return login.resume();
    }

    @Test
    public void unboundAccountBindsAPhoneThenSignsInDirectly() {
        Db db = AppRun.server().db;
        ActivityController<LoginActivity> login = signInWith(db.wxCode("oWx1000001"));
        // The login screen finishing is the sign that the server asked for a phone; follow then
        // yields the screen it started.
        AppRun.until("the phone binding", () -> login.get().isFinishing());
        LoginBangPhoneActivity bind = AppRun.follow(login.get(), LoginBangPhoneActivity.class).get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13807000031");
        bind.findViewById(R.id.tv_get_checkcode).performClick();
        AppRun.until("the SMS", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = db.lastSmsCode("13807000031");
        // The second tap falls while the countdown is starting; waiting until the label reads 58
        // or less gives any second request time to reach the server before the code is compared.
        bind.findViewById(R.id.tv_get_checkcode).performClick();
        TextView button = bind.findViewById(R.id.tv_get_checkcode);
        AppRun.until("two ticks", () -> button.getText().toString().matches("\\d+S")
                && Integer.parseInt(button.getText().toString().replace("S", "")) <= 58);
        assertEquals("one code for both taps", code, db.lastSmsCode("13807000031"));
        ((EditText) bind.findViewById(R.id.et_input2)).setText(code);
        bind.findViewById(R.id.btn_commit).performClick();
        AppRun.until("the login", bind::isFinishing);
        Db.User user = db.userByMobile("13807000031");
        assertEquals("wx", user.loginType);
        assertEquals("oWx1000001", user.openid);
        assertEquals("微信用户0001", user.nickname);
        assertEquals(user.id, SPUtils.getInt(MyApplication.getContext(), "id", 0));

        // Clearing stored preferences logs the app out, so the next sign-in must come from WeChat
        // again, now with a bound openid.
        SPUtils.clearAllSp(MyApplication.getContext());
        ActivityController<LoginActivity> again = signInWith(db.wxCode("oWx1000001"));
        AppRun.until("the direct login", () -> again.get().isFinishing());
        assertEquals(user.id, SPUtils.getInt(MyApplication.getContext(), "id", 0));
        assertFalse(SPUtils.getStr(MyApplication.getContext(), "token", "").isEmpty());
    }

    @Test
    public void usedCodeIsRefused() {
        String code = AppRun.server().db.wxCode("oWx1000002");
        // Spending the code through the API first makes the app's own attempt with it the second
        // use.
        AppRun.post("api/weixin/login", "code", code, "state", "s");
        ActivityController<LoginActivity> login = signInWith(code);
        AppRun.until("the refusal", () -> "微信授权已失效，请重新授权".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.get().isFinishing());
    }
}

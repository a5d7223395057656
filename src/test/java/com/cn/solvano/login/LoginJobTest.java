/*
 * Runs the login screens as a user would against the app's server, reading the SMS codes it
 * records. An SMS-code login creates and signs in a new user, and a repeated tap while the
 * countdown starts sends no second code. A wrong code is refused, a reset password then logs in,
 * and the agreement screen loads the server's text as HTML.
 */
package com.cn.solvano.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.cn.solvano.AppRun;
import com.cn.solvano.R;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.login.CustomerDealActivity;
import com.cn.solvano.ui.activity.login.LoginActivity;
import com.cn.solvano.ui.activity.login.LoginSetPwdActivity;
import com.cn.solvano.util.SPUtils;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Logging in with an SMS code or a password, resetting a forgotten password, reading the agreement. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * An empty string means no token is stored, that is, nobody is logged in.
     */
    private static String token() {
        return SPUtils.getStr(MyApplication.getContext(), "token", "");
    }

    /** Asks for a code on the screen, as a user does, and returns the code the SMS gateway sent once the screen has its reply. */
    private static String askCode(android.app.Activity activity, String mobile) {
        type(activity, R.id.et_phone, mobile);
        activity.findViewById(R.id.tv_get_checkcode).performClick();
        // The screen's own reply, not only the server's SMS: a late "sent" toast would hide a later one.
        AppRun.until("the SMS code", () -> "验证码已发送".equals(AppRun.toast()));
        // Read only after the wait, since before the screen's reply the server may not yet hold a
        // code for this number.
        return AppRun.server().db.lastSmsCode(mobile);
    }

    @Test
    public void smsCodeLogsInANewUser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A number the server has not seen gets a new account on its first SMS login, with the
        // default nickname checked below.
        type(login, R.id.et_input2, askCode(login, "13811000001"));
        login.findViewById(R.id.btn_commit).performClick();
        AppRun.until("the login", login::isFinishing);
        assertFalse(token().isEmpty());
        assertEquals("用户0001", SPUtils.getStr(MyApplication.getContext(), "nickname", ""));
    }

    @Test
    public void aSecondTapWhileTheCountdownStartsSendsNoSecondCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = askCode(login, "13811000004");
        login.findViewById(R.id.tv_get_checkcode).performClick();
        TextView button = login.findViewById(R.id.tv_get_checkcode);
        // Waiting until the label shows 58 or less gives a second request time to reach the server
        // before the stored code is compared.
        AppRun.until("two ticks", () -> button.getText().toString().matches("\\d+S")
                && Integer.parseInt(button.getText().toString().replace("S", "")) <= 58);
        assertEquals(code, AppRun.server().db.lastSmsCode("13811000004"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        askCode(login, "13811000002");
        // Any text other than the sent code; the screen must stay open and store no token.
        type(login, R.id.et_input2, "000000x");
        login.findViewById(R.id.btn_commit).performClick();
        AppRun.until("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(token().isEmpty());
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_change switches the form to password login, and in that mode tv_get_checkcode opens
        // the reset screen rather than sending a code.
        login.findViewById(R.id.tv_change).performClick();
        login.findViewById(R.id.tv_get_checkcode).performClick();
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        LoginSetPwdActivity reset = Robolectric.buildActivity(LoginSetPwdActivity.class, next).setup().get();
        // Creates the account so it has a password to reset; clearing preferences then logs the
        // app back out before the reset.
        AppRun.login("13811000003");
        SPUtils.clearAllSp(MyApplication.getContext());
        type(reset, R.id.et_code, askCode(reset, "13811000003"));
        type(reset, R.id.et_pwd, "secret123");
        reset.findViewById(R.id.btn_commit).performClick();
        AppRun.until("the new password", reset::isFinishing);

        // The login screen is still in password mode, so et_input2 now takes the password.
        type(login, R.id.et_phone, "13811000003");
        type(login, R.id.et_input2, "secret123");
        login.findViewById(R.id.btn_commit).performClick();
        AppRun.until("the password login", login::isFinishing);
        assertFalse(token().isEmpty());
    }

    @Test
    public void agreementShowsTheServersText() {
        // flag 1 selects the user agreement, as the title check below confirms.
        Intent intent = new Intent(MyApplication.getContext(), CustomerDealActivity.class).putExtra("flag", 1);
        CustomerDealActivity deal = Robolectric.buildActivity(CustomerDealActivity.class, intent).setup().get();
        WebView web = deal.findViewById(R.id.webview);
        // The WebView records its last loadDataWithBaseURL call; waiting for one means the
        // server's text has been handed to it.
        AppRun.until("the agreement", () -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("用户协议", ((TextView) deal.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("社区规范"));
        assertEquals("text/html", Shadows.shadowOf(web).getLastLoadDataWithBaseURL().mimeType);
        assertEquals("utf-8", Shadows.shadowOf(web).getLastLoadDataWithBaseURL().encoding);
    }
}

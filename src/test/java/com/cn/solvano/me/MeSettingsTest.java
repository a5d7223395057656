/*
 * Drives the settings screen under Robolectric against the server from AppRun.server(), with a
 * distinct mobile number for each test so their records stay apart. Each test logs in, builds
 * TMeSetActivity, taps a row or confirms a dialog, and waits with AppRun.until for a toast, a text
 * or a finishing screen. It then checks the server's Db records and the SPUtils preferences the
 * app writes. The helpers settings(), dialog() and password() are shared by the tests, and
 * password() reads the dialog that the settings row opened.
 */
package com.cn.solvano.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cn.solvano.AppRun;
import com.cn.solvano.R;
import com.cn.solvano.bean.login.User;
import com.cn.solvano.shop.Shop;
import com.cn.solvano.stubserver.Db;
import com.cn.solvano.ui.activity.me.TMeAddrListActivity;
import com.cn.solvano.ui.activity.me.TMeCommitOpinionActivity;
import com.cn.solvano.ui.activity.me.TMeEditAddrActivity;
import com.cn.solvano.ui.activity.me.TMeSetActivity;
import com.cn.solvano.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings: addresses, password, WeChat, feedback, version check and log out. */
@RunWith(RobolectricTestRunner.class)
public class MeSettingsTest {

    /**
     * Calls AppRun.server() once before any test; every test then reads and edits that same
     * server's db.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Builds and sets up the settings screen for the session of the user logged in last, then
     * passes one AppRun.until with an always-true condition before returning it.
     */
    private static TMeSetActivity settings() {
        TMeSetActivity set = Robolectric.buildActivity(TMeSetActivity.class).setup().get();
        AppRun.until("the settings", () -> true);
        return set;
    }

    /**
     * Looks up the most recently shown dialog on each call, so it always returns whatever dialog
     * the last click opened.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The address list: empty at first, then reloaded on the edit screen's AddrEvent after an add. */
    @Test
    public void myAddressListReloadsAfterAnAdd() {
        AppRun.login("13910000406");
        TMeSetActivity set = settings();
        Shop.tap(set.findViewById(R.id.rl_addr));
        TMeAddrListActivity list = AppRun.follow(set, TMeAddrListActivity.class).get();
        // The empty-list text must appear before the add, which shows the list loaded and started
        // empty for this new user.
        AppRun.until("my empty address list", () -> AppRun.withText(list, "暂无收货地址~") != null);

        Shop.tap(list.findViewById(R.id.tv_right));
        TMeEditAddrActivity add = AppRun.follow(list, TMeEditAddrActivity.class).get();
        ((EditText) add.findViewById(R.id.et_name)).setText("陈一");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13910000406");
        ((EditText) add.findViewById(R.id.et_street)).setText("望京街1号");
        Shop.tap(add.findViewById(R.id.tv_pca));
        // The province, city and district picker is a DialogFragment found under the tag
        // "support".
        DialogFragment pca = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("support");
        // Its wheels start at the first province, city and district once their lists load.
        long loaded = System.currentTimeMillis() + 1500;
        // Waits by wall clock rather than on a view: the condition turns true only once 1500 ms
        // have passed since loaded was computed.
        AppRun.until("the cities and districts", () -> System.currentTimeMillis() > loaded);
        // Confirming keeps the wheels' first entries as the chosen region.
        Shop.tap(pca.getView().findViewById(R.id.tv_confirm));
        Shop.tap(add.findViewById(R.id.tv_right));
        // The check is made on the list screen behind the edit screen, so the new name appearing
        // there means the list reloaded after the save.
        AppRun.until("the new address in my list", () -> AppRun.withText(list, "陈一") != null);
        assertTrue(add.isFinishing());
    }

    @Test
    public void changeMyPassword() {
        User login = AppRun.login("13910000401");
        // me is the server's own record object, so later reads of me.password show what the server
        // stored.
        Db.User me = AppRun.server().db.users.get(login.getUser().getId());
        TMeSetActivity set = settings();
        // The first change sends an empty old password and still expects success.
        password(set, "", "abc12345", "abc12345");
        AppRun.until("the password to be set", () -> "密码修改成功".equals(AppRun.toast()));
        assertEquals("abc12345", me.password);

        // Changing it again needs the old one; a wrong one, a repeat that differs or a short one is refused.
        String[][] refused = {{"abc00000", "xyz98765", "xyz98765", "原密码错误"},
                {"abc12345", "xyz98765", "xyz98766", "两次输入的密码不一致"}, {"abc12345", "12345", "12345", "密码至少6位"}};
        // Each refused triple is tried in turn; tried[3] is both the wait's label and the exact
        // toast expected.
        for (String[] tried : refused) {
            password(set, tried[0], tried[1], tried[2]);
            AppRun.until(tried[3], () -> tried[3].equals(AppRun.toast()));
        }
        // None of the refused attempts changed the stored password.
        assertEquals("abc12345", me.password);
        password(set, "abc12345", "xyz98765", "xyz98765");
        AppRun.until("the password to change", () -> "xyz98765".equals(me.password));
    }

    /** Types the old, new and repeated password into the settings' dialog and confirms. */
    private static void password(TMeSetActivity set, String old, String fresh, String again) {
        // Gives queued work from the previous attempt a turn before the next dialog opens, so
        // dialog() below finds the new one.
        AppRun.until("the next turn", () -> true);
        set.findViewById(R.id.rl_pwd).performClick();
        ((EditText) dialog().findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) dialog().findViewById(R.id.et_new_pwd)).setText(fresh);
        ((EditText) dialog().findViewById(R.id.et_re_pwd)).setText(again);
        // The positive button submits; the caller waits for the outcome.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void unbindWeChat() {
        User login = AppRun.login("13910000402");
        // Binds WeChat on the server through the API, using a code the db makes for openid-402,
        // before any screen opens.
        AppRun.post("api/my/account/bindWx", "token", login.getToken(), "code", AppRun.server().db.wxCode("openid-402"), "state", "s");
        // Logs in a second time after binding, so the session the settings screen reads is one
        // made after the bind.
        AppRun.login("13910000402");
        Db.User me = AppRun.server().db.users.get(login.getUser().getId());
        TMeSetActivity set = settings();
        assertEquals("已绑定", AppRun.text(set, R.id.tv_wx_state));
        set.findViewById(R.id.rl_wx).performClick();
        // The WeChat row asks for confirmation, and the positive button confirms the unbind.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until("WeChat to be unbound", () -> "未绑定".equals(AppRun.text(set, R.id.tv_wx_state)));
        // Unbinding empties both the server's loginType and the app's login_type preference.
        assertEquals("", me.loginType);
        assertEquals("", SPUtils.getStr(set, "login_type", ""));
    }

    @Test
    public void sendFeedback() {
        AppRun.login("13910000403");
        TMeSetActivity set = settings();
        set.findViewById(R.id.rl_opinion).performClick();
        TMeCommitOpinionActivity opinion = AppRun.follow(set, TMeCommitOpinionActivity.class).get();
        // The counter does not stop the typing at 200; the server refuses more.
        ((EditText) opinion.findViewById(R.id.et_input)).setText(new String(new char[201]).replace('\0', '好'));
        // tv_right submits the 201-character text built above.
        opinion.findViewById(R.id.tv_right).performClick();
        AppRun.until("the refusal", () -> "反馈内容不能超过200字".equals(AppRun.toast()));
        // A refused submit leaves the feedback screen open.
        assertFalse(opinion.isFinishing());
        ((EditText) opinion.findViewById(R.id.et_input)).setText("希望能按品种筛选附近的宠物");
        // The counter shows length/200: the 13 characters typed give "13/200".
        assertEquals("13/200", AppRun.text(opinion, R.id.tv_num));
        opinion.findViewById(R.id.tv_right).performClick();
        AppRun.until("the feedback to be sent", opinion::isFinishing);
        assertEquals("提交成功，感谢您的宝贵意见建议！", AppRun.toast());
        Db db = AppRun.server().db;
        // The newest feedback is the last entry of db.feedback.
        Db.Feedback sent = db.feedback.get(db.feedback.size() - 1);
        assertEquals("希望能按品种筛选附近的宠物", sent.content);
        // The sender's uid must match the user behind the token the app saved.
        assertEquals(db.userByToken(SPUtils.getStr(opinion, "token", "")).id, sent.uid);
    }

    @Test
    public void checkForANewVersion() {
        AppRun.login("13910000404");
        TMeSetActivity set = settings();
        set.findViewById(R.id.rl_version).performClick();
        // Against this server the version check ends in the up-to-date toast.
        AppRun.until("the version check", () -> "当前已是最新版本".equals(AppRun.toast()));
    }

    @Test
    public void logOut() {
        String token = AppRun.login("13910000405").getToken();
        TMeSetActivity set = settings();
        set.findViewById(R.id.tv_logout).performClick();
        // Confirms the log-out dialog.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until("the log out", set::isFinishing);
        // Log-out clears the saved token and islogin, and the server no longer maps the old token
        // to any user.
        assertEquals("", SPUtils.getStr(set, "token", ""));
        assertFalse(SPUtils.getBoolean(set, "islogin", false));
        assertNull(AppRun.server().db.userByToken(token));
    }
}

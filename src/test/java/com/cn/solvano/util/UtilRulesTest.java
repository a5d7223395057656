/*
 * Calls the app's utility helpers directly rather than through screens: exact decimal sums, date
 * checks and month lists, a GET call echoed back by the stub server, and the stored login fields
 * that AppUtil.goLogin reads. The GET test adds its own echo route to the shared server. The login
 * test stores a user and then clears it, so its second half depends on the first.
 */
package com.cn.solvano.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.cn.solvano.AppRun;
import com.cn.solvano.bean.login.User;
import com.cn.solvano.http.HttpSimpleUtil;
import com.cn.solvano.ui.activity.login.LoginActivity;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under many jobs: money sums, dates, GET parameters, and the stored login that the login gate reads. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void moneySumsAreExact() {
        // With plain doubles, 0.1 + 0.2 gives 0.30000000000000004; a delta of 0 demands exactly
        // 0.3.
        assertEquals(0.3, CalculateUtil.add(0.1, 0.2), 0);
        assertEquals(20.6, CalculateUtil.add(20.5, 0.1), 0);
    }

    @Test
    public void datesThatDoNotParseGiveNoDay() {
        assertTrue(TimeUtil.isToday(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), "yyyy-MM-dd"));
        // Text that does not match the pattern counts as not today instead of throwing.
        assertFalse(TimeUtil.isToday("明天", "yyyy-MM-dd"));
        // Both ends are included, so January to March gives three months.
        assertEquals(java.util.Arrays.asList("2020/01", "2020/02", "2020/03"), TimeUtil.getTimeList("2020/01", "2020/03"));
        // If either end fails to parse, the result is null, not an empty or partial list.
        assertNull(TimeUtil.getTimeList("2020/01", "今年三月份"));
        assertNull(TimeUtil.getTimeList("20xx/01", "2020/03"));
    }

    @Test
    public void getParametersReachTheServerAsTyped() {
        // The echo route joins both parameters with "|", so the assertion sees exactly what
        // arrived after decoding.
        AppRun.server().route("api/test/echo", req -> req.str("q") + "|" + req.str("page"));
        java.util.Map<String, String> params = new java.util.LinkedHashMap<>();
        // A space, &, =, + and # would split or cut a query string unless encoded; they must
        // arrive unchanged.
        params.put("q", "猫 & 狗=1+1#");
        params.put("page", "2");
        // A one-element array lets the anonymous callback hand back its result, which until then
        // polls for.
        String[] reply = new String[1];
        HttpSimpleUtil.sendGetHttp(AppRun.server().baseUrl() + "api/test/echo", params, new HttpSimpleUtil.HttpRequestCallback() {
            @Override
            public void onSuccess(String response) {
                reply[0] = response;
            }

            @Override
            public void onError(String msg) {
                reply[0] = msg;
            }
        });
        AppRun.until("the reply", () -> reply[0] != null);
        // The reply is the server's JSON envelope, and its data field carries the echoed text.
        assertEquals("猫 & 狗=1+1#|2", new Gson().fromJson(reply[0], com.google.gson.JsonObject.class).get("data").getAsString());
    }

    @Test
    public void storedLoginOpensTheGateUntilCleared() {
        Application app = RuntimeEnvironment.getApplication();
        User user = new Gson().fromJson("{\"token\":\"t1\",\"user\":{\"id\":7,\"nickname\":\"小白\",\"username\":\"13800000000\","
                + "\"avatar\":\"a\",\"rong_token\":\"\",\"third\":{\"login_type\":\"wx\"}}}", User.class);
        // storeLoginInfo spreads the nested user fields, such as id, nickname and
        // third.login_type, into separate preference keys.
        AppUtil.storeLoginInfo(user);
        assertEquals(7, SPUtils.getInt(app, "id", 0));
        assertEquals("小白", SPUtils.getStr(app, "nickname", ""));
        assertEquals("wx", SPUtils.getStr(app, "login_type", ""));
        assertTrue(SPUtils.getBoolean(app, "islogin", false));
        // With islogin stored as true, goLogin returns false.
        assertFalse(AppUtil.goLogin(app, null));

        AppUtil.clearSP(app);
        assertEquals("", SPUtils.getStr(app, "token", ""));
        // The second call gets a real activity because it is expected to start the login screen,
        // which is then read from that activity's shadow.
        Activity screen = Robolectric.buildActivity(Activity.class).create().get();
        assertTrue(AppUtil.goLogin(screen, null));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Covers the fans, follows and blacklist screens against the AppRun server. Each test creates
 * users by logging them in, then edits their follows or blacklist sets in Db directly. The user
 * logged in last is the one whose screen is shown, so each test logs the viewer in after the
 * others. Rows are found by display name, and Ui.row climbs to the list row for checks within a
 * row. Three tests share one helper for failed refreshes and load-mores.
 */
package com.cn.solvano.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.solvano.AppRun;
import com.cn.solvano.R;
import com.cn.solvano.stubserver.Db;
import com.cn.solvano.ui.activity.home.TOthersMainPageActivity;
import com.cn.solvano.ui.activity.me.TMeBlackListActivity;
import com.cn.solvano.ui.activity.me.TMeFansActivity;
import com.cn.solvano.ui.activity.me.TMeFocusActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My fans, the users I follow, and my blacklist. */
@RunWith(RobolectricTestRunner.class)
public class MeUsersTest {

    /**
     * Calls AppRun.server() once before the tests.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static Db.User user(String mobile) {
        // Logs in as mobile and returns that user's server record, so every call also makes that
        // user the current session.
        return AppRun.server().db.users.get(AppRun.login(mobile).getUser().getId());
    }

    @Test
    public void fansAndFollowsShowWhoFollowsWhom() {
        Db.User friend = user("13910000302");
        Db.User fan = user("13910000303");
        Db.User star = user("13910000304");
        Db.User me = user("13910000301");
        // friend and me follow each other, fan follows only me, and me follows star one way.
        friend.follows.add(me.id);
        me.follows.add(friend.id);
        fan.follows.add(me.id);
        me.follows.add(star.id);

        TMeFansActivity fans = Robolectric.buildActivity(TMeFansActivity.class).setup().get();
        // Each displayed name ends in the last four digits of the user's mobile.
        AppRun.until("my fans", () -> AppRun.withText(fans, "用户0303") != null);
        View friendRow = Ui.row(AppRun.withText(fans, "用户0302"));
        View fanRow = Ui.row(AppRun.withText(fans, "用户0303"));
        // The mutual follow shows 互相关注 with no 回关 button, the one-way fan shows 回关, and star, who
        // does not follow me, is absent.
        assertNotNull(AppRun.withText(friendRow, "互相关注"));
        assertNull(AppRun.withText(friendRow, "回关"));
        assertNotNull(AppRun.withText(fanRow, "回关"));
        assertNull(AppRun.withText(fans, "用户0304"));

        TMeFocusActivity follows = Robolectric.buildActivity(TMeFocusActivity.class).setup().get();
        AppRun.until("the users I follow", () -> AppRun.withText(follows, "用户0304") != null);
        assertNotNull(AppRun.withText(Ui.row(AppRun.withText(follows, "用户0304")), "已关注"));
        assertNotNull(AppRun.withText(Ui.row(AppRun.withText(follows, "用户0302")), "互相关注"));
        assertNull(AppRun.withText(follows, "用户0303"));
        // Tapping star's avatar starts TOthersMainPageActivity with star's id as the uid extra.
        Ui.row(AppRun.withText(follows, "用户0304")).findViewById(R.id.iv_img).performClick();
        Intent page = shadowOf(follows).getNextStartedActivity();
        assertEquals(TOthersMainPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(star.id, page.getIntExtra("uid", 0));
    }

    @Test
    public void fansComeTenAPage() {
        Db.User star = user("13910000320");
        // Eleven fans, mobiles ending 321 to 331, so a first page of ten leaves one for page two.
        for (int i = 21; i <= 31; i++) {
            user("139100003" + i).follows.add(star.id);
        }
        // Logs star back in so the screen lists star's fans.
        user("13910000320");
        TMeFansActivity fans = Robolectric.buildActivity(TMeFansActivity.class).setup().get();
        RecyclerView list = fans.findViewById(R.id.rcv_content);
        AppRun.until("a page of fans", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 10);
        ((SmartRefreshLayout) fans.findViewById(R.id.srf_refresh)).autoLoadMore();
        // Load-more must bring exactly the eleventh fan.
        AppRun.until("the next page", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 11);
    }

    @Test
    public void failedFansLoadsStopSpinningAndAreAskedAgain() {
        Db.User star = user("13910000340");
        // Eleven fans again, so the helper's page two holds one user.
        for (int i = 41; i <= 51; i++) {
            user("139100003" + i).follows.add(star.id);
        }
        user("13910000340");
        failedLoadsAreAskedAgain(TMeFansActivity.class, "api/my/user/fans");
    }

    @Test
    public void failedFollowsLoadsStopSpinningAndAreAskedAgain() {
        Db.User me = user("13910000360");
        // Eleven follows, mobiles ending 361 to 371.
        for (int i = 61; i <= 71; i++) {
            me.follows.add(user("139100003" + i).id);
        }
        user("13910000360");
        failedLoadsAreAskedAgain(TMeFocusActivity.class, "api/my/user/follows");
    }

    @Test
    public void failedBlacklistLoadsStopSpinningAndAreAskedAgain() {
        Db.User me = user("13910000380");
        // Eleven blacklisted users, mobiles ending 381 to 391.
        for (int i = 81; i <= 91; i++) {
            me.blacklist.add(user("139100003" + i).id);
        }
        user("13910000380");
        failedLoadsAreAskedAgain(TMeBlackListActivity.class, "api/my/black/users");
    }

    /** With 11 users listed at path: a refresh and a load-more that fail end their spinners, and the next load-more brings page 2. */
    private static void failedLoadsAreAskedAgain(Class<? extends android.app.Activity> screen, String path) {
        android.app.Activity users = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = users.findViewById(R.id.rcv_content);
        SmartRefreshLayout refresh = users.findViewById(R.id.srf_refresh);
        // Runs only once the first page of ten is in, so the failures start from a full first
        // page.
        AppRun.until("a page of users", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 10);
        AppRun.failedLoads(refresh, path, true);
        refresh.autoLoadMore();
        // A load-more after the failures must still bring the eleventh user.
        AppRun.until("the next page", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 11);
    }

    @Test
    public void removeAUserFromMyBlacklist() {
        Db.User troll = user("13910000312");
        Db.User me = user("13910000311");
        me.blacklist.add(troll.id);

        TMeBlackListActivity list = Robolectric.buildActivity(TMeBlackListActivity.class).setup().get();
        AppRun.until("my blacklist", () -> AppRun.withText(list, "用户0312") != null);
        // Taps the 移出 button inside the troll's own row.
        AppRun.withText(Ui.row(AppRun.withText(list, "用户0312")), "移出").performClick();
        AppRun.until("the user to leave the list", () -> AppRun.withText(list, "用户0312") == null);
        assertEquals("移出黑名单成功~", AppRun.toast());
        // Removal drops the id from the server's blacklist set and leaves the list showing its
        // empty text.
        assertFalse(me.blacklist.contains(troll.id));
        assertNotNull(AppRun.withText(list, "暂无数据~"));
    }
}

/*
 * Drives another user's page in Robolectric against the shared test server. Each test logs in one
 * user whose data it seeds, then logs in a second user as the viewer, opens the page by uid and
 * waits with AppRun.until for the server's replies. It then asserts on the views and on the
 * server's Db. Seeding edits Db while holding its monitor. Every test uses its own phone numbers,
 * so its users never meet another test's users on the run-wide server.
 */
package com.cn.solvano;

import static com.cn.solvano.AppRun.text;
import static com.cn.solvano.AppRun.texts;
import static com.cn.solvano.PostDetailTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.solvano.bean.login.User;
import com.cn.solvano.stubserver.Db;
import com.cn.solvano.ui.activity.home.TOtherPetInfoActivity;
import com.cn.solvano.ui.activity.home.TOthersMainPageActivity;

import io.rong.imkit.userInfoCache.RongUserInfoManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Another user's page (TOthersMainPageActivity): their profile, pets and posts; following them,
 * liking and viewing a pet, messaging, reporting and blocking them.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherUserTest {

    /**
     * Starting the server first sets the base-url properties before any app class reads them.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Logs in mobile as a user with a signature, two posts and a pet. */
    private static User owner(String mobile) {
        // The owner logs in first so the server has a record to decorate; the viewer's later login
        // replaces the stored session, so the page is seen by someone else.
        User owner = AppRun.login(mobile);
        Db db = AppRun.server().db;
        // The signature and pet are added under the db lock, so the change lands as one step
        // against other code that synchronises on db.
        synchronized (db) {
            Db.User user = db.users.get(owner.getUser().getId());
            user.signature = "爱猫人士";
            Db.Pet pet = new Db.Pet();
            // db.next gives the pet its id; uid ties it to the owner, so it shows in this page's
            // pet list.
            pet.id = db.next("pet");
            pet.uid = user.id;
            pet.name = "豆豆";
            pet.sex = "公";
            pet.birthday = "2022-03-01";
            pet.breed = 11;
            pet.vaccine = 1;
            pet.sterilize = 1;
            pet.status = 2;
            db.pets.add(pet);
        }
        PostDetailTest.newPost(owner.getUser().getId(), 1, "第一次洗澡");
        PostDetailTest.newPost(owner.getUser().getId(), 2, "追尾巴");
        return owner;
    }

    private static TOthersMainPageActivity open(User user) {
        TOthersMainPageActivity a = Robolectric.buildActivity(TOthersMainPageActivity.class,
                new Intent().putExtra("uid", user.getUser().getId())).setup().get();
        // Waiting on the nickname means the profile reply has arrived and been bound; asserting
        // earlier would read the layout's initial text.
        AppRun.until("the page", () -> text(a, R.id.tv_nickname).equals(user.getUser().getNickname()));
        return a;
    }

    @Test
    public void pageShowsProfilePetsAndPostsOpensPetAndChat() {
        User owner = owner("13807000021");
        AppRun.login("13807000022");
        TOthersMainPageActivity a = open(owner);
        assertEquals("爱猫人士", text(a, R.id.tv_desc));
        assertEquals("2", text(a, R.id.tv_dy_num));
        RecyclerView posts = a.findViewById(R.id.rcv_dy);
        // Three items for two posts: the adapter holds one extra item ahead of the posts, so row 1
        // is the newest post, 追尾巴, created second.
        AppRun.until("the posts", () -> posts.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(posts, 1)).contains("追尾巴"));
        View pet = row(a.findViewById(R.id.rcv_pet), 0);
        assertTrue(texts(pet).contains("豆豆"));
        assertTrue(texts(pet).contains("英国短毛猫"));

        // follow fails unless this click asked for TOtherPetInfoActivity; the assertions below
        // check how the pet's coded breed, sterilize and status fields are shown.
        pet.performClick();
        Activity info = AppRun.follow(a, TOtherPetInfoActivity.class).get();
        assertEquals("豆豆", text(info, R.id.tv_nickname));
        assertEquals("英国短毛猫", text(info, R.id.tv_cate));
        assertEquals("已绝育", text(info, R.id.tv_cut));
        assertEquals("找玩伴", text(info, R.id.tv_status));

        // Messaging is checked through the chat library's user cache: the wait ends once it holds
        // an entry for the owner's id, whose name must be the profile nickname.
        a.findViewById(R.id.btn_send_msg).performClick();
        // until() also idles the main looper, which re-enables ButterKnife's clicks for later tests
        AppRun.until("the chat", () -> RongUserInfoManager.getInstance().getUserInfo("" + owner.getUser().getId()) != null);
        assertEquals(owner.getUser().getNickname(),
                RongUserInfoManager.getInstance().getUserInfo("" + owner.getUser().getId()).getName());
    }

    @Test
    public void followUnfollowAndLikeAPet() {
        User owner = owner("13807000023");
        User me = AppRun.login("13807000024");
        TOthersMainPageActivity a = open(owner);
        // mine is the server's record object, so the follow-list checks below see what the server
        // changed.
        Db.User mine = AppRun.server().db.users.get(me.getUser().getId());
        assertEquals("+关注", text(a, R.id.tv_focus_or_not));
        a.findViewById(R.id.tv_focus_or_not).performClick();
        AppRun.until("following", () -> text(a, R.id.tv_focus_or_not).equals("已关注"));
        assertTrue(mine.follows.contains(owner.getUser().getId()));
        // Following also leaves the owner a fans notice naming the viewer.
        assertTrue(PostDetailTest.noticed(owner.getUser().getId(), "fans", me.getUser().getId()));
        a.findViewById(R.id.tv_focus_or_not).performClick();
        AppRun.until("not following", () -> text(a, R.id.tv_focus_or_not).equals("+关注"));
        assertFalse(mine.follows.contains(owner.getUser().getId()));

        View pet = row(a.findViewById(R.id.rcv_pet), 0);
        pet.findViewById(R.id.rl_like).performClick();
        // The row is looked up again on each check, because the like reply may rebind the list and
        // replace row 0's view.
        AppRun.until("the pet like", () -> text(row(a.findViewById(R.id.rcv_pet), 0), R.id.tv_like_sum).equals("喜欢1"));
        // The last pet in Db is this test's, since owner() appended it most recently.
        Db.Pet liked = AppRun.server().db.pets.get(AppRun.server().db.pets.size() - 1);
        assertTrue(liked.lovers.contains(me.getUser().getId()));
        // A second like is refused with a toast: the count stays 喜欢1 and the lover list keeps one
        // entry.
        row(a.findViewById(R.id.rcv_pet), 0).findViewById(R.id.rl_like).performClick();
        AppRun.until("the refusal", () -> "你已经赞过TA了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("喜欢1", text(row(a.findViewById(R.id.rcv_pet), 0), R.id.tv_like_sum));
        assertEquals(1, liked.lovers.size());
    }

    @Test
    public void reportAndBlockTheUser() {
        User owner = owner("13807000025");
        User me = AppRun.login("13807000026");
        TOthersMainPageActivity a = open(owner);
        a.findViewById(R.id.iv_more).performClick();
        // The more button opens a sheet tagged police that offers both report and block.
        View sheet = PostDetailTest.dialog(a, "police");
        sheet.findViewById(R.id.tv_police).performClick();
        // Row 1 of the reason list is the category the server stores as 垃圾广告.
        row(sheet.findViewById(R.id.rcv_txt), 1).performClick();
        ((EditText) sheet.findViewById(R.id.et_content)).setText("发广告");
        sheet.findViewById(R.id.tv_commit).performClick();
        AppRun.until("the report", () -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        Db.Report report = AppRun.server().db.reports.get(AppRun.server().db.reports.size() - 1);
        assertEquals("user", report.kind);
        assertEquals(owner.getUser().getId(), report.target);
        assertEquals("垃圾广告", report.cate);

        // Blocking opens a fresh sheet, so the report sheet's fragment must be gone first.
        AppRun.until("the sheet to close", () -> a.getSupportFragmentManager().findFragmentByTag("police") == null);
        a.findViewById(R.id.iv_more).performClick();
        PostDetailTest.dialog(a, "police").findViewById(R.id.tv_black).performClick();
        AppRun.until("the block", () -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppRun.server().db.users.get(me.getUser().getId()).blacklist.contains(owner.getUser().getId()));
    }

    @Test
    public void pageOfAnUnknownUserCloses() {
        AppRun.login("13807000027");
        // uid 99999 names no seeded user, so the page must toast the refusal and finish.
        Activity a = Robolectric.buildActivity(TOthersMainPageActivity.class, new Intent().putExtra("uid", 99999)).setup().get();
        AppRun.until("the page to close", a::isFinishing);
        assertEquals("用户不存在或被禁用", ShadowToast.getTextOfLatestToast());
    }

    /** Follow, message and more do nothing while the profile has not come (here: it failed). */
    @Test
    public void buttonsWaitForTheProfile() {
        User owner = owner("13814000021");
        User me = AppRun.login("13814000022");
        // The profile request fails with HTTP 500 here. The until with a true condition only idles
        // the looper, which turns ButterKnife clicks back on before the next button.
        AppRun.failing("api/user/index", () -> {
            TOthersMainPageActivity a = Robolectric.buildActivity(TOthersMainPageActivity.class,
                    new Intent().putExtra("uid", owner.getUser().getId())).setup().get();
            AppRun.until("the failure", () -> "网络错误(500)".equals(ShadowToast.getTextOfLatestToast()));
            for (int id : new int[]{R.id.tv_focus_or_not, R.id.btn_send_msg, R.id.iv_more}) {
                a.findViewById(id).performClick();
                AppRun.until("clicks back on", () -> true);
            }
            // No sheet opened; the follow check below runs after the route is restored, against
            // the live server record.
            assertEquals(null, a.getSupportFragmentManager().findFragmentByTag("police"));
        });
        assertFalse(AppRun.server().db.users.get(me.getUser().getId()).follows.contains(owner.getUser().getId()));
    }

    /** Posts come ten a page, each in its place; a page that fails closes the footer and comes on the next try. */
    @Test
    public void postsPageOnAfterAFailure() {
        User owner = owner("13814000023");
        // Ten more posts make twelve: the first page of ten plus the extra item gives 11, all
        // twelve give 13.
        for (int i = 3; i <= 12; i++) {
            PostDetailTest.newPost(owner.getUser().getId(), 1, "第" + i + "条");
        }
        AppRun.login("13814000024");
        TOthersMainPageActivity a = open(owner);
        RecyclerView posts = a.findViewById(R.id.rcv_dy);
        AppRun.until("the first page", () -> posts.getAdapter().getItemCount() == 11);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = a.findViewById(R.id.srf_refresh);
        // The failed load-more must still end its spinner, and the same page must come on the next
        // try. Rows 11 and 12 then hold the two oldest posts, in order, with none skipped or
        // repeated.
        AppRun.failing("api/user/dynamic", () -> {
            refresh.autoLoadMore();
            assertTrue(AppRun.spinning(refresh));
            AppRun.until("the failed page to end", () -> !AppRun.spinning(refresh));
        });
        refresh.autoLoadMore();
        AppRun.until("the second page", () -> posts.getAdapter().getItemCount() == 13);
        // Scrolling lays out the last rows so their views exist to be read.
        posts.scrollToPosition(12);
        assertTrue(texts(row(posts, 11)).contains("追尾巴"));
        assertTrue(texts(row(posts, 12)).contains("第一次洗澡"));
    }
}

/*
 * Drives the post detail screen under Robolectric against the stub server that AppRun starts once
 * for the class. The helpers put posts straight into the server's Db under its lock, add comments
 * through the comments API, and scan notices, while open builds the activity from a post id and
 * waits for its text. Each test logs in an author, seeds a post, then logs in the viewer, so the
 * screen acts as the last user logged in. Tests wait on views with AppRun.until rather than assume
 * a request has finished, then read the server's Db to check what the screen sent.
 */
package com.cn.solvano;

import static com.cn.solvano.AppRun.text;
import static com.cn.solvano.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.solvano.bean.login.User;
import com.cn.solvano.stubserver.Db;
import com.cn.solvano.ui.activity.home.TDyDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A picture post's screen (TDyDetailActivity): reading it and its comments, liking it, commenting,
 * replying, liking a comment and reporting the post.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    @BeforeClass
    public static void server() {
        // Starting the server before any test lets the helpers below reach AppRun.server().db at
        // once; the returned server is not kept here.
        AppRun.server();
    }

    /** A post by uid in the server's state (no screen of the app publishes one). */
    static Db.Post newPost(int uid, int type, String content) {
        Db db = AppRun.server().db;
        // The server runs its handlers holding this same db, so holding it here keeps any request
        // from seeing the post before it is in posts.
        synchronized (db) {
            Db.Post post = new Db.Post();
            post.id = db.next("post");
            post.uid = uid;
            post.type = type;
            post.content = content;
            // The cover is a URL on the stub server built from the new id, and it is also the
            // post's only picture.
            post.cover = AppRun.server().baseUrl() + "static/post_" + post.id + ".png";
            post.pic_list.add(post.cover);
            post.create_at = Db.now();
            // The Db.Post object itself goes into posts, so tests can read fields such as likers
            // from post and see the server's current state with no reload.
            db.posts.add(post);
            return post;
        }
    }

    /** A comment (or with parent, a reply) by user, posted over the server's API. */
    static int comment(User user, Db.Post post, String content, int parent) {
        // A parent of 0 sends an empty comment_id, which makes a top-level comment. The returned
        // data.id can be passed back as parent: first = comment(user, post, text, 0), then
        // comment(user, post, reply, first).
        return AppRun.post("api/comments/index", "dynamic_id", "" + post.id, "content", content,
                "comment_id", parent == 0 ? "" : "" + parent, "token", user.getToken())
                .getAsJsonObject("data").get("id").getAsInt();
    }

    /**
     * Scans the server's notices under the db lock and returns true at the first one addressed to
     * uid, of that type, sent by from; an empty list gives false.
     */
    static boolean noticed(int uid, String type, int from) {
        synchronized (AppRun.server().db) {
            for (Db.Notice notice : AppRun.server().db.notices) {
                if (notice.uid == uid && notice.type.equals(type) && notice.from_uid == from) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The row at position of the list, laid out. */
    static View row(RecyclerView list, int position) {
        // The holder only exists once the RecyclerView has laid out that adapter position, so the
        // wait keeps the next line from reading itemView off null.
        AppRun.until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dialog the activity shows under tag, once its view is there. */
    static View dialog(AppCompatActivity activity, String tag) {
        // A fragment can be found by its tag before its view has been made, so both are waited for
        // before the view is returned.
        AppRun.until("the " + tag + " dialog", () -> {
            DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    static TDyDetailActivity open(Db.Post post) {
        // setup() takes the activity through create, start and resume, with the post id as the
        // "dyId" extra; the wait on tv_content means the detail request has answered.
        TDyDetailActivity a = Robolectric.buildActivity(TDyDetailActivity.class,
                new Intent().putExtra("dyId", post.id)).setup().get();
        AppRun.until("the post", () -> text(a, R.id.tv_content).equals(post.content));
        return a;
    }

    @Test
    public void readPostAndLikeIt() {
        User author = AppRun.login("13807000001");
        Db.Post post = newPost(author.getUser().getId(), 1, "今天带豆豆去公园");
        comment(author, post, "欢迎来玩", 0);
        // The viewer logs in last, so the screen's like below is made as this user, not the
        // author.
        User me = AppRun.login("13807000002");
        TDyDetailActivity a = open(post);
        assertEquals(author.getUser().getNickname(), text(a, R.id.tv_title));
        AppRun.until("the comments", () -> text(a, R.id.tv_commend_sum_txt).equals("共1条评论"));
        assertTrue(texts(a.findViewById(R.id.rcv_commend_level1)).contains("欢迎来玩"));

        View bar = a.findViewById(R.id.ll_zan_commend);
        // A first tap adds the viewer to post.likers and sends the author a "hot" notice from the
        // viewer; a second tap takes the like back and the count returns to 0.
        bar.findViewById(R.id.iv_zan).performClick();
        AppRun.until("the like", () -> text(bar, R.id.tv_zan_sum).equals("1"));
        assertTrue(post.likers.contains(me.getUser().getId()));
        assertTrue(noticed(author.getUser().getId(), "hot", me.getUser().getId()));
        bar.findViewById(R.id.iv_zan).performClick();
        AppRun.until("the unlike", () -> text(bar, R.id.tv_zan_sum).equals("0"));
        assertTrue(post.likers.isEmpty());
    }

    @Test
    public void commentReplyAndLikeAComment() {
        User author = AppRun.login("13807000003");
        Db.Post post = newPost(author.getUser().getId(), 1, "新买的猫爬架");
        int first = comment(author, post, "欢迎评论", 0);
        comment(author, post, "先占个楼", first);
        User me = AppRun.login("13807000004");
        TDyDetailActivity a = open(post);
        // The count reads 共2条评论 for one comment and one reply, so replies are counted with
        // top-level comments.
        AppRun.until("the comments", () -> text(a, R.id.tv_commend_sum_txt).equals("共2条评论"));
        EditText input = a.findViewById(R.id.et_input);

        input.setText("好漂亮");
        a.findViewById(R.id.tv_send).performClick();
        // After the send the count rises to 3 and the new comment is row 0, so top-level comments
        // are listed newest first and the author's first comment moves to row 1.
        AppRun.until("my comment", () -> text(a, R.id.tv_commend_sum_txt).equals("共3条评论"));
        RecyclerView list = a.findViewById(R.id.rcv_commend_level1);
        assertTrue(texts(row(list, 0)).contains("好漂亮"));
        assertTrue(noticed(author.getUser().getId(), "comment", me.getUser().getId()));

        // Tapping a row makes the next send a reply to that comment: the hint names its author,
        // and the newest entry in comments has parent equal to first.
        row(list, 1).performClick();
        assertEquals("回复:" + author.getUser().getNickname(), input.getHint().toString());
        input.setText("在哪买的");
        a.findViewById(R.id.tv_send).performClick();
        AppRun.until("my reply", () -> texts(row(list, 1)).contains("在哪买的"));
        // Row 1's replies must hold both the new reply and the earlier one, so the screen adds the
        // reply rather than replacing the list.
        assertTrue("the earlier reply stays", texts(row(list, 1)).contains("先占个楼"));
        synchronized (AppRun.server().db) {
            Db.Comment reply = AppRun.server().db.comments.get(AppRun.server().db.comments.size() - 1);
            assertEquals(first, reply.parent);
            assertEquals("在哪买的", reply.content);
        }

        row(list, 1).findViewById(R.id.rl_zan).performClick();
        AppRun.until("the comment like", () -> text(row(list, 1), R.id.tv_zan_sum).equals("1"));
        synchronized (AppRun.server().db) {
            // Checks every comment, replies included: only the one with id first may list the
            // viewer among its likers.
            for (Db.Comment c : AppRun.server().db.comments) {
                assertEquals(c.id == first, c.likers.contains(me.getUser().getId()));
            }
        }
    }

    @Test
    public void reportThePost() {
        User author = AppRun.login("13807000005");
        Db.Post post = newPost(author.getUser().getId(), 1, "出售幼猫");
        User me = AppRun.login("13807000006");
        TDyDetailActivity a = open(post);
        // rl_more opens the report sheet, which the activity shows under the tag "dy".
        a.findViewById(R.id.rl_more).performClick();
        View sheet = dialog(a, "dy");

        // Committing before a reason is chosen is refused with a toast; row 3 of the reason list
        // is then chosen, and the stored cate shows which category that row sends.
        sheet.findViewById(R.id.tv_commit).performClick();
        AppRun.until("the refusal", () -> "请选择举报原因".equals(ShadowToast.getTextOfLatestToast()));
        row(sheet.findViewById(R.id.rcv_txt), 3).performClick();
        ((EditText) sheet.findViewById(R.id.et_content)).setText("卖猫的广告");
        sheet.findViewById(R.id.tv_commit).performClick();
        AppRun.until("the report", () -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        Db.Report report = AppRun.server().db.reports.get(AppRun.server().db.reports.size() - 1);
        assertEquals(me.getUser().getId(), report.uid);
        assertEquals("dynamic", report.kind);
        assertEquals(post.id, report.target);
        assertEquals("垃圾广告", report.cate);
        assertEquals("卖猫的广告", report.content);

        // A second report of the same post by the same user, here with another cate, is answered
        // with this message in data.
        assertEquals("你已经举报过了，我们会尽快处理", AppRun.post("api/dynamic/complaint", "dynamic_id", "" + post.id,
                "cate", "其他", "token", me.getToken()).get("data").getAsString());

        // The API's other post report, with pictures, files the same kind of report.
        Db.Post puppy = newPost(author.getUser().getId(), 1, "出售幼犬");
        // Goes through the app's own Retrofit service and blocks on its first emission; the report
        // it files keeps the picture name as sent in pics.
        assertEquals("举报成功", com.cn.solvano.http.ApiRetrofit.getInstance().getApiService()
                .sendToPolice(puppy.id, "其他", "卖狗的广告", "a.png", me.getToken()).blockingFirst().getData());
        report = AppRun.server().db.reports.get(AppRun.server().db.reports.size() - 1);
        assertEquals(me.getUser().getId(), report.uid);
        assertEquals("dynamic", report.kind);
        assertEquals(puppy.id, report.target);
        assertEquals("a.png", report.pics);
    }

    /** A logged-out user's like or send opens the login screen; once logged in, the send goes through. */
    @Test
    public void loggedOutUserIsSentToLogInThenComments() {
        User author = AppRun.login("13807000009");
        Db.Post post = newPost(author.getUser().getId(), 1, "晒太阳");
        comment(author, post, "舒服", 0);
        // Clearing the app's shared preferences logs the screen out, while the server keeps the
        // post and its comment.
        com.cn.solvano.util.SPUtils.clearAllSp(com.cn.solvano.ui.MyApplication.getContext());
        TDyDetailActivity a = open(post);
        RecyclerView list = a.findViewById(R.id.rcv_commend_level1);
        // Liking a comment while logged out must start the login screen instead of sending the
        // like.
        row(list, 0).findViewById(R.id.rl_zan).performClick();
        AppRun.follow(a, com.cn.solvano.ui.activity.login.LoginActivity.class);

        ((EditText) a.findViewById(R.id.et_input)).setText("我也想晒");
        a.findViewById(R.id.tv_send).performClick();
        AppRun.follow(a, com.cn.solvano.ui.activity.login.LoginActivity.class);
        // Once logged in, the same send goes through and the count moves from the author's one
        // comment to 2.
        AppRun.login("13814000011");
        AppRun.until("clicks back on", () -> true);
        a.findViewById(R.id.tv_send).performClick();
        AppRun.until("my comment", () -> text(a, R.id.tv_commend_sum_txt).equals("共2条评论"));
    }

    /** A comment page that fails closes the footer, and the next load-more asks for it again. */
    @Test
    public void commentPageLoadsAgainAfterAFailure() {
        User author = AppRun.login("13814000012");
        Db.Post post = newPost(author.getUser().getId(), 1, "十二条评论");
        // Twelve comments, 评论1 first: page 1 holds the newest 10 (评论12 down to 评论3), so a second
        // page must bring 评论2 and 评论1.
        for (int i = 1; i <= 12; i++) {
            comment(author, post, "评论" + i, 0);
        }
        TDyDetailActivity a = open(post);
        RecyclerView list = a.findViewById(R.id.rcv_commend_level1);
        AppRun.until("the first page", () -> list.getAdapter().getItemCount() == 10);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = a.findViewById(R.id.srf_refresh);
        androidx.core.widget.NestedScrollView nsv = a.findViewById(R.id.nsv);
        AppRun.failing("api/comments/lists", () -> {
            // Scrolling to the bottom starts a load-more while comments/lists fails; the spinner
            // has to start and then stop once the failure comes back.
            nsv.scrollTo(0, 100000);
            assertTrue(AppRun.spinning(refresh));
            AppRun.until("the failed page to end", () -> !AppRun.spinning(refresh));
        });
        // The retry must ask for the page that failed: the list reaches 12 rows and 评论1, the
        // oldest, lands last at row 11.
        refresh.autoLoadMore();
        AppRun.until("the second page", () -> list.getAdapter().getItemCount() == 12);
        assertTrue(texts(row(list, 11)).contains("评论1"));
    }

    /** A post whose author has blocked the viewer, or that is gone, is not shown: the screen closes. */
    @Test
    public void postNotShownToWhomItsAuthorBlocked() {
        User author = AppRun.login("13807000007");
        Db.Post post = newPost(author.getUser().getId(), 1, "只给朋友看");
        User me = AppRun.login("13807000008");
        // The author blocks the viewer through the API before the screen opens, so the detail
        // request is refused.
        AppRun.post("api/user/block", "to_uid", "" + me.getUser().getId(), "token", author.getToken());
        Activity a = Robolectric.buildActivity(TDyDetailActivity.class, new Intent().putExtra("dyId", post.id)).setup().get();
        AppRun.until("the screen to close", a::isFinishing);
        assertEquals("动态不允许展示", ShadowToast.getTextOfLatestToast());
        assertFalse(text(a, R.id.tv_content).contains("只给朋友看"));
    }
}

/*
 * Tests the video post screen and its comment sheet against the server: likes and comments reach
 * its db, comments page by ten with retry after a failed page, replies land on the right comment
 * after rows shift, sends that needed a login or failed go through on the next tap, and a closed
 * sheet reports no errors. Each test logs in an author to create the post and its comments, then
 * logs in a second account to act as the viewer. The screen comes through open, which waits until
 * the author's name shows, and the sheet through PostDetailTest.dialog under the tag "comments".
 */
package com.cn.solvano;

import static com.cn.solvano.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.solvano.bean.login.User;
import com.cn.solvano.stubserver.Db;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.home.TDyVideoDetailActivity;
import com.cn.solvano.ui.activity.login.LoginActivity;
import com.cn.solvano.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A video post's screen (TDyVideoDetailActivity) and its comment sheet (TDyVideoCommentsDialogFragment). */
@RunWith(RobolectricTestRunner.class)
public class VideoPostTest {

    /**
     * Gets the server running once for the whole class.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Returns only once the player header shows the author's nickname, which means the post's
     * details have arrived.
     */
    private static TDyVideoDetailActivity open(Db.Post post, User author) {
        TDyVideoDetailActivity a = Robolectric.buildActivity(TDyVideoDetailActivity.class, new Intent()
                .putExtra("dyId", post.id).putExtra("videoUrl", post.cover)).setup().get();
        View player = a.findViewById(R.id.video_player);
        AppRun.until("the video post", () -> text(player, R.id.tv_user_name).equals(author.getUser().getNickname()));
        return a;
    }

    @Test
    public void watchLikeAndComment() {
        User author = AppRun.login("13807000011");
        // The author's id goes on the post; the second argument is passed to
        // PostDetailTest.newPost as it stands.
        Db.Post post = PostDetailTest.newPost(author.getUser().getId(), 2, "豆豆学会握手了");
        // From here the viewer is the session user, so the like and comment below must be stored
        // under this id.
        User me = AppRun.login("13807000012");
        TDyVideoDetailActivity a = open(post, author);
        View bar = a.findViewById(R.id.ll_zan_commend);
        assertEquals("0", text(bar, R.id.tv_commend_sum));

        bar.findViewById(R.id.iv_zan).performClick();
        AppRun.until("the like", () -> text(bar, R.id.tv_zan_sum).equals("1"));
        // Checks the server's record, not just the label.
        assertTrue(post.likers.contains(me.getUser().getId()));

        ((EditText) a.findViewById(R.id.et_input)).setText("太聪明了");
        a.findViewById(R.id.tv_send).performClick();
        AppRun.until("the comment", () -> text(bar, R.id.tv_commend_sum).equals("1"));
        // Read under the db's lock so the list is not changed by the server while the last comment
        // is taken.
        synchronized (AppRun.server().db) {
            Db.Comment comment = AppRun.server().db.comments.get(AppRun.server().db.comments.size() - 1);
            assertEquals(post.id, comment.postId);
            assertEquals(me.getUser().getId(), comment.uid);
            assertEquals("太聪明了", comment.content);
        }
    }

    @Test
    public void commentSheetPagesThroughEveryComment() {
        User author = AppRun.login("13807000013");
        Db.Post post = PostDetailTest.newPost(author.getUser().getId(), 2, "猫咪跳舞");
        // Twelve comments make more than one page of 10.
        for (int i = 1; i <= 12; i++) {
            PostDetailTest.comment(author, post, "评论" + i, 0);
        }
        AppRun.login("13807000014");
        TDyVideoDetailActivity a = open(post, author);
        a.findViewById(R.id.iv_commend).performClick();
        View sheet = PostDetailTest.dialog(a, "comments");
        AppRun.until("the first page", () -> text(sheet, R.id.tv_sum).equals("共12条评论"));
        RecyclerView list = sheet.findViewById(R.id.rcv_content);
        assertEquals(10, list.getAdapter().getItemCount());
        // The newest comment comes first, so row 0 holds "评论12" and, after the second page, row 11
        // holds "评论1".
        assertTrue(AppRun.texts(PostDetailTest.row(list, 0)).contains("评论12"));

        // A page that fails closes the footer, and the next load-more asks for it again.
        SmartRefreshLayout refresh = sheet.findViewById(R.id.srf_refresh);
        // Scrolling to the end inside the failing block starts a load-more that must fail and stop
        // its footer.
        AppRun.failing("api/comments/lists", () -> {
            list.scrollBy(0, 100000);
            assertTrue(AppRun.spinning(refresh));
            AppRun.until("the failed page to end", () -> !AppRun.spinning(refresh));
        });
        // The retry asks for page 2 again and brings the remaining two.
        refresh.autoLoadMore();
        AppRun.until("the second page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        assertTrue(AppRun.texts(PostDetailTest.row(list, 11)).contains("评论1"));

        ((EditText) sheet.findViewById(R.id.et_input)).setText("第十三条");
        sheet.findViewById(R.id.tv_send).performClick();
        // The count in the header follows the new comment, 12 + 1 = 13.
        AppRun.until("the new count", () -> text(sheet, R.id.tv_sum).equals("共13条评论"));
    }

    /** The follow icon does nothing before the post has come; a send sent to log in first goes through after it. */
    @Test
    public void followBeforeThePostAndSendAfterLoggingIn() {
        User author = AppRun.login("13814000001");
        Db.Post post = PostDetailTest.newPost(author.getUser().getId(), 2, "狗狗冲浪");
        User me = AppRun.login("13814000002");
        // With the detail request failing, the follow icon is tapped before any post arrived;
        // afterwards the viewer must follow nobody.
        AppRun.failing("api/dynamic/detail", () -> {
            TDyVideoDetailActivity early = Robolectric.buildActivity(TDyVideoDetailActivity.class, new Intent()
                    .putExtra("dyId", post.id).putExtra("videoUrl", post.cover)).setup().get();
            AppRun.until("the failure", () -> "网络错误(500)".equals(AppRun.toast()));
            early.findViewById(R.id.video_player).findViewById(R.id.iv_is_focus).performClick();
        });
        assertTrue(AppRun.server().db.users.get(me.getUser().getId()).follows.isEmpty());

        TDyVideoDetailActivity a = open(post, author);
        // Clearing stored preferences ends the session, so the send must lead to the login screen
        // first.
        SPUtils.clearAllSp(MyApplication.getContext());
        ((EditText) a.findViewById(R.id.et_input)).setText("好酷");
        a.findViewById(R.id.tv_send).performClick();
        AppRun.follow(a, LoginActivity.class);
        AppRun.login("13814000002");
        // Lets queued work run once after the login before the send is tapped again.
        AppRun.until("clicks back on", () -> true);
        a.findViewById(R.id.tv_send).performClick();
        AppRun.until("the comment", () -> text(a.findViewById(R.id.ll_zan_commend), R.id.tv_commend_sum).equals("1"));
    }

    /**
     * In the sheet, more replies land on their comment after a new comment moved the rows, and a
     * reply is followed by plain comments again.
     */
    @Test
    public void commentSheetRepliesThenComments() {
        User author = AppRun.login("13814000003");
        Db.Post post = PostDetailTest.newPost(author.getUser().getId(), 2, "猫咪打哈欠");
        // Two top-level comments, each then given three replies, make 2 + 6 = 8.
        int older = PostDetailTest.comment(author, post, "第一条", 0);
        int newer = PostDetailTest.comment(author, post, "第二条", 0);
        for (int i = 1; i <= 3; i++) {
            PostDetailTest.comment(author, post, "一楼回复" + i, older);
            PostDetailTest.comment(author, post, "二楼回复" + i, newer);
        }
        AppRun.login("13814000004");
        TDyVideoDetailActivity a = open(post, author);
        a.findViewById(R.id.iv_commend).performClick();
        View sheet = PostDetailTest.dialog(a, "comments");
        AppRun.until("the comments", () -> text(sheet, R.id.tv_sum).equals("共8条评论"));
        RecyclerView list = sheet.findViewById(R.id.rcv_content);
        list.scrollToPosition(1);
        // Before the new comment, the older comment sits at row 1.
        PostDetailTest.row(list, 1).findViewById(R.id.tv_see_more).performClick();
        AppRun.until("the first comment's replies", () -> AppRun.texts(PostDetailTest.row(list, 1)).contains("一楼回复3"));

        EditText input = sheet.findViewById(R.id.et_input);
        input.setText("新评论");
        sheet.findViewById(R.id.tv_send).performClick();
        AppRun.until("the new comment", () -> text(sheet, R.id.tv_sum).equals("共9条评论"));
        // The new comment takes a row above, so row 1 now holds the newer comment and its replies
        // must load there.
        list.scrollToPosition(1);
        PostDetailTest.row(list, 1).findViewById(R.id.tv_see_more).performClick();
        AppRun.until("the second comment's replies", () -> AppRun.texts(PostDetailTest.row(list, 1)).contains("二楼回复3"));

        // Tapping the row picks its comment as the reply target for the next send.
        PostDetailTest.row(list, 1).performClick();
        input.setText("回复二楼");
        sheet.findViewById(R.id.tv_send).performClick();
        AppRun.until("the reply", () -> AppRun.texts(PostDetailTest.row(list, 1)).contains("回复二楼"));
        input.setText("再说一句");
        sheet.findViewById(R.id.tv_send).performClick();
        AppRun.until("a comment again", () -> text(sheet, R.id.tv_sum).equals("共10条评论"));
        synchronized (AppRun.server().db) {
            Db.Comment last = AppRun.server().db.comments.get(AppRun.server().db.comments.size() - 1);
            assertEquals("再说一句", last.content);
            // The send after a reply is stored as a plain comment, with parent 0.
            assertEquals(0, last.parent);
        }
    }

    /**
     * The sheet takes no reply once closed; a send sent to log in first, or one that failed, goes
     * through later; a pull refreshes however few comments are shown, and a failed one ends.
     */
    @Test
    public void commentSheetAfterClosingLoggingInAndFailures() {
        User author = AppRun.login("13814000005");
        Db.Post post = PostDetailTest.newPost(author.getUser().getId(), 2, "鹦鹉说你好");
        PostDetailTest.comment(author, post, "沙发", 0);
        AppRun.login("13814000006");
        TDyVideoDetailActivity a = open(post, author);
        FragmentManager fm = a.getSupportFragmentManager();
        List<Throwable> uncaught = new ArrayList<>();
        // Collects errors that RxJava could not deliver, which a closed sheet's late reply could
        // cause.
        RxJavaPlugins.setErrorHandler(uncaught::add);
        try {
            a.findViewById(R.id.iv_commend).performClick();
            // Makes the dialog fragment added before it is looked up by tag, and its removal done
            // before the wait.
            fm.executePendingTransactions();
            ((DialogFragment) fm.findFragmentByTag("comments")).dismiss();
            fm.executePendingTransactions();
            // Gives the comment request time to answer after the sheet has closed.
            long replied = System.currentTimeMillis() + 1500;
            AppRun.until("the page's reply", () -> System.currentTimeMillis() > replied);
        } finally {
            // Restores RxJava's default handler even when the block above failed, so other tests
            // are not affected.
            RxJavaPlugins.reset();
        }
        // No error may have been raised by the reply arriving after the dismiss.
        assertEquals(new ArrayList<>(), uncaught);

        a.findViewById(R.id.iv_commend).performClick();
        View sheet = PostDetailTest.dialog(a, "comments");
        AppRun.until("the comments", () -> text(sheet, R.id.tv_sum).equals("共1条评论"));
        EditText input = sheet.findViewById(R.id.et_input);
        // Ends the session so this send, from inside the sheet, goes to the login screen first.
        SPUtils.clearAllSp(MyApplication.getContext());
        input.setText("来了");
        sheet.findViewById(R.id.tv_send).performClick();
        AppRun.follow(a, LoginActivity.class);
        AppRun.login("13814000006");
        AppRun.until("clicks back on", () -> true);
        // After logging in again, the same send button must now post the comment, making 2.
        sheet.findViewById(R.id.tv_send).performClick();
        AppRun.until("the comment", () -> text(sheet, R.id.tv_sum).equals("共2条评论"));

        // A failed send shows the error toast; the text stays, so the plain tap after the block
        // posts it, making 3.
        AppRun.failing("api/comments/index", () -> {
            input.setText("又来了");
            sheet.findViewById(R.id.tv_send).performClick();
            AppRun.until("the failure", () -> "网络错误(500)".equals(AppRun.toast()));
        });
        sheet.findViewById(R.id.tv_send).performClick();
        AppRun.until("the retried comment", () -> text(sheet, R.id.tv_sum).equals("共3条评论"));

        // Added on the server directly, so only a refresh can show it.
        PostDetailTest.comment(author, post, "楼主来了", 0);
        SmartRefreshLayout refresh = sheet.findViewById(R.id.srf_refresh);
        // Only a few comments show, yet the pull must still reload the list.
        AppRun.pullToRefresh(refresh);
        AppRun.until("the refreshed list", () -> AppRun.texts(sheet.findViewById(R.id.rcv_content)).contains("楼主来了"));
        // A refresh that fails must still stop its spinner.
        AppRun.failing("api/comments/lists", () -> {
            AppRun.pullToRefresh(refresh);
            assertTrue(AppRun.spinning(refresh));
            AppRun.until("the failed refresh to end", () -> !AppRun.spinning(refresh));
        });
    }
}

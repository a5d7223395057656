package com.cn.solvano;

import static com.cn.solvano.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.solvano.bean.login.User;
import com.cn.solvano.stubserver.Db;
import com.cn.solvano.ui.activity.home.TDyVideoDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A video post's screen (TDyVideoDetailActivity) and its comment sheet (TDyVideoCommentsDialogFragment). */
@RunWith(RobolectricTestRunner.class)
public class VideoPostTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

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
        Db.Post post = PostDetailTest.newPost(author.getUser().getId(), 2, "豆豆学会握手了");
        User me = AppRun.login("13807000012");
        TDyVideoDetailActivity a = open(post, author);
        View bar = a.findViewById(R.id.ll_zan_commend);
        assertEquals("0", text(bar, R.id.tv_commend_sum));

        bar.findViewById(R.id.iv_zan).performClick();
        AppRun.until("the like", () -> text(bar, R.id.tv_zan_sum).equals("1"));
        assertTrue(post.likers.contains(me.getUser().getId()));

        ((EditText) a.findViewById(R.id.et_input)).setText("太聪明了");
        a.findViewById(R.id.tv_send).performClick();
        AppRun.until("the comment", () -> text(bar, R.id.tv_commend_sum).equals("1"));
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
        assertTrue(AppRun.texts(PostDetailTest.row(list, 0)).contains("评论12"));

        list.scrollBy(0, 100000);
        AppRun.until("the second page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        assertTrue(AppRun.texts(PostDetailTest.row(list, 11)).contains("评论1"));

        ((EditText) sheet.findViewById(R.id.et_input)).setText("第十三条");
        sheet.findViewById(R.id.tv_send).performClick();
        AppRun.until("the new count", () -> text(sheet, R.id.tv_sum).equals("共13条评论"));
    }
}

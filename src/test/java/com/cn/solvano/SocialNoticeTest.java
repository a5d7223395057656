package com.cn.solvano;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.solvano.stubserver.Db;
import com.cn.solvano.ui.activity.MainActivity;
import com.cn.solvano.ui.activity.home.TDyDetailActivity;
import com.cn.solvano.ui.activity.msg.TMsgCommentsAtActivity;
import com.cn.solvano.ui.activity.msg.TMsgFansFocusActivity;
import com.cn.solvano.ui.activity.msg.TMsgHotActivity;
import com.cn.solvano.ui.customer_view.BottomBarTab;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The message tab: unread counts from others' actions, and the notification lists that read them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SocialNoticeTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @After
    public void close() {
        SocialRun.closeAll();
    }

    /** J23, J24, J25, J28: likes, comments, a mention in another's comment and new fans show as counts, then as lists that clear them. */
    @Test
    public void messageTab() {
        // This user's nickname goes into the mention below, so the notice has to be read back
        // under the same name the server gave at login.
        String nickname = AppRun.login("13800030021").getUser().getNickname();
        Db.Post camping = SocialRun.addPost(2, "周末去露营");
        // A second user comments on user 2's post and mentions the first user. That comment
        // becomes the mention notice counted later.
        AppRun.login("13600000005");
        TDyDetailActivity other = PostDetailTest.open(camping);
        ((TextView) other.findViewById(R.id.et_input)).setText("@" + nickname + " 快来看");
        other.findViewById(R.id.tv_send).performClick();
        // Wait until the server has stored the comment before switching users, so the mention
        // exists when the counts are fetched.
        AppRun.until("the comment", () -> AppRun.server().db.commentCount(camping.id) == 1);

        int me = AppRun.login("13800030021").getUser().getId();
        Db db = AppRun.server().db;
        Db.Post mine = SocialRun.addPost(me, "我家猫会握手");
        Db.Pet pet = new Db.Pet();
        // The notices are added under the db's lock, which the server holds while it answers, so a
        // request never sees only part of them.
        synchronized (db) {
            pet.id = db.next("pet");
            pet.uid = me;
            pet.name = "团子";
            db.pets.add(pet);
            // Two likes (one on a post, one on a pet), a comment and a new fan. With the earlier
            // mention that makes 5 unread: likes 2, comments and mentions 2, fans 1.
            notice(db, me, "hot", 2, mine.id, 0, "");
            notice(db, me, "hot", 3, 0, pet.id, "");
            notice(db, me, "comment", 4, mine.id, 0, "好可爱！");
            notice(db, me, "fans", 6, 0, 0, "");
        }
        MainActivity main = SocialRun.open(MainActivity.class);
        // The message tab is the bottom bar's third child.
        BottomBarTab tab = (BottomBarTab) ((android.view.ViewGroup) main.findViewById(R.id.ll_bottom_bar)).getChildAt(2);
        AppRun.until("the unread counts", () -> tab.getUnreadCount() == 5);
        View dot = tab.getChildAt(1);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals("a red dot on the white bar", Color.parseColor("#F44336"),
                ((GradientDrawable) dot.getBackground()).getColor().getDefaultColor());
        tab.performClick();
        assertEquals("2", shown(main, R.id.tv_hot_num));
        assertEquals("2", shown(main, R.id.tv_comments_at_num));
        assertEquals("1", shown(main, R.id.tv_fans_focus_num));
        // No system notices were added, so that badge is hidden rather than showing 0.
        assertEquals(View.GONE, main.findViewById(R.id.tv_system_num).getVisibility());

        RecyclerView hot = list(main, R.id.rl_hot, TMsgHotActivity.class, 2);
        // Row 0 is the notice added later, the pet like from user 3.
        assertEquals("布偶小姐", SocialRun.text(hot, 0, R.id.tv_nickname));
        assertEquals("赞了你的宠物", SocialRun.text(hot, 0, R.id.tv_label));
        assertEquals("团子", SocialRun.text(hot, 0, R.id.tv_dy_content));
        assertEquals("赞了你的动态", SocialRun.text(hot, 1, R.id.tv_label));
        assertEquals(mine.content, SocialRun.text(hot, 1, R.id.tv_dy_content));
        // Opening the likes list reads its 2 notices: 5 - 2 = 3.
        AppRun.until("the likes read", () -> tab.getUnreadCount() == 3);
        assertEquals(View.GONE, main.findViewById(R.id.tv_hot_num).getVisibility());
        // Row 1 is the like on the post, and tapping it must open that post by id.
        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The detail is started from the list's own activity, not from main.
        Intent detail = shadowOf((Activity) hot.getContext()).getNextStartedActivity();
        assertEquals(TDyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(mine.id, detail.getIntExtra("dyId", 0));

        RecyclerView comments = list(main, R.id.rl_comments_at, TMsgCommentsAtActivity.class, 2);
        assertEquals("评论了你的动态", SocialRun.text(comments, 0, R.id.tv_label));
        assertEquals("好可爱！", SocialRun.text(comments, 0, R.id.tv_content));
        assertEquals("提到了你", SocialRun.text(comments, 1, R.id.tv_label));
        assertEquals("@" + nickname + " 快来看", SocialRun.text(comments, 1, R.id.tv_content));

        RecyclerView fans = list(main, R.id.rl_fans, TMsgFansFocusActivity.class, 1);
        assertEquals("暹罗先生", SocialRun.text(fans, 0, R.id.tv_nickname));
        assertEquals("关注了你", SocialRun.text(fans, 0, R.id.tv_label));
        // Opening the comments list (2) and the fans list (1) reads the remaining 3.
        AppRun.until("all read", () -> tab.getUnreadCount() == 0);
    }

    /** J23: a notification list comes 10 a page, and each page read clears only its own. */
    @Test
    public void noticesComeTenAPage() {
        int me = AppRun.login("13800030022").getUser().getId();
        Db db = AppRun.server().db;
        Db.Post mine = SocialRun.addPost(me, "我家狗会坐下");
        synchronized (db) {
            // Eleven likes is one more than a page of 10, so page 2 holds exactly 1.
            for (int i = 0; i < 11; i++) {
                notice(db, me, "hot", 2, mine.id, 0, "");
            }
        }
        MainActivity main = SocialRun.open(MainActivity.class);
        BottomBarTab tab = (BottomBarTab) ((android.view.ViewGroup) main.findViewById(R.id.ll_bottom_bar)).getChildAt(2);
        AppRun.until("the unread likes", () -> tab.getUnreadCount() == 11);
        tab.performClick();
        RecyclerView hot = list(main, R.id.rl_hot, TMsgHotActivity.class, 10);
        // Only the 10 rows shown are read: 11 - 10 = 1.
        AppRun.until("page 1 read", () -> tab.getUnreadCount() == 1);
        ((SmartRefreshLayout) ((Activity) hot.getContext()).findViewById(R.id.srf_refresh)).autoLoadMore();
        AppRun.until("page 2", () -> hot.getAdapter().getItemCount() == 11);
        AppRun.until("all read", () -> tab.getUnreadCount() == 0);
    }

    @Test
    public void aFailedLikesListLoadStopsSpinningAndIsAskedAgain() {
        failedLoadsAreAskedAgain("13800030023", "hot", TMsgHotActivity.class);
    }

    @Test
    public void aFailedCommentsListLoadStopsSpinningAndIsAskedAgain() {
        failedLoadsAreAskedAgain("13800030024", "comment", TMsgCommentsAtActivity.class);
    }

    @Test
    public void aFailedFansListLoadStopsSpinningAndIsAskedAgain() {
        failedLoadsAreAskedAgain("13800030025", "fans", TMsgFansFocusActivity.class);
    }

    /** With 11 notices of type: a refresh and a load-more that fail end their spinners, and the next load-more brings page 2. */
    private static void failedLoadsAreAskedAgain(String mobile, String type, Class<? extends Activity> screen) {
        int me = AppRun.login(mobile).getUser().getId();
        Db db = AppRun.server().db;
        Db.Post mine = SocialRun.addPost(me, "我家兔子会跳");
        synchronized (db) {
            for (int i = 0; i < 11; i++) {
                // A fans notice points at no post, so its postId stays 0.
                notice(db, me, type, 2, "fans".equals(type) ? 0 : mine.id, 0, "好可爱！");
            }
        }
        Activity list = SocialRun.open(screen);
        RecyclerView rows = list.findViewById(R.id.rcv_content);
        SmartRefreshLayout refresh = list.findViewById(R.id.srf_refresh);
        AppRun.until("page 1", () -> rows.getAdapter().getItemCount() == 10);
        // After the failed loads, a plain load-more must still fetch page 2: 10 + 1 = 11 rows.
        AppRun.failedLoads(refresh, "api/notice/lists", true);
        refresh.autoLoadMore();
        AppRun.until("page 2", () -> rows.getAdapter().getItemCount() == 11);
    }

    /**
     * One unread notice for uid, caused by user from. A postId or petId of 0 means none. Callers
     * hold the db's lock.
     */
    private static void notice(Db db, int uid, String type, int from, int postId, int petId, String content) {
        Db.Notice notice = new Db.Notice();
        notice.id = db.next("notice");
        notice.uid = uid;
        notice.type = type;
        notice.from_uid = from;
        notice.postId = postId;
        notice.petId = petId;
        notice.content = content;
        notice.create_at = Db.now();
        db.notices.add(notice);
    }

    /**
     * The text of a count badge, failing if the badge is hidden.
     */
    private static String shown(MainActivity main, int id) {
        TextView view = main.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        return view.getText().toString();
    }

    /** Taps an entry of the message tab and waits for the list it opens to show rows. */
    private static RecyclerView list(MainActivity main, int entry, Class<? extends Activity> type, int rows) {
        main.findViewById(entry).performClick();
        // The list opens in an activity of its own. It is registered so closeAll destroys it after
        // the test.
        RecyclerView list = SocialRun.opened(AppRun.follow(main, type)).findViewById(R.id.rcv_content);
        AppRun.until(type.getSimpleName() + "'s rows", () -> list.getAdapter().getItemCount() == rows);
        return list;
    }
}

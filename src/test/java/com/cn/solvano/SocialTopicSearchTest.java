/*
 * Drives a topic's page and the home search screen through Robolectric, seeding posts and users
 * straight into the server's db and then reading what the screens' lists show. Each test signs in,
 * adds data with its own topics, keywords and mobile numbers, opens an activity, and waits with
 * AppRun.until for the server's replies to reach the lists before asserting. The db is shared by
 * later tests, so the refresh test removes the posts it added. Every activity opened through
 * SocialRun is closed after each test, so none of them keeps taking events.
 */
package com.cn.solvano;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.solvano.stubserver.Db;
import com.cn.solvano.ui.activity.MainActivity;
import com.cn.solvano.ui.activity.home.TDyDetailActivity;
import com.cn.solvano.ui.activity.home.THomeSearchActivity;
import com.cn.solvano.ui.activity.home.TopicListActivity;
import com.cn.solvano.ui.fragment.search.SearchDyFragment;
import com.cn.solvano.ui.fragment.search.SearchTopicFragment;
import com.cn.solvano.ui.fragment.search.SearchUserFragment;
import com.cn.solvano.ui.fragment.topic.TopicList2Fragment;
import com.cn.solvano.ui.fragment.topic.TopicListFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A topic's page and the search screen, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SocialTopicSearchTest {

    /**
     * Gets the server running once for the whole class, before any test opens a screen that calls
     * it.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @After
    public void close() {
        // Without this, activities from an earlier test would go on reacting to later server
        // replies.
        SocialRun.closeAll();
    }

    /** J18: a topic opened by name (as a banner does) heads with its post count; 热门 lists by likes, 最新 by time. */
    @Test
    public void topicPage() {
        // Every request below runs as this account.
        AppRun.login("13800030011");
        Db.Post liked = SocialRun.addPost(2, "阿飞学会了等红灯 #城市遛狗", "#城市遛狗");
        // Two likers give this post the higher like count, so the 热门 list must put it first and
        // show "2" in its row.
        liked.likers.addAll(Arrays.asList(1, 3));
        Db.Post newer = SocialRun.addPost(4, "大白在地铁站门口等我下班 #城市遛狗", "#城市遛狗");
        // The extra names the topic without its '#', yet the header below must show it with one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class).putExtra("topic", "城市遛狗");
        TopicListActivity page = SocialRun.opened(Robolectric.buildActivity(TopicListActivity.class, intent).setup());
        TextView sum = page.findViewById(R.id.tv_sum);
        // Both posts added above carry this topic, so the header is expected to count 2.
        AppRun.until("the topic's head", () -> "2条动态".equals(sum.getText().toString()));
        assertEquals("#城市遛狗", ((TextView) page.findViewById(R.id.tv_topic)).getText().toString());

        // Each tab is its own fragment with its own list; they are found by class, not by
        // position.
        RecyclerView hot = AppRun.fragment(page.getSupportFragmentManager(), TopicListFragment.class).getView().findViewById(R.id.rcv_content);
        RecyclerView latest = AppRun.fragment(page.getSupportFragmentManager(), TopicList2Fragment.class).getView().findViewById(R.id.rcv_content);
        AppRun.until("both lists", () -> hot.getAdapter().getItemCount() == 2 && latest.getAdapter().getItemCount() == 2);
        assertEquals(liked.content, SocialRun.text(hot, 0, R.id.tv_content));
        assertEquals("2", SocialRun.text(hot, 0, R.id.tv_watch));
        // The post added second is the newer one, so the 最新 list must put it first.
        assertEquals(newer.content, SocialRun.text(latest, 0, R.id.tv_content));
        // Opening the row must start the detail screen with that post's id as "dyId".
        latest.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(TDyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newer.id, detail.getIntExtra("dyId", 0));
    }

    /** J26: from the home tab's search, a keyword finds posts and users (with one's relation, never oneself), then topics on their tab. */
    @Test
    public void search() {
        Db db = AppRun.server().db;
        List<Db.User> namesakes = new ArrayList<>();
        // Logs in each number and takes the server's record for the returned id, so nicknames and
        // follows can be set on it.
        for (String mobile : Arrays.asList("13800030061", "13800030062", "13800030063")) {
            namesakes.add(db.users.get(AppRun.login(mobile).getUser().getId()));
        }
        // The last login decides the session user, so the search runs as this account.
        int me = AppRun.login("13800030012").getUser().getId();
        synchronized (db) {
            db.users.get(me).follows.addAll(Arrays.asList(5, namesakes.get(0).id));
            namesakes.get(0).follows.add(me);
            namesakes.get(1).follows.add(me);
            // My own nickname also contains the keyword, so a count of 3 rather than 4 shows the
            // search leaves me out.
            db.users.get(me).nickname = "球友本人";
            for (int i = 0; i < 3; i++) {
                namesakes.get(i).nickname = "球友" + i;
            }
        }
        MainActivity main = SocialRun.open(MainActivity.class);
        main.findViewById(R.id.rl_search).performClick();
        THomeSearchActivity search = SocialRun.opened(AppRun.follow(main, THomeSearchActivity.class));
        EditText input = search.findViewById(R.id.et_input);
        View postsTab = AppRun.fragment(search.getSupportFragmentManager(), SearchDyFragment.class).getView();
        RecyclerView posts = postsTab.findViewById(R.id.rcv_content);
        // A keyword as broad as '#' fills the first page of 10; load-more must then add at least
        // one more row.
        search(input, "#");
        AppRun.until("a page of posts", () -> posts.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) postsTab.findViewById(R.id.srf_refresh)).autoLoadMore();
        AppRun.until("the next page", () -> posts.getAdapter().getItemCount() > 10);

        // A new keyword starts again at page 1.
        search(input, "柴");
        RecyclerView users = AppRun.fragment(search.getSupportFragmentManager(), SearchUserFragment.class).getView().findViewById(R.id.rcv_content);
        // Both tabs update on the same keyword; the wait needs both counts, since either can come
        // first.
        AppRun.until("posts and users found", () -> posts.getAdapter().getItemCount() == 2 && users.getAdapter().getItemCount() == 1);
        assertEquals("小柴第一次洗澡，全程黑脸 #铲屎官日记", SocialRun.text(posts, 0, R.id.tv_content));
        assertEquals("柴犬的微笑，谁看谁心软 #萌宠表情包", SocialRun.text(posts, 1, R.id.tv_content));
        assertEquals("柴柴酱", SocialRun.text(users, 0, R.id.tv_nickname));
        assertEquals("已关注", SocialRun.text(users, 0, R.id.tv_state2));

        // Users named alike: each with one's relation (mutual, following me, none); never oneself.
        search(input, "球友");
        AppRun.until("the namesakes found", () -> users.getAdapter().getItemCount() == 3);
        // Rows 0, 1 and 2 are namesakes 0, 1 and 2, each with the label its relation calls for.
        assertEquals("相互关注", SocialRun.text(users, 0, R.id.tv_state2));
        assertEquals("回关", SocialRun.text(users, 1, R.id.tv_state2));
        assertEquals("+关注", SocialRun.text(users, 2, R.id.tv_state1));

        // The topics tab, not shown while searching, has the results too.
        search(input, "晒猫");
        ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // The topics tab is fetched only now, after it was selected as tab 2.
        RecyclerView topics = AppRun.fragment(search.getSupportFragmentManager(), SearchTopicFragment.class).getView().findViewById(R.id.rcv_content);
        AppRun.until("the topic found", () -> topics.getAdapter().getItemCount() == 1);
        // The expected count is taken from every post in the db carrying the topic, so it matches
        // whatever the server holds, not a fixed number.
        long count = db.posts.stream().filter(p -> p.topic.contains("#晒猫日常")).count();
        assertEquals("#晒猫日常", SocialRun.text(topics, 0, R.id.tv_nickname));
        assertEquals(count + "参与", SocialRun.text(topics, 0, R.id.tv_desc));
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        // From search, the topic goes on as "#晒猫日常", with its '#'.
        assertEquals("#晒猫日常", shadowOf(search).getNextStartedActivity().getStringExtra("topic"));
    }

    /**
     * J18: both lists of a topic reload with a pull however few posts they show; a refresh or page
     * that fails closes its spinner, and the page comes on the next try.
     */
    @Test
    public void topicListsRefreshAndRetry() {
        // Posts are added only after login so that the session is in place when the page opens.
        AppRun.login("13814000031");
        // The posts go again at the end, so this topic does not become the feeds' hottest for other tests.
        List<Db.Post> added = new ArrayList<>();
        added.add(SocialRun.addPost(2, "第一只 #下雨天遛狗", "#下雨天遛狗"));
        added.add(SocialRun.addPost(4, "第二只 #下雨天遛狗", "#下雨天遛狗"));
        try {
            // The body is kept apart so the finally below removes every post in added, including
            // the ten it appends.
            topicListsRefreshAndRetry(added);
        } finally {
            synchronized (AppRun.server().db) {
                AppRun.server().db.posts.removeAll(added);
            }
        }
    }

    /**
     * Runs the same refresh and paging steps on both tabs of one topic page.
     */
    private static void topicListsRefreshAndRetry(List<Db.Post> added) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class).putExtra("topic", "下雨天遛狗");
        TopicListActivity page = SocialRun.opened(Robolectric.buildActivity(TopicListActivity.class, intent).setup());
        List<View> tabs = Arrays.asList(
                AppRun.fragment(page.getSupportFragmentManager(), TopicListFragment.class).getView(),
                AppRun.fragment(page.getSupportFragmentManager(), TopicList2Fragment.class).getView());
        // Both tabs start from the two posts made by the caller.
        AppRun.until("both lists", () -> tabs.stream().allMatch(t -> count(t) == 2));

        // Ten more posts make 12, more than one page of 10; each goes into added so the caller can
        // remove it.
        for (int i = 3; i <= 12; i++) {
            added.add(SocialRun.addPost(2, "第" + i + "只 #下雨天遛狗", "#下雨天遛狗"));
        }
        for (View tab : tabs) {
            SmartRefreshLayout refresh = tab.findViewById(R.id.srf_refresh);
            // A pull must reload even though only two rows show; it brings the first page of 10.
            AppRun.pullToRefresh(refresh);
            AppRun.until("a refreshed list", () -> count(tab) == 10 && !AppRun.spinning(refresh));
            // Arranges failing loads of the topic list on this refresh layout; the wait below
            // still needs the second page to arrive, 10 + 2 = 12.
            AppRun.failedLoads(refresh, "api/topic/dynamicList", true);
            refresh.autoLoadMore();
            AppRun.until("the second page", () -> count(tab) == 12);
        }
    }

    /**
     * J26: on each search tab a refresh or page that fails closes its spinner and the page comes on
     * the next try; after the results ran out, a new search can load more again.
     */
    @Test
    public void searchTabsRetryAndStartAfresh() {
        Db db = AppRun.server().db;
        for (int i = 1; i <= 12; i++) {
            SocialRun.addPost(2, "雪地撒欢" + i + " #雪地撒欢" + i, "#雪地撒欢" + i);
            // The format makes numbers 13814000101 to 13814000112, one account per i, each named
            // like the posts.
            Db.User user = db.users.get(AppRun.login(String.format("138140001%02d", i)).getUser().getId());
            synchronized (db) {
                user.nickname = "雪地撒欢" + i;
            }
        }
        AppRun.login("13814000032");
        MainActivity main = SocialRun.open(MainActivity.class);
        main.findViewById(R.id.rl_search).performClick();
        THomeSearchActivity search = SocialRun.opened(AppRun.follow(main, THomeSearchActivity.class));
        EditText input = search.findViewById(R.id.et_input);
        List<View> tabs = Arrays.asList(
                AppRun.fragment(search.getSupportFragmentManager(), SearchDyFragment.class).getView(),
                AppRun.fragment(search.getSupportFragmentManager(), SearchUserFragment.class).getView(),
                AppRun.fragment(search.getSupportFragmentManager(), SearchTopicFragment.class).getView());
        // Twelve posts, twelve users and twelve topics match, so each of the three tabs has more
        // than one page.
        search(input, "雪地撒欢");
        AppRun.until("a page on each tab", () -> tabs.stream().allMatch(t -> count(t) == 10));

        for (View tab : tabs) {
            SmartRefreshLayout refresh = tab.findViewById(R.id.srf_refresh);
            AppRun.failedLoads(refresh, "api/search/index", true);
            refresh.autoLoadMore();
            // The second page brings 10 + 2 = 12, and its spinner must stop.
            AppRun.until("the second page", () -> count(tab) == 12 && !AppRun.spinning(refresh));
            refresh.autoLoadMore();
            // Nothing is left, so only the spinner's end is awaited.
            AppRun.until("the empty third page", () -> !AppRun.spinning(refresh));
        }

        // The same keyword again starts over at page 1, so each list drops back to 10.
        search(input, "雪地撒欢");
        AppRun.until("page 1 again", () -> tabs.stream().allMatch(t -> count(t) == 10));
        for (View tab : tabs) {
            ((SmartRefreshLayout) tab.findViewById(R.id.srf_refresh)).autoLoadMore();
            // After the results ran out above, load-more must work again for the new search.
            AppRun.until("the second page again", () -> count(tab) == 12);
        }
    }

    /**
     * Row count of the list in a tab's view.
     */
    private static int count(View tab) {
        return ((RecyclerView) tab.findViewById(R.id.rcv_content)).getAdapter().getItemCount();
    }

    private static void search(EditText input, String keyword) {
        input.setText(keyword);
        // Runs the field's editor action as the keyboard's search key would, which is what starts
        // the search.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}

/*
 * Runs the home tab of MainActivity under Robolectric on a 360x640dp screen against the stub
 * server, covering the recommend, following and nearby feeds, the banner and the filter menu.
 * SocialRun opens screens and adds posts. After each test, close shuts what was opened and zeroes
 * HomeHelper's position so no test inherits another's screens or location. Two helpers force
 * timing cases: retriedPage fails one load-more and reports the page the next one asks for, and
 * likeDuringRefresh holds a like on the server until a refresh has brought a newer post. Expected
 * names and counts come from the server's seed data.
 */
package com.cn.solvano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cn.solvano.adapter.home.THomeNearByRcvAdapter;
import com.cn.solvano.bean.home.FocusDynamicBean;
import com.cn.solvano.bean.home.FocusUser;
import com.cn.solvano.bean.home.NearbyPerson;
import com.cn.solvano.bean.home.ReCommendBean;
import com.cn.solvano.bean.login.User;
import com.cn.solvano.event.LoginEvent;
import com.cn.solvano.event.AMapLatLngEvent;
import com.cn.solvano.stubserver.Db;
import com.cn.solvano.stubserver.StubServer;
import com.cn.solvano.ui.activity.MainActivity;
import com.cn.solvano.ui.activity.home.TOthersMainPageActivity;
import com.cn.solvano.ui.activity.home.TopicListActivity;
import com.cn.solvano.ui.customer_view.HomeSlideMenuFragment;
import com.cn.solvano.ui.fragment.HomeFocusFragment;
import com.cn.solvano.ui.fragment.HomeRecommendFragment;
import com.cn.solvano.ui.fragment.HomeTogetherPlayFragment;
import com.cn.solvano.ui.fragment.topic.TopicList2Fragment;
import com.cn.solvano.ui.help.HomeHelper;
import com.cn.solvano.util.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home tab's three feeds, its banner and the nearby filter menu, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SocialFeedsTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @After
    public void close() {
        // The position is zeroed here because nearbyPeopleAndFilters sets it on the shared
        // HomeHelper instance, which outlives each test's activity.
        SocialRun.closeAll();
        HomeHelper.getInstance().setmLat(0);
        HomeHelper.getInstance().setmLng(0);
    }

    /**
     * J3, J11, J17: 推荐 lists the newest post first under the hot topics, none by the blacklisted, and
     * pages on without repeats; a topic and a banner open their topic.
     */
    @Test
    public void recommendFeed() {
        User user = AppRun.login("13800030001");
        int me = user.getUser().getId();
        Db.Post post = SocialRun.addPost(3, "雪球今天学会了开门 #晒猫日常", "#晒猫日常");
        // Two likers, the viewer and user 5, so this post's row shows 2 in tv_watch.
        post.likers.addAll(Arrays.asList(me, 5));
        // A newer post, but by a user I blacklisted.
        AppRun.server().db.users.get(me).blacklist.add(6);
        SocialRun.addPost(6, "拉黑以后发的动态");
        MainActivity main = SocialRun.open(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tabs);
        // The tab bar opens on tab 1, so tab 0 has to be selected before the recommend fragment is
        // looked up.
        assertEquals("the home tab opens on 附近的人", 1, tabs.getSelectedTabPosition());
        tabs.getTabAt(0).select();
        View feed = AppRun.fragment(main.getSupportFragmentManager(), HomeRecommendFragment.class).getView();
        RecyclerView list = feed.findViewById(R.id.rcv_content);
        // Row 0 is the hot-topics header whose rcv_topics is read below, so the feed has posts
        // only once there is more than one row.
        AppRun.until("the recommended posts", () -> list.getAdapter().getItemCount() > 1);

        assertEquals(post.content, SocialRun.text(list, 1, R.id.tv_content));
        assertEquals("布偶小姐", SocialRun.text(list, 1, R.id.tv_user_name));
        assertEquals("2", SocialRun.text(list, 1, R.id.tv_watch));
        RecyclerView topics = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rcv_topics);
        assertEquals("#晒猫日常", SocialRun.text(topics, 0, R.id.tv_topic));
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("#晒猫日常", SocialRun.opened(AppRun.follow(main, TopicListActivity.class)).getIntent().getStringExtra("topic"));

        // The first banner (seed: a TOPIC banner); the banner turns by itself, so swipe back to it.
        ViewPager pager = (ViewPager) ((ViewGroup) ((ViewGroup) feed.findViewById(R.id.convenientBanner)).getChildAt(0)).getChildAt(0);
        // Rounds the current item down to a multiple of 3 with no animation, for example 7 to 6,
        // so the pager shows the first of the banners it repeats every 3 items; the idle lets the
        // scroll settle.
        pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % 3, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the child whose left edge matches the pager's scroll position is on screen, so
            // only that banner is clicked.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertEquals("#领养代替购买", SocialRun.opened(AppRun.follow(main, TopicListActivity.class)).getIntent().getStringExtra("topic"));

        // A post published meanwhile does not push page 1's last post onto page 2.
        Db.Post later = SocialRun.addPost(2, "翻页时刚发的动态");
        ((SmartRefreshLayout) feed.findViewById(R.id.srf_refresh)).autoLoadMore();
        // Page 1 holds 11 rows, the header and 10 posts, as the check after login below shows, so
        // more than 11 means page 2 has arrived.
        AppRun.until("page 2", () -> list.getAdapter().getItemCount() > 11);
        List<Integer> ids = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Non-post rows go in as 0; the header is the only such row, since two of them would
            // repeat 0 and fail the distinct check below.
            ids.add(row instanceof ReCommendBean.DynamicBean ? ((ReCommendBean.DynamicBean) row).getId() : 0);
        }
        // A set of the same ids being just as large proves no post shows twice, though a post
        // published mid-paging shifts the server's order.
        assertEquals(ids.toString(), ids.size(), new HashSet<>(ids).size());
        assertFalse(ids.contains(later.id));

        // After paging on, a login reloads the feed from page 1 rather than adding to it.
        EventBus.getDefault().post(new LoginEvent(user));
        AppRun.until("page 1 again", () -> list.getAdapter().getItemCount() == 11);
    }

    /**
     * 推荐 gets over a refresh without banners, a failed load-more, and a like answered after a
     * refresh brought a newer post.
     */
    @Test
    public void recommendFeedRecovers() {
        AppRun.login("13800030043");
        MainActivity main = SocialRun.open(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(0).select();
        View feed = AppRun.fragment(main.getSupportFragmentManager(), HomeRecommendFragment.class).getView();
        RecyclerView list = feed.findViewById(R.id.rcv_content);
        SmartRefreshLayout refresh = feed.findViewById(R.id.srf_refresh);
        View banner = feed.findViewById(R.id.convenientBanner);
        AppRun.until("the recommended posts", () -> list.getAdapter().getItemCount() > 1);

        // A refresh without banners hides the banner; the next refresh that has some shows it again.
        StubServer server = AppRun.server();
        // The real handler is kept so the wrapper can call it and empty only its "round" list,
        // which holds the banners; the finally puts it back even if the wait fails.
        StubServer.Handler real = server.handler("api/index/recommend");
        server.route("api/index/recommend", req -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> reply = (Map<String, Object>) real.handle(req);
            reply.put("round", new ArrayList<>());
            return reply;
        });
        try {
            AppRun.pullToRefresh(refresh);
            AppRun.until("no banner", () -> banner.getVisibility() == View.GONE && !AppRun.spinning(refresh));
        } finally {
            server.route("api/index/recommend", real);
        }
        // With the real handler back, the next refresh returns banners and the banner view shows
        // again.
        AppRun.pullToRefresh(refresh);
        AppRun.until("the banner again", () -> banner.getVisibility() == View.VISIBLE && !AppRun.spinning(refresh));

        // The page after a failed load-more must be 2, the page that failed, not 3.
        assertEquals("the page that failed", 2, retriedPage(refresh, "api/index/recommend"));

        // User 5 publishes the newer post, which pushes the liked post off row 1 during the held
        // like.
        Object liked = likeDuringRefresh(refresh, list, 1, R.id.tv_watch, 5);
        // The like's answer marks the very item that was liked, and row 1, now the newer post,
        // keeps 0 likes.
        AppRun.until("the like's reply", () -> ((ReCommendBean.DynamicBean) liked).isIs_hot());
        assertEquals("the newer post keeps its likes", "0", SocialRun.text(list, 1, R.id.tv_watch));
    }

    /** J15, J16: 关注 lists the posts of the followed users and one's own, newest first, page by page, with users to follow. */
    @Test
    public void followingFeed() {
        User user = AppRun.login("13800030002");
        int me = user.getUser().getId();
        Db db = AppRun.server().db;
        synchronized (db) {
            // Following user 4 and blacklisting user 2 decide both the feed's posts and which
            // users the suggestion strip may offer.
            db.users.get(me).follows.add(4);
            db.users.get(me).blacklist.add(2);
        }
        Db.Post mine = SocialRun.addPost(me, "第一次发动态，请多关照");
        MainActivity main = SocialRun.open(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        AppRun.until("the following feed", () -> {
            HomeFocusFragment f = AppRun.fragment(main.getSupportFragmentManager(), HomeFocusFragment.class);
            return f != null && ((RecyclerView) f.getView().findViewById(R.id.rcv_down)).getAdapter().getItemCount() > 0;
        });
        View feed = AppRun.fragment(main.getSupportFragmentManager(), HomeFocusFragment.class).getView();
        RecyclerView list = feed.findViewById(R.id.rcv_down);

        // Expected order: newest create_at first, and on equal times the higher id first; for
        // example, ids 8 and 9 with the same time give 9, 8.
        List<Db.Post> followed = db.posts.stream().filter(p -> p.uid == 4)
                .sorted((a, b) -> a.create_at != b.create_at ? Long.compare(b.create_at, a.create_at) : b.id - a.id)
                .collect(Collectors.toList());
        // The extra row is the viewer's own post, the newest of all, so it is row 0 and the
        // followed user's newest post is row 1.
        assertEquals(followed.size() + 1, list.getAdapter().getItemCount());
        assertEquals(mine.content, SocialRun.text(list, 0, R.id.tv_content));
        assertEquals(followed.get(0).content, SocialRun.text(list, 1, R.id.tv_content));
        assertEquals("金毛大白", SocialRun.text(list, 1, R.id.tv_nickname));
        // create_at is multiplied by 1000 before formatTime2, so the shown date must come from the
        // post's own time.
        assertEquals("the post's own date", TimeUtil.formatTime2(followed.get(0).create_at * 1000), SocialRun.text(list, 1, R.id.tv_date));
        RecyclerView suggested = feed.findViewById(R.id.rcv_up);
        assertEquals("the most followed first", "橘子妈妈", SocialRun.text(suggested, 0, R.id.tv_nickname));
        assertNull("no one already followed", AppRun.withText(suggested, "金毛大白"));
        assertNull("no one blacklisted", AppRun.withText(suggested, "柯基阿飞"));

        // J16: following a suggested user takes them off the strip, also when a second follow
        // comes within the second the first one still shows.
        String next = SocialRun.text(suggested, 1, R.id.tv_nickname);
        // The second suggestion's id is read from the adapter's data so the follows check below
        // does not depend on the seed.
        int nextId = ((FocusUser) ((BaseQuickAdapter<?, ?>) suggested.getAdapter()).getData().get(1)).getId();
        suggested.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_focus).performClick();
        AppRun.until("the follow", () -> "关注用户成功".equals(AppRun.toast()));
        // Position 1 is tapped while the first suggestion still shows, so the two follows come
        // close together.
        suggested.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_focus).performClick();
        // Id 1 is the first suggestion's user in the seed; both follows have to reach the server's
        // follows.
        AppRun.until("both follows", () -> db.users.get(me).follows.containsAll(Arrays.asList(1, nextId)));
        AppRun.until("the strip to drop them", () -> AppRun.withText(suggested, "橘子妈妈") == null
                && AppRun.withText(suggested, next) == null);

        SmartRefreshLayout refresh = feed.findViewById(R.id.srf_refresh);
        // The viewer publishes the newer post; 赞 is what tv_zan shows for a post with no likes.
        Object liked = likeDuringRefresh(refresh, list, 0, R.id.tv_zan, me);
        AppRun.until("the like's reply", () -> ((FocusDynamicBean.DynamicBean) liked).isIs_hot());
        assertEquals("the newer post keeps its likes", "赞", SocialRun.text(list, 0, R.id.tv_zan));

        // A failed refresh ends.
        AppRun.failing("api/index/follows", () -> AppRun.failing("api/follow/recommend", () -> {
            AppRun.pullToRefresh(refresh);
            AppRun.until("the failed refresh to end", () -> "网络错误(500)".equals(AppRun.toast()) && !AppRun.spinning(refresh));
        }));

        // Enough posts for a second page: it adds all its rows (page 1 also holds the hot topics and
        // the banner), also when asked again after a failure.
        for (int i = 1; i <= 10; i++) {
            SocialRun.addPost(me, "打卡第" + i + "天");
        }
        EventBus.getDefault().post(new LoginEvent(user));
        // Page 1 now has 12 rows with 打卡第10天, the newest, on top, as the comment above explains.
        AppRun.until("page 1 again", () -> list.getAdapter().getItemCount() == 12 && list.findViewHolderForAdapterPosition(0) != null
                && "打卡第10天".equals(SocialRun.text(list, 0, R.id.tv_content)));
        assertEquals("the page that failed", 2, retriedPage(refresh, "api/index/follows"));
        // Rebuilds the whole feed in server order; with two non-post rows, all.get(10) sits at
        // list row 12, and so on.
        List<Db.Post> all = db.posts.stream().filter(p -> p.uid == me || db.users.get(me).follows.contains(p.uid))
                .sorted((a, b) -> a.create_at != b.create_at ? Long.compare(b.create_at, a.create_at) : b.id - a.id)
                .collect(Collectors.toList());
        AppRun.until("page 2", () -> list.getAdapter().getItemCount() == all.size() + 2);
        for (int row = 10; row < all.size(); row++) {
            assertEquals(all.get(row).content, SocialRun.text(list, row + 2, R.id.tv_content));
        }
    }

    /** J12, J13, J30: a position fix goes to the server; 附近的人 lists users by distance, and the menu filters them by their pets. */
    @Test
    public void nearbyPeopleAndFilters() {
        int me = AppRun.login("13800030003").getUser().getId();
        // This position is set before the activity opens; the fix posted next must reach the
        // server as the user's stored position.
        HomeHelper.getInstance().setmLat(39.9220);
        HomeHelper.getInstance().setmLng(116.4437);
        MainActivity main = SocialRun.open(MainActivity.class);
        EventBus.getDefault().post(new AMapLatLngEvent(39.9300, 116.4500));
        Db.User mine = AppRun.server().db.users.get(me);
        AppRun.until("the position report", () -> mine.lat == 39.9300 && mine.lng == 116.4500);

        RecyclerView list = AppRun.fragment(main.getSupportFragmentManager(), HomeTogetherPlayFragment.class)
                .getView().findViewById(R.id.rcv_content);
        // This list is read again after each filter below, so it relies on the adapter keeping it
        // as its data across reloads.
        List<NearbyPerson.UsersBean.DataBean> shown = ((THomeNearByRcvAdapter) list.getAdapter()).getData();
        // Committing the menu with no chips chosen lists everyone nearby, the viewer included.
        filter(main);
        AppRun.until("everyone nearby, with me", () -> names(shown).contains(mine.nickname));
        assertEquals("橘子妈妈", shown.get(0).getNickname());
        assertEquals("14m", shown.get(0).getJuli_str());
        // The reported fix lies about 0.89 km north and 0.54 km east of the position set in
        // HomeHelper, about 1.04 km in all, shown as 1.0km.
        assertEquals("1.0km", shown.get(names(shown).indexOf(mine.nickname)).getJuli_str());
        assertTrue("online since the report", shown.get(names(shown).indexOf(mine.nickname)).isIs_online());
        assertFalse("the seed's users never reported", shown.get(0).isIs_online());

        // Owners of a female pet, nearest first (other tests' users may show too).
        filter(main, "母");
        List<String> owners = Arrays.asList("橘子妈妈", "布偶小姐", "泰迪宝贝", "柴柴酱", "田园喵");
        AppRun.until("owners of female pets", () -> !names(shown).contains(mine.nickname) && names(shown).containsAll(owners));
        List<String> seedOwners = names(shown);
        seedOwners.retainAll(owners);
        assertEquals(owners, seedOwners);

        // Two chips together narrow the list, and with these no user is left.
        filter(main, "公", "求领养");
        AppRun.until("no male pet up for adoption", shown::isEmpty);

        // 好评最多: the owners of the most liked pets first (seed: 金毛大白's 4 likes, 柯基阿飞's 3).
        filter(main, "好评最多");
        AppRun.until("everyone by their pets' likes", () -> names(shown).contains(mine.nickname));
        assertEquals(Arrays.asList("金毛大白", "柯基阿飞"), names(shown).subList(0, 2));

        SmartRefreshLayout refresh = AppRun.fragment(main.getSupportFragmentManager(), HomeTogetherPlayFragment.class)
                .getView().findViewById(R.id.srf_refresh);
        // The nearby feed must also ask again for the page whose load-more failed.
        assertEquals("the page that failed", 2, retriedPage(refresh, "api/index/nearby"));
    }

    /** A post that names a topic its text does not hold shows in 推荐, 关注, the topic's page and its author's page. */
    @Test
    public void topicNotInTheText() {
        int author = AppRun.login("13800030041").getUser().getId();
        int me = AppRun.login("13800030042").getUser().getId();
        Db db = AppRun.server().db;
        synchronized (db) {
            db.users.get(me).follows.add(author);
        }
        Db.Post post = SocialRun.addPost(author, "今天带它去公园晒太阳", "#晒猫日常");
        MainActivity main = SocialRun.open(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tabs);
        tabs.getTabAt(0).select();
        RecyclerView recommended = AppRun.fragment(main.getSupportFragmentManager(), HomeRecommendFragment.class)
                .getView().findViewById(R.id.rcv_content);
        AppRun.until("the recommended posts", () -> recommended.getAdapter().getItemCount() > 1);
        assertEquals(post.content, SocialRun.text(recommended, 1, R.id.tv_content));

        tabs.getTabAt(2).select();
        AppRun.until("the following feed", () -> {
            HomeFocusFragment f = AppRun.fragment(main.getSupportFragmentManager(), HomeFocusFragment.class);
            return f != null && ((RecyclerView) f.getView().findViewById(R.id.rcv_down)).getAdapter().getItemCount() > 0;
        });
        RecyclerView following = AppRun.fragment(main.getSupportFragmentManager(), HomeFocusFragment.class)
                .getView().findViewById(R.id.rcv_down);
        assertEquals(post.content, SocialRun.text(following, 0, R.id.tv_content));

        Intent topic = new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class).putExtra("topic", "晒猫日常");
        TopicListActivity page = SocialRun.opened(Robolectric.buildActivity(TopicListActivity.class, topic).setup());
        RecyclerView latest = AppRun.fragment(page.getSupportFragmentManager(), TopicList2Fragment.class).getView().findViewById(R.id.rcv_content);
        AppRun.until("the topic's newest posts", () -> latest.getAdapter().getItemCount() > 0);
        assertEquals(post.content, SocialRun.text(latest, 0, R.id.tv_content));

        TOthersMainPageActivity other = SocialRun.opened(Robolectric.buildActivity(TOthersMainPageActivity.class,
                new Intent().putExtra("uid", author)).setup());
        RecyclerView posts = other.findViewById(R.id.rcv_dy);
        AppRun.until("the author's posts", () -> posts.getAdapter().getItemCount() > 1);
        assertEquals("below the pets' header", post.content, SocialRun.text(posts, 1, R.id.tv_content));

        PostDetailTest.open(post);
    }

    /** Has a load-more of path fail, then starts another and returns the page that one asks for. */
    private static int retriedPage(SmartRefreshLayout layout, String path) {
        // Makes the next load-more of path on this layout fail; pagesAsked then records the pages
        // asked while the second load-more runs, and the last of them is the retry's.
        AppRun.failedLoads(layout, path, false);
        List<Integer> pages = AppRun.pagesAsked(path, () -> {
            layout.autoLoadMore();
            AppRun.until("the load-more again", () -> !AppRun.spinning(layout));
        });
        return pages.get(pages.size() - 1);
    }

    /**
     * Likes the post at row while the server holds the like, has uid publish a newer post and
     * refreshes, then lets the like through. Returns the liked row's item.
     */
    private static Object likeDuringRefresh(SmartRefreshLayout layout, RecyclerView list, int row, int likeId, int uid) {
        StubServer server = AppRun.server();
        // The real like handler is kept so the held route can pass the request on once released,
        // and so the finally can put it back.
        StubServer.Handler like = server.handler("api/dynamic/hot");
        AtomicBoolean held = new AtomicBoolean(true);
        // The server runs each handler holding its db; waiting on it lets the other requests through.
        server.route("api/dynamic/hot", req -> {
            try {
                while (held.get()) {
                    // wait() gives up the db's lock while the like is held, so the refresh's
                    // requests can run; the loop waits again after any wakeup that comes while
                    // held is still true.
                    server.db.wait();
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return like.handle(req);
        });
        // The item is read before the refresh replaces the adapter's rows, so the caller can check
        // the object the like was meant for.
        Object liked = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(row);
        try {
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(likeId).performClick();
            Db.Post newer = SocialRun.addPost(uid, "点赞时刚发的动态");
            AppRun.pullToRefresh(layout);
            AppRun.until("the newer post on top", () -> !AppRun.spinning(layout) && list.findViewHolderForAdapterPosition(row) != null
                    && newer.content.equals(SocialRun.text(list, row, R.id.tv_content)));
        } finally {
            server.route("api/dynamic/hot", like);
            // notifyAll must be called holding the db's lock, and setting held under that lock
            // keeps the waiting handler from missing the change.
            synchronized (server.db) {
                held.set(false);
                server.db.notifyAll();
            }
        }
        return liked;
    }

    /** Opens the menu from the home tab, taps the chips and 完成. */
    private static void filter(MainActivity main, String... chips) {
        // rl_menu opens the slide menu; the fragment is waited for because it is added after the
        // click.
        main.findViewById(R.id.rl_menu).performClick();
        AppRun.until("the filter menu", () -> AppRun.fragment(main.getSupportFragmentManager(), HomeSlideMenuFragment.class) != null);
        View menu = AppRun.fragment(main.getSupportFragmentManager(), HomeSlideMenuFragment.class).getView();
        for (String chip : chips) {
            SocialRun.tap(menu, chip);
        }
        menu.findViewById(R.id.tv_commit).performClick();
        // Idling the main looper runs the work the commit posted, so the feed's reload has started
        // before the caller waits on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(List<NearbyPerson.UsersBean.DataBean> users) {
        // Keeps the adapter's order, which the callers rely on for indexOf, subList and the
        // nearest-first check.
        List<String> names = new ArrayList<>();
        for (NearbyPerson.UsersBean.DataBean user : users) {
            names.add(user.getNickname());
        }
        return names;
    }
}

/*
 * Checks the Me tab of MainActivity against the AppRun server: a profile, a pet, one follower and
 * an unpaid order are set up through the API and Db before the screen is built. The fourth
 * bottom-bar button opens the tab. The test then reads the profile card, the pet carousel, the
 * banner and the order badge. Robolectric's queue of started activities shows where each tap
 * leads.
 */
package com.cn.solvano.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.cn.solvano.AppRun;
import com.cn.solvano.R;
import com.cn.solvano.bean.login.User;
import com.cn.solvano.stubserver.Db;
import com.cn.solvano.ui.activity.MainActivity;
import com.cn.solvano.ui.activity.home.TopicListActivity;
import com.cn.solvano.shop.Shop;
import com.cn.solvano.ui.activity.me.TMeEditPetInfoActivity;
import com.cn.solvano.ui.activity.store.OrderManagerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Me tab: my profile card, my pets, my orders and the banner. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * Calls AppRun.server() once before the test.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void profileCardShowsMyProfileFansPetsAndOrders() {
        User login = AppRun.login("13910000001");
        String token = login.getToken();
        // The profile is saved with province, city and area codes 1, 2 and 3, which the card later
        // shows as place names.
        AppRun.post("api/user/profile", "token", token, "nickname", "小满", "signature", "爱猫人士",
                "sex", "2", "province", "1", "city", "2", "area", "3");
        AppRun.post("api/my/pet/create", "token", token, "name", "团子", "sex", "母", "birthday", "2022-03-01",
                "breed", "12", "vaccine", "1", "sterilize", "1", "status", "2");
        Db db = AppRun.server().db;
        // Logging in as a second user creates him, and adding the first user to his follows in Db
        // gives the first user one fan.
        db.users.get(AppRun.login("13910000002").getUser().getId()).follows.add(login.getUser().getId());
        // Logs back in as the first user, whose session the order and the screen use.
        AppRun.login("13910000001");
        // One order of goods 9, sku 0_0, quantity 1 is placed and left unpaid, which feeds the 待付款
        // badge.
        Shop.order(Shop.address(), 9, "0_0", 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.ll_bottom_bar);
        // Child 3 of the bottom bar is the Me tab.
        tabs.getChildAt(3).performClick();
        // tv_nickname is null until the tab's view exists, so it is checked before its text is
        // read.
        AppRun.until("the profile card", () -> main.findViewById(R.id.tv_nickname) != null
                && "小满".equals(AppRun.text(main, R.id.tv_nickname)));
        assertEquals("爱猫人士", AppRun.text(main, R.id.tv_desc));
        // The fan count of 1 comes from the follow added in Db above.
        assertEquals("1", AppRun.text(main, R.id.tv_fans_num));
        assertEquals("北京市.北京市.朝阳区", AppRun.text(main, R.id.tv_location));
        AppRun.until("my pet in the carousel", () -> AppRun.withText(main, "团子") != null);
        assertNotNull(AppRun.withText(main, "找玩伴"));

        // The add tile after my pet opens the add-pet screen.
        ViewGroup pets = main.findViewById(R.id.rcv_pet);
        // Child 0 of the pet list is my pet, and child 1 is the add tile.
        pets.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TMeEditPetInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("flag", 0));

        // The banner's second page (seed: a topic) opens that topic.
        ViewPager banner = (ViewPager) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.cb_ads)).getChildAt(0)).getChildAt(0);
        // Turns the banner one page forward without animation.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        AppRun.until("the page to turn", () -> true);
        // The page on screen is the child whose left edge equals the pager's scroll offset, and
        // only that child is clicked.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        // getNextStartedActivity takes the next intent off Robolectric's queue, so this one is the
        // banner's and not the add-pet intent read earlier.
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("晒猫日常", next.getStringExtra("topic"));

        // My unpaid order shows on 待付款's badge, which opens my orders on that tab.
        AppRun.until("the unpaid badge", () -> "1".equals(AppRun.text(main, R.id.tv_num1)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_num1).getVisibility());
        // The 待付款 row opens the order manager, whose selected tab is checked below.
        main.findViewById(R.id.rl_wait_pay).performClick();
        OrderManagerActivity orders = AppRun.follow(main, OrderManagerActivity.class).get();
        TabLayout orderTabs = orders.findViewById(R.id.tab_layout);
        assertEquals("待付款", orderTabs.getTabAt(orderTabs.getSelectedTabPosition()).getText());
    }
}

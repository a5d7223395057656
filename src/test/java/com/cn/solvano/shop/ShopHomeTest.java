/*
 * Checks the Store tab of the main screen against the stub server: the header content, the
 * category tabs and their goods pages, a goods tap that opens the detail screen, failed paging,
 * and a home reload that leaves no categories. The helpers current and pageTexts read the category
 * page the ViewPager shows, because each page is a fragment held by the pager's adapter. The
 * home-index route is swapped mid-test and put back in a finally block, so later tests see the
 * real handler.
 */
package com.cn.solvano.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cn.solvano.AppRun;
import com.cn.solvano.R;
import com.cn.solvano.ui.activity.MainActivity;
import com.cn.solvano.ui.activity.store.GoodsDetailActivity;
import com.cn.solvano.ui.fragment.ShoppingLazyFragment;
import com.cn.solvano.ui.fragment.store.StoreCateFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cn.solvano.stubserver.StubServer;

import cn.iwgang.countdownview.CountdownView;

import java.util.ArrayList;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** The Store tab: banner, the running flash sale, category tabs with their goods, and the cart count. */
    @Test
    public void storeHome() {
        AppRun.login("13800020001");
        // The cart badge checked below reads "1" for this single cart line of two pieces.
        Shop.api("api/mall/cart/addToCart", "goods_id", "4", "indexs", "", "goods_num", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 1 of the bottom bar is the Store tab.
        Shop.tap(((ViewGroup) main.findViewById(R.id.ll_bottom_bar)).getChildAt(1));
        // Both the fragment and its tabs arrive asynchronously, so the wait needs the fragment to
        // exist and its tab row to hold all 4 categories.
        AppRun.until("the store home", () -> AppRun.fragment(main.getSupportFragmentManager(), ShoppingLazyFragment.class) != null
                && ((TabLayout) AppRun.fragment(main.getSupportFragmentManager(), ShoppingLazyFragment.class).getView().findViewById(R.id.tabs)).getTabCount() == 4);
        View home = AppRun.fragment(main.getSupportFragmentManager(), ShoppingLazyFragment.class).getView();
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("用品", tabs.getTabAt(3).getText());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_num)).getText().toString());
        RecyclerView sale = home.findViewById(R.id.rcv_kill);
        // The running sale row holds two goods.
        assertEquals(2, sale.getAdapter().getItemCount());

        tabs.getTabAt(3).select();
        // Selecting tab 3 changes the pager page, and the new page loads its goods asynchronously,
        // so the test waits on that page's text.
        AppRun.until("the 用品 goods", () -> pageTexts(home).contains("猫抓板瓦楞纸窝"));
        // Goods from other categories must not show on the 用品 page.
        assertTrue(!pageTexts(home).contains("优选全价成猫粮"));
        RecyclerView grid = current(home).getView().findViewById(R.id.rcv_content);
        Shop.tap(Shop.row(grid, 0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first grid row is goods 9, which is passed to the detail screen as the goodsId
        // extra.
        assertEquals(9, next.getIntExtra("goodsId", 0));

        // A category's failed load-more ends its footer, and the failed page is asked again.
        Shop.failedLoads((SmartRefreshLayout) grid.getParent(), "api/mall/category/index", false);

        // The sale's end reloads the home, which now has no categories: no tabs and no pages are left.
        StubServer.Handler real = AppRun.server().handler("api/mall/index/index");
        // The wrapper calls the real handler and blanks only the "cate" list, so the banner and
        // sale data stay as they were.
        AppRun.server().route("api/mall/index/index", req -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> index = (Map<String, Object>) real.handle(req);
            index.put("cate", new ArrayList<>());
            return index;
        });
        try {
            ((CountdownView) home.findViewById(R.id.countdown)).start(1);
            AppRun.until("the tabs to go", () -> tabs.getTabCount() == 0);
        } finally {
            // Restores the real route even when the wait fails.
            AppRun.server().route("api/mall/index/index", real);
        }
        ViewPager pager = home.findViewById(R.id.viewpager);
        // The pager is measured and laid out by hand so that it builds whatever pages its adapter
        // still reports; none may remain.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1000);
        assertEquals(0, pager.getChildCount());
    }

    private static StoreCateFragment current(View home) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Takes the fragment from the adapter's getItem for the current index; pageTexts relies on
        // this being the page on screen, since it reads that fragment's view.
        return (StoreCateFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private static String pageTexts(View home) {
        StoreCateFragment page = current(home);
        // A page whose view is not built yet reads as empty text, so the waits that use it keep
        // polling instead of failing.
        return page.getView() == null ? "" : Shop.rows(page.getView().findViewById(R.id.rcv_content));
    }
}

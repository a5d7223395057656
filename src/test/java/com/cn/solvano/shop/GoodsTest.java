/*
 * Robolectric tests of the goods screens: the flash sale tabs, goods detail, search, the spec
 * dialog with add to cart, and a sale goods priced at its sale price. detail and chooseSpec open a
 * loaded detail and pick specs, and CheckoutTest calls them too. Where a value depends on seed
 * data, the test fetches it from the server or its seed list instead of fixing it. Failed and
 * paged loads are checked through Shop.failedLoads and AppRun.pagesAsked. Any route the test
 * replaces is put back in a finally block, so later tests get the real handler.
 */
package com.cn.solvano.shop;

import static com.cn.solvano.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import com.cn.solvano.AppRun;
import com.cn.solvano.R;
import com.cn.solvano.ui.activity.store.GoodsCommentsActivity;
import com.cn.solvano.ui.activity.store.GoodsDetailActivity;
import com.cn.solvano.ui.activity.store.GoodsParamsActivity;
import com.cn.solvano.ui.activity.store.GoodsSeckillActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.cn.solvano.ui.activity.store.GoodsPayActivity;
import com.cn.solvano.ui.activity.home.THomeSearchActivity;
import com.cn.solvano.ui.fragment.search.SearchGoodsFragment;
import com.cn.solvano.stubserver.Db;
import com.cn.solvano.stubserver.StubServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.ArrayList;

import java.math.BigDecimal;

import android.content.Intent;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    static GoodsDetailActivity detail(int goodsId) {
        Intent intent = new Intent().putExtra("goodsId", goodsId);
        // setup() runs the activity through create, start and resume, which sends the detail
        // requests. The wait that follows covers their answers.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The title and the guess-like list come from separate loads, so the wait covers both
        // before any test reads the screen.
        AppRun.until("the goods detail", () -> text(detail, R.id.tv_g_title).length() > 0
                && ((RecyclerView) detail.findViewById(R.id.rcv_guess_like)).getAdapter() != null);
        return detail;
    }

    /** Picks one value in each spec group of the open spec dialog, then waits for its price (which must differ from the shown one). */
    static DialogFragment chooseSpec(GoodsDetailActivity detail, int... picks) {
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("norm");
        RecyclerView groups = dialog.getView().findViewById(R.id.rcv_content);
        // The price is read before any pick, so the wait below can tell when the chosen spec's
        // price has arrived.
        String before = ((TextView) dialog.getView().findViewById(R.id.tv_price)).getText().toString();
        // Group i takes value picks[i]. If picks is shorter than the list of groups, the later
        // groups keep their current state.
        for (int i = 0; i < picks.length; i++) {
            RecyclerView values = Shop.row(groups, i).findViewById(R.id.rcv_item);
            Shop.tap(Shop.row(values, picks[i]));
        }
        AppRun.until("the spec's price", () -> !((TextView) dialog.getView().findViewById(R.id.tv_price)).getText().toString().equals(before));
        return dialog;
    }

    /** The flash-sale screen: one tab per session, the running one chosen with its goods; another tab loads its own. */
    @Test
    public void flashSale() {
        // The server is asked which session is running. If several are flagged, the last one wins,
        // and if none is flagged, tab 0 is expected.
        JsonArray sessions = AppRun.post("api/mall/secKill/index").getAsJsonArray("data");
        int current = 0;
        for (int i = 0; i < sessions.size(); i++) {
            if (sessions.get(i).getAsJsonObject().get("current").getAsBoolean()) {
                current = i;
            }
        }
        GoodsSeckillActivity sale = Robolectric.buildActivity(GoodsSeckillActivity.class).setup().get();
        RecyclerView list = sale.findViewById(R.id.rcv_content);
        AppRun.until("the running session's goods", () -> list.getAdapter().getItemCount() > 0);
        TabLayout tabs = sale.findViewById(R.id.tabs);
        // The server answers with four sessions, and the screen shows one tab for each.
        assertEquals(4, tabs.getTabCount());
        assertEquals(current, tabs.getSelectedTabPosition());
        assertEquals("距本场结束", text(sale, R.id.tv_txt1));
        // Goods in the running session show this button. Another session's goods show 点击购买
        // instead, as checked below.
        assertTrue(Shop.rows(list).contains("立即抄底"));
        // This snapshot of the first session's rows lets a later wait see when another session's
        // goods replace them.
        String first = Shop.rows(list);

        // The running session's countdown ends: the sessions load again, as one set of tabs.
        TabLayout.Tab before = tabs.getTabAt(0);
        // The observer counts onChanged calls, so the wait knows the goods list was filled again
        // after the countdown ended.
        AtomicInteger goodsShown = new AtomicInteger();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                goodsShown.incrementAndGet();
            }
        });
        ((CountdownView) sale.findViewById(R.id.countdown)).start(1);
        // The reloaded tabs are new objects, so identity against the saved tab 0 shows the reload
        // happened. The count of 4 below shows the new tabs replaced the old ones instead of being
        // added to them.
        AppRun.until("the sessions and goods to reload", () -> tabs.getTabAt(0) != before && goodsShown.get() > 0);
        assertEquals(4, tabs.getTabCount());

        // A failed load-more ends its footer, and the failed page is asked again; it is the last.
        SmartRefreshLayout more = sale.findViewById(R.id.srf_refresh);
        Shop.failedLoads(more, "api/mall/seckill/goodsList", false);

        // The next session wraps around: with current at 3, other is 0.
        int other = (current + 1) % 4;
        // The other session's first title comes straight from the server, so the check does not
        // depend on seed order.
        String title = AppRun.post("api/mall/seckill/goodsList", "seckill_id", sessions.get(other).getAsJsonObject().get("id").getAsString())
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().get("title").getAsString();
        tabs.getTabAt(other).select();
        AppRun.until("the other session's goods", () -> !Shop.rows(list).equals(first));
        assertTrue(Shop.rows(list).contains(title));
        assertTrue(Shop.rows(list).contains("点击购买"));
        assertFalse(Shop.rows(list).contains("立即抄底"));
        // The other session loads more, though the first one had reached its end.
        assertEquals("[2]", AppRun.pagesAsked("api/mall/seckill/goodsList", () -> {
            more.autoLoadMore();
            AppRun.until("its next page", () -> !AppRun.spinning(more));
        }).toString());

        // A session with no goods shows none of the session before.
        int third = (current + 2) % 4;
        int thirdId = sessions.get(third).getAsJsonObject().get("id").getAsInt();
        StubServer.Handler real = AppRun.server().handler("api/mall/seckill/goodsList");
        // For the third session only, the server answers an empty data list. Every other request
        // still goes to the saved real handler.
        AppRun.server().route("api/mall/seckill/goodsList",
                req -> req.num("seckill_id", 0) == thirdId ? Db.map("data", new ArrayList<>()) : real.handle(req));
        try {
            tabs.getTabAt(third).select();
            AppRun.until("the empty session", () -> "暂无数据".equals(AppRun.toast()));
        } finally {
            // The real handler is restored even if the wait fails, so later tests load real goods.
            AppRun.server().route("api/mall/seckill/goodsList", real);
        }
        // The adapter's data, not its row count, is checked, so no goods of the previous session
        // remain behind an empty view.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    /** Goods detail: price, parameters, reviews and guess-like, each leading to its own screen. */
    @Test
    public void goodsDetail() {
        GoodsDetailActivity detail = detail(1);
        assertEquals("优选全价成猫粮", text(detail, R.id.tv_g_title));
        assertEquals("￥99.00", text(detail, R.id.tv_price1));
        assertEquals("￥139.00", text(detail, R.id.tv_price2));
        assertEquals("品牌：喵优选", text(detail, R.id.tv_brand));
        assertTrue(Shop.rows(detail.findViewById(R.id.rcv_comments)).contains("回购第三次了"));

        Shop.tap(detail.findViewById(R.id.ll_pramas));
        GoodsParamsActivity params = AppRun.follow(detail, GoodsParamsActivity.class).get();
        assertTrue(Shop.rows(params.findViewById(R.id.rcv_content)).contains("保质期\n18个月"));

        Shop.tap(detail.findViewById(R.id.tv_comments_all));
        GoodsCommentsActivity comments = AppRun.follow(detail, GoodsCommentsActivity.class).get();
        RecyclerView reviews = comments.findViewById(R.id.rcv_content);
        // The comments screen loads on its own, so the test waits for all three reviews.
        AppRun.until("the reviews", () -> reviews.getAdapter().getItemCount() == 3);
        String shown = Shop.rows(reviews);
        // The two reviewers' positions in the joined row text fix the order in which reviews are
        // shown. The text is the failure message.
        assertTrue(shown, shown.indexOf("阿狸") < shown.indexOf("橘子的铲屎官"));
        // A guest is not told that a login expired.
        assertEquals(null, AppRun.toast());
        Shop.tap(comments.findViewById(R.id.rl_customer_service));
        // Opening the service chat is seen through the log line it leaves under that tag, read
        // from Robolectric's ShadowLog.
        assertTrue("客服 opens the service chat",
                ShadowLog.getLogsForTag("Unicorn").stream().anyMatch(log -> log.msg.startsWith("openServiceActivity: 示例客服")));

        // Guess-like: goods of the same category come first.
        RecyclerView guess = detail.findViewById(R.id.rcv_guess_like);
        assertTrue(Shop.rows(guess).startsWith("天然无谷幼犬粮"));
        Shop.tap(Shop.row(guess, 0));
        // Tapping the first guess-like row starts the detail of goods 2, read from the intent the
        // detail screen started.
        assertEquals(2, org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity().getIntExtra("goodsId", 0));

        // Reviews: a failed refresh or load-more ends its spinner, and the failed page is asked again.
        Shop.failedLoads(comments.findViewById(R.id.srf_refresh), "api/mall/evaluate/index", true);

        // Before its detail arrives, the goods' parameters, reviews and specs open nothing.
        AppRun.failing("api/mall/goods/index", () -> {
            GoodsDetailActivity early = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("goodsId", 1)).setup().get();
            AppRun.until("the detail to fail", () -> "网络错误(500)".equals(AppRun.toast()));
            Shop.tap(early.findViewById(R.id.ll_pramas));
            Shop.tap(early.findViewById(R.id.tv_comments_all));
            Shop.tap(early.findViewById(R.id.iv_add));
            // No screen was started and no spec dialog is shown, so every tap was ignored.
            assertEquals(null, shadowOf(early).getNextStartedActivity());
            assertEquals(null, early.getSupportFragmentManager().findFragmentByTag("norm"));
        });
    }

    /** Goods search: failed loads end their spinner and ask the failed page again; a new keyword loads more again. */
    @Test
    public void searchGoods() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), THomeSearchActivity.class).putExtra("mCurPage", 3);
        // The controller is kept so the activity can be paused, stopped and destroyed in finally.
        ActivityController<THomeSearchActivity> controller = Robolectric.buildActivity(THomeSearchActivity.class, intent).setup();
        try {
            THomeSearchActivity search = controller.get();
            // The goods page is found by its fragment class, not by its position in the pager.
            View page = AppRun.fragment(search.getSupportFragmentManager(), SearchGoodsFragment.class).getView();
            BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.rcv_content)).getAdapter();
            SmartRefreshLayout layout = page.findViewById(R.id.srf_refresh);
            search(search, "粮");
            // This keyword finds 4 goods, and the next one finds 5.
            AppRun.until("the goods found", () -> goods.getData().size() == 4);
            Shop.failedLoads(layout, "api/search/index", true);

            search(search, "猫");
            AppRun.until("the new goods found", () -> goods.getData().size() == 5);
            // After a new keyword, load-more asks for page 2 once, even though the earlier
            // keyword's failed loads had been run.
            assertEquals("[2]", AppRun.pagesAsked("api/search/index", () -> {
                layout.autoLoadMore();
                AppRun.until("its next page", () -> !AppRun.spinning(layout));
            }).toString());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static void search(THomeSearchActivity search, String keyword) {
        EditText input = search.findViewById(R.id.et_input);
        input.setText(keyword);
        // The search action is fired the way the keyboard's search key would fire it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The spec dialog prices each spec from the server, refuses a sold-out one, and adds the chosen one to the cart. */
    @Test
    public void specAndAddToCart() {
        AppRun.login("13800020011");
        GoodsDetailActivity detail = detail(1);
        // The cart badge is hidden before anything has been added.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_num).getVisibility());
        // iv_add opens the same "norm" dialog as buy now, but its confirm button adds to the cart.
        Shop.tap(detail.findViewById(R.id.iv_add));
        AppRun.until("the spec dialog", () -> detail.getSupportFragmentManager().findFragmentByTag("norm") != null);
        DialogFragment dialog = chooseSpec(detail, 1, 1);
        // Spec picks 1,1 are sold out. Choosing them already brings the stock toast, and btn_2 is
        // refused with the same toast.
        assertEquals("很多人在抢购，库存好像不够了~", AppRun.toast());
        Shop.tap(dialog.getView().findViewById(R.id.btn_2));
        assertEquals("很多人在抢购，库存好像不够了~", AppRun.toast());

        // Picks 0,1 select a spec that is in stock and costs 219.00.
        chooseSpec(detail, 0, 1);
        assertEquals("￥219.00", ((TextView) dialog.getView().findViewById(R.id.tv_price)).getText().toString());
        RecyclerView values = Shop.row(dialog.getView().findViewById(R.id.rcv_content), 1).findViewById(R.id.rcv_item);
        TextView chosen = Shop.row(values, 1).findViewById(R.id.tv_txt);
        int fill = ((GradientDrawable) chosen.getBackground()).getColor().getDefaultColor();
        // The chosen value's text must keep at least a 3:1 contrast against its fill, and that
        // fill must differ from an unchosen value's fill.
        assertTrue("the chosen spec can be read", ColorUtils.calculateContrast(chosen.getCurrentTextColor(), fill) >= 3);
        assertNotEquals(fill, ((GradientDrawable) Shop.row(values, 0).findViewById(R.id.tv_txt).getBackground()).getColor().getDefaultColor());
        // rl_plus raises the quantity from 1 to 2.
        Shop.tap(dialog.getView().findViewById(R.id.rl_plus));
        Shop.tap(dialog.getView().findViewById(R.id.btn_2));
        // The badge shows 1 while the cart row holds 2 goods, so it counts cart rows, not
        // quantity.
        AppRun.until("the cart count", () -> text(detail, R.id.tv_num).equals("1"));
        assertEquals("加入购物车成功", AppRun.toast());
        // The cart answer is a list of groups, each a list of rows. This reads group 0, row 0.
        JsonElement row = Shop.api("api/mall/cart/index").getAsJsonArray().get(0).getAsJsonArray().get(0);
        // indexs joins the value picked in each group with "_": value 0 in group 0 and value 1 in
        // group 1 give "0_1".
        assertEquals("0_1", row.getAsJsonObject().get("indexs").getAsString());
        assertEquals(2, row.getAsJsonObject().get("goods_num").getAsInt());
    }

    /** A goods in the running flash sale: the chosen spec is priced, and checked out, at its sale price. */
    @Test
    public void saleGoodsAtSalePrice() {
        AppRun.login("13800020012");
        // The offer is the first goods of the home page's flash sale, which is the running
        // session's.
        JsonObject offer = AppRun.post("api/mall/index/index").getAsJsonObject("data").getAsJsonObject("seckill")
                .getAsJsonArray("goods").get(0).getAsJsonObject();
        GoodsDetailActivity detail = detail(offer.get("id").getAsInt());
        assertEquals("￥" + offer.get("active_price").getAsString(), text(detail, R.id.tv_price1));
        // A sale goods shows its countdown and hides add-to-cart.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_countdown).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_add).getVisibility());

        // The first group's last value, the first of any other: a spec priced unlike the goods.
        JsonObject seed = null;
        // The server's seed entry for this goods supplies its spec groups and spec prices. If
        // several entries match, the last one is kept.
        for (JsonElement goods : AppRun.server().db.seedList("shopGoods")) {
            if (goods.getAsJsonObject().get("id").getAsInt() == offer.get("id").getAsInt()) {
                seed = goods.getAsJsonObject();
            }
        }
        JsonArray specs = seed.getAsJsonArray("specs");
        int[] picks = new int[specs.size()];
        // Only the first group takes its last value. The other picks stay 0 from array
        // initialisation.
        picks[0] = specs.get(0).getAsJsonObject().getAsJsonArray("value").size() - 1;
        StringBuilder indexs = new StringBuilder().append(picks[0]);
        for (int i = 1; i < picks.length; i++) {
            // One "_0" is added for each further group: three groups with three values in the
            // first give "2_0_0".
            indexs.append("_0");
        }
        BigDecimal regular = null;
        for (JsonElement sku : seed.getAsJsonArray("skus")) {
            if (sku.getAsJsonObject().get("indexs").getAsString().equals(indexs.toString())) {
                regular = new BigDecimal(sku.getAsJsonObject().get("price").getAsString());
            }
        }
        // The sale takes the goods' own discount off the chosen spec. A spec at 120.00, with
        // sale_price 100.00 and active_price 80.00, gives 100.00.
        String expected = regular.subtract(new BigDecimal(offer.get("sale_price").getAsString()))
                .add(new BigDecimal(offer.get("active_price").getAsString())).toPlainString();

        // tv_active_buy opens the spec dialog in its sale mode.
        Shop.tap(detail.findViewById(R.id.tv_active_buy));
        AppRun.until("the spec dialog", () -> detail.getSupportFragmentManager().findFragmentByTag("norm") != null);
        DialogFragment dialog = chooseSpec(detail, picks);
        assertEquals("￥" + expected, ((TextView) dialog.getView().findViewById(R.id.tv_price)).getText().toString());
        Shop.tap(dialog.getView().findViewById(R.id.btn_2));
        GoodsPayActivity pay = CheckoutTest.checkout(detail);
        // The sale price stands on a line of its own in the checkout rows.
        assertTrue(Shop.rows(pay.findViewById(R.id.rcv_goods)).contains("\n" + expected + "\n"));
    }
}

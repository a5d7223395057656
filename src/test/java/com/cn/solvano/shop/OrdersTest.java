/*
 * Robolectric tests of the order list and order details. Orders are made on the stub server with
 * Shop.order, then moved along with ShopOrders.pay, ShopOrders.ship and API calls before the
 * screens are opened. The helpers open the order manager on a tab, read a tab's list through the
 * pager adapter, and wait until the list holds a given count. They also find an order in the
 * server's database and confirm the latest dialog. The tests expect these statuses: 4 after a
 * cancel, 5 after a refund, and 3 after receipt.
 */
package com.cn.solvano.shop;

import static com.cn.solvano.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cn.solvano.AppRun;
import com.cn.solvano.R;
import com.cn.solvano.stubserver.Db;
import com.cn.solvano.stubserver.ShopOrders;
import com.cn.solvano.stubserver.StubServer;
import com.cn.solvano.ui.activity.store.OrderDetailApplyPayback2Activity;
import com.cn.solvano.ui.activity.store.OrderDetailCancelActivity;
import com.cn.solvano.ui.activity.store.OrderDetailWaitDeliverActivity;
import com.cn.solvano.ui.activity.store.OrderDetailWaitPayActivity;
import com.cn.solvano.ui.activity.store.OrderDetailWaitReceiveActivity;
import com.cn.solvano.ui.activity.store.OrderManagerActivity;
import com.cn.solvano.ui.activity.store.OrderWaitCommentsActivity;
import com.cn.solvano.ui.fragment.store.OrderItemFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    static OrderManagerActivity orders(int curPos) {
        // curPos chooses the tab that is shown first: orders(1) opens on tab 1, as the first test
        // checks.
        return Robolectric.buildActivity(OrderManagerActivity.class, new Intent().putExtra("curPos", curPos)).setup().get();
    }

    /** The order list of a tab (0 全部, 1 待付款, 2 待收货, 3 已完成). */
    static RecyclerView tab(OrderManagerActivity orders, int tab) {
        ViewPager pager = orders.findViewById(R.id.vp_content);
        // Each tab's list is reached through its page fragment, taken from the pager's adapter.
        OrderItemFragment page = (OrderItemFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return page.getView().findViewById(R.id.rcv_content);
    }

    /** Waits until a tab lists n orders, and returns what it shows. */
    static String listed(OrderManagerActivity orders, int tab, int n) {
        // The wait counts the adapter's data rather than its item count, so header, footer or
        // empty views are not counted.
        AppRun.until("tab " + tab + " to list " + n, () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) tab(orders, tab).getAdapter()).getData().size() == n);
        // With 0 orders nothing is read, and an empty string is returned.
        return n == 0 ? "" : Shop.rows(tab(orders, tab));
    }

    static Db.Order order(String sn) {
        // This scans the server's database directly and returns null when no order has that
        // number.
        for (Db.Order o : AppRun.server().db.orders) {
            if (o.order_sn.equals(sn)) {
                return o;
            }
        }
        return null;
    }

    static void confirmDialog() {
        // The cancel, refund and receipt flows each ask for confirmation in a dialog. This taps
        // its ok button.
        Shop.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
    }

    /** Orders by status; an unpaid one paid later moves to 待收货 once WeChat reports the payment. */
    @Test
    public void ordersByStatusAndPayLater() {
        AppRun.login("13800020041");
        String addr = Shop.address();
        // The arguments are the goods, the spec indexs and the quantity. The expiry test shows
        // this, since the stock of goods 1 spec "0_0" comes back by its quantity of 3.
        String unpaid = Shop.order(addr, 9, "0_0", 1);
        String paid = Shop.order(addr, 7, "", 2);
        ShopOrders.pay(AppRun.server(), paid);
        // This order is paid, shipped and confirmed, so it should appear under 已完成.
        String done = Shop.order(addr, 4, "", 1);
        ShopOrders.pay(AppRun.server(), done);
        ShopOrders.ship(AppRun.server(), done, "顺丰速运", "SF1001");
        Shop.api("api/my/order/confirmOrder", "order_sn", done);

        OrderManagerActivity orders = orders(1);
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.vp_content)).getCurrentItem());
        String toPay = listed(orders, 1, 1);
        assertTrue(toPay, toPay.contains("待付款") && toPay.contains("豆腐猫砂") && toPay.contains("(含运费10.00)"));
        assertTrue(listed(orders, 2, 1).contains("待发货\n洁齿牛皮骨"));
        assertTrue(listed(orders, 3, 1).contains("已完成\n低脂体重管理猫粮"));
        // The all-orders tab lists all three.
        listed(orders, 0, 3);

        Shop.tap(Shop.row(tab(orders, 1), 0).findViewById(R.id.rl_pay));
        // Paying shows a loading dialog until WeChat's pay request is ready. Once it hides, the
        // request has been made.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        AppRun.until("WeChat's pay request", () -> !loading.isShowing());
        // The server marks the order paid before WeChat answers, so the reload that the answer
        // triggers already sees it.
        ShopOrders.pay(AppRun.server(), unpaid);
        // A code of 0 is WeChat's success answer, which moves the order to 待收货.
        Shop.wechatAnswers(0);
        listed(orders, 1, 0);
        assertEquals("支付成功", AppRun.toast());
        assertTrue(listed(orders, 2, 2).contains("豆腐猫砂"));
    }

    /** Paid from its detail, an order leaves 待付款, where the other unpaid order is listed once. */
    @Test
    public void payFromDetail() {
        AppRun.login("13800020047");
        String addr = Shop.address();
        Shop.order(addr, 9, "0_0", 1);
        Shop.order(addr, 7, "", 2);
        OrderManagerActivity orders = orders(1);
        // Two unpaid orders are listed. One is paid from its detail, and the other should then
        // stay listed once.
        listed(orders, 1, 2);
        Shop.tap(Shop.row(tab(orders, 1), 0));
        OrderDetailWaitPayActivity waitPay = AppRun.follow(orders, OrderDetailWaitPayActivity.class).get();
        // The number follows the label, so any text longer than the label means the detail has
        // loaded.
        AppRun.until("the detail", () -> text(waitPay, R.id.tv_order_sn).length() > "订单编号：".length());
        String sn = text(waitPay, R.id.tv_order_sn).substring("订单编号：".length());
        Shop.tap(waitPay.findViewById(R.id.rl_pay));
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        AppRun.until("WeChat's pay request", () -> !loading.isShowing());
        ShopOrders.pay(AppRun.server(), sn);
        int[] reloads = {0};
        // Counting onChanged calls on tab 1 shows how many times the tab reloaded after the
        // payment.
        tab(orders, 1).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        Shop.wechatAnswers(0);
        // The payment reaches the tab twice: as WeChat's answer and as the detail's signal (200).
        AppRun.until("both reloads", () -> reloads[0] == 2);
        // Two reloads must still leave a single unpaid row, with no duplicate.
        String toPay = listed(orders, 1, 1);
        assertFalse(toPay, toPay.contains(sn));
        assertTrue(waitPay.isFinishing());
    }

    /** An unpaid order's detail, cancelled there; the cancelled order's goods go back into the cart. */
    @Test
    public void cancelAndBuyAgain() {
        AppRun.login("13800020042");
        String sn = Shop.order(Shop.address(), 9, "2_1", 1);
        OrderManagerActivity orders = orders(0);
        listed(orders, 0, 1);
        Shop.tap(Shop.row(tab(orders, 0), 0));
        OrderDetailWaitPayActivity waitPay = AppRun.follow(orders, OrderDetailWaitPayActivity.class).get();
        AppRun.until("the detail", () -> text(waitPay, R.id.tv_order_sn).equals("订单编号：" + sn));
        assertEquals("北京市　北京市　朝阳区　望京街9号", text(waitPay, R.id.tv_addr));
        // 115.90 is the detail's total for one of goods 9 in spec "2_1".
        assertEquals("115.90", text(waitPay, R.id.tv_total_price));

        // The cancel button is looked up inside the unpaid bar ll_wait_pay.
        Shop.tap(waitPay.findViewById(R.id.ll_wait_pay).findViewById(R.id.tv_cancel));
        confirmDialog();
        AppRun.until("the cancel", waitPay::isFinishing);
        assertEquals(4, order(sn).status);
        // After a cancel the list reloads, and row 0 now shows the cancelled order.
        AppRun.until("the list to reload", () -> Shop.rows(tab(orders, 0)).contains("已取消"));

        Shop.tap(Shop.row(tab(orders, 0), 0));
        OrderDetailCancelActivity cancelled = AppRun.follow(orders, OrderDetailCancelActivity.class).get();
        AppRun.until("the detail", () -> text(cancelled, R.id.tv_txt2).equals("(用户取消)"));
        RecyclerView goods = cancelled.findViewById(R.id.rcv_goods);
        Shop.tap(Shop.row(goods, 0).findViewById(R.id.tv_add_shopcar));
        AppRun.until("the goods in the cart", () -> Shop.api("api/mall/cart/goodsNum").getAsInt() == 1);
        // The goods go back into the cart with their original spec "2_1".
        assertTrue(Shop.api("api/mall/cart/index").toString().contains("\"indexs\":\"2_1\""));
    }

    /** A paid order refunded from its detail; a shipped one received from its detail, which leads on to reviews. */
    @Test
    public void refundAndConfirmReceipt() {
        AppRun.login("13800020043");
        String addr = Shop.address();
        String toShip = Shop.order(addr, 2, "0", 1);
        ShopOrders.pay(AppRun.server(), toShip);
        String sent = Shop.order(addr, 4, "", 1);
        ShopOrders.pay(AppRun.server(), sent);
        ShopOrders.ship(AppRun.server(), sent, "顺丰速运", "SF2002");

        OrderManagerActivity orders = orders(2);
        // Every row's text starts with its order time.
        assertTrue(listed(orders, 2, 2).startsWith("下单时间"));
        // Row 1 is the earlier order, toShip: the later, shipped order sits in row 0 and opens as
        // awaiting receipt below.
        Shop.tap(Shop.row(tab(orders, 2), 1));
        OrderDetailWaitDeliverActivity waitDeliver = AppRun.follow(orders, OrderDetailWaitDeliverActivity.class).get();
        AppRun.until("the detail", () -> text(waitDeliver, R.id.tv_order_pay_type).equals("支付方式：微信支付"));
        Shop.tap(waitDeliver.findViewById(R.id.tv_payback));
        confirmDialog();
        AppRun.until("the refund", waitDeliver::isFinishing);
        assertEquals(5, order(toShip).status);
        // After the refund, tab 2 keeps only the shipped order.
        listed(orders, 2, 1);
        AppRun.until("the refund in the list", () -> Shop.rows(tab(orders, 0)).contains("退款中"));
        // The tap only starts an intent. The activity is built in follow below, so the route
        // changed next already answers its detail request.
        Shop.tap(Shop.row(tab(orders, 0), 1).findViewById(R.id.tv_apply_payback));
        // An order that came without a receiving address shows 暂无收货地址.
        StubServer.Handler real = AppRun.server().handler("api/my/order/detail");
        // The real detail answer is taken with its "address" removed, as if the order had none.
        AppRun.server().route("api/my/order/detail", req -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> detail = (Map<String, Object>) real.handle(req);
            ((Map<String, Object>) detail.get("order")).remove("address");
            return detail;
        });
        OrderDetailApplyPayback2Activity refund;
        try {
            refund = AppRun.follow(orders, OrderDetailApplyPayback2Activity.class).get();
            AppRun.until("the detail", () -> text(refund, R.id.tv_order_apply_time).length() > "申请退款时间：".length());
        } finally {
            // The real handler comes back even if the wait fails.
            AppRun.server().route("api/my/order/detail", real);
        }
        // A missing value must not appear as the word "null" in the apply time.
        assertFalse(text(refund, R.id.tv_order_apply_time).contains("null"));
        assertEquals(View.VISIBLE, refund.findViewById(R.id.tv_no_addr).getVisibility());

        Shop.tap(Shop.row(tab(orders, 2), 0));
        OrderDetailWaitReceiveActivity waitReceive = AppRun.follow(orders, OrderDetailWaitReceiveActivity.class).get();
        AppRun.until("the detail", () -> text(waitReceive, R.id.tv_order_express_num).equals("快递单号：SF2002"));
        Shop.tap(waitReceive.findViewById(R.id.tv_confirm));
        confirmDialog();
        AppRun.until("the receipt", waitReceive::isFinishing);
        assertEquals(3, order(sent).status);
        // follow confirms that confirming receipt went on to the review screen.
        AppRun.follow(waitReceive, OrderWaitCommentsActivity.class);
    }

    /** An order not paid in time is cancelled by itself, and its goods go back on sale. */
    @Test
    public void unpaidOrderExpires() {
        AppRun.login("13800020044");
        // This orders 3 of goods 1 in spec "0_0", and the stock is read right after the order.
        String sn = Shop.order(Shop.address(), 1, "0_0", 3);
        int stock = Shop.api("api/mall/goods/switchSpec", "goods_id", "1", "indexs", "0_0").getAsJsonObject().get("stock").getAsInt();
        // The order is changed under the lock on the database object, since the server reads the
        // same orders.
        synchronized (AppRun.server().db) {
            // Setting the deadline one unit before now makes the order already expired when the
            // list loads.
            order(sn).dead_time = Db.now() - 1;
        }
        OrderManagerActivity orders = orders(0);
        assertTrue(listed(orders, 0, 1).contains("已取消"));
        listed(orders, 1, 0);
        Shop.tap(Shop.row(tab(orders, 0), 0));
        OrderDetailCancelActivity cancelled = AppRun.follow(orders, OrderDetailCancelActivity.class).get();
        AppRun.until("the detail", () -> text(cancelled, R.id.tv_txt2).equals("(超时未支付)"));
        // The expired order's 3 goods are added back to that spec's stock.
        assertEquals(stock + 3, Shop.api("api/mall/goods/switchSpec", "goods_id", "1", "indexs", "0_0").getAsJsonObject().get("stock").getAsInt());
    }

    /** The order list: a failed refresh or load-more ends its spinner, and the failed page is asked again. */
    @Test
    public void listLoadsFail() {
        AppRun.login("13800020045");
        Shop.order(Shop.address(), 7, "", 1);
        OrderManagerActivity orders = orders(0);
        listed(orders, 0, 1);
        // The tab's list sits directly inside the refresh layout, so its parent is the layout
        // under test.
        Shop.failedLoads((SmartRefreshLayout) tab(orders, 0).getParent(), "api/my/order/index", true);
    }

    /**
     * A row that showed a refund's 申请详情 shows no after-sale button once it holds an order to ship;
     * that order is refunded from its detail even when the detail does not load.
     */
    @Test
    public void afterSaleButtonAndRefundWithoutDetail() {
        AppRun.login("13800020046");
        String addr = Shop.address();
        String refunded = Shop.order(addr, 7, "", 1);
        ShopOrders.pay(AppRun.server(), refunded);
        // The refund is applied for through the API, so the row shows 申请详情.
        Shop.api("api/my/order/applyRefund", "order_sn", refunded);
        OrderManagerActivity orders = orders(0);
        listed(orders, 0, 1);
        TextView button = Shop.row(tab(orders, 0), 0).findViewById(R.id.tv_apply_payback);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("申请详情", button.getText().toString());

        String toShip = Shop.order(addr, 4, "", 1);
        ShopOrders.pay(AppRun.server(), toShip);
        // This posts the same 200 signal that the detail screen sends, and the list reloads on it.
        EventBus.getDefault().post(200);
        // The new order takes row 0, the row view that showed the refund button a moment before.
        assertTrue(listed(orders, 0, 2).startsWith("下单时间"));
        assertEquals("待发货", ((TextView) Shop.row(tab(orders, 0), 0).findViewById(R.id.tv_order_state)).getText().toString());
        assertEquals(View.GONE, Shop.row(tab(orders, 0), 0).findViewById(R.id.tv_apply_payback).getVisibility());

        // Inside this block the detail request fails with a server error, and the refund is still
        // made.
        AppRun.failing("api/my/order/detail", () -> {
            Shop.tap(Shop.row(tab(orders, 0), 0));
            OrderDetailWaitDeliverActivity waitDeliver = AppRun.follow(orders, OrderDetailWaitDeliverActivity.class).get();
            AppRun.until("the detail to fail", () -> "网络错误(500)".equals(AppRun.toast()));
            Shop.tap(waitDeliver.findViewById(R.id.tv_payback));
            confirmDialog();
            AppRun.until("the refund", waitDeliver::isFinishing);
        });
        assertEquals(5, order(toShip).status);
    }
}

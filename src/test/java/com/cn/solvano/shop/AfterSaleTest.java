/*
 * Drives after-sale requests on received orders through the store screens against the AppRun
 * server. receivedOrder places an order, pays and ships it through ShopOrders, and confirms
 * receipt through the API. tab waits for a page of the after-sale list to hold a given number of
 * rows, and request finds a user's first after-sale record in Db. One test files a refund-only
 * request with a photo and then withdraws it. The other has the server refuse a request, modifies
 * it into a return and enters the return parcel's tracking details.
 */
package com.cn.solvano.shop;

import static com.cn.solvano.AppRun.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.AppRun;
import com.cn.solvano.R;
import com.cn.solvano.bean.login.User;
import com.cn.solvano.stubserver.Db;
import com.cn.solvano.stubserver.ShopOrders;
import com.cn.solvano.ui.activity.store.OrderAfterSaleDetailActivity;
import com.cn.solvano.ui.activity.store.OrderAfterSaleDetailExpressActivity;
import com.cn.solvano.ui.activity.store.OrderApplyAfterSaleListActivity;
import com.cn.solvano.ui.activity.store.OrderDetailApplyAfterSaleActivity;
import com.cn.solvano.ui.activity.store.OrderDetailApplyPaybackActivity;
import com.cn.solvano.ui.activity.store.OrderDetailDoneActivity;
import com.cn.solvano.ui.fragment.store.OrderApplyAfterSaleFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    /**
     * Calls AppRun.server() once before the tests.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** A received order of one sku; its order_sn. */
    static String receivedOrder(int goodsId, String indexs, int num) {
        // The steps run in the order an order moves: placed, paid, shipped with carrier 中通快递 and
        // tracking number ZT1001, then receipt confirmed.
        String sn = Shop.order(Shop.address(), goodsId, indexs, num);
        ShopOrders.pay(AppRun.server(), sn);
        ShopOrders.ship(AppRun.server(), sn, "中通快递", "ZT1001");
        Shop.api("api/my/order/confirmOrder", "order_sn", sn);
        return sn;
    }

    /** The rows of a tab of the after-sale list (0 申请售后, 1 售后中, 2 已完成) once it holds n. */
    static RecyclerView tab(OrderApplyAfterSaleListActivity list, int tab, int n) {
        ViewPager pager = list.findViewById(R.id.vp_content);
        // Reaches the tab's page fragment through the pager adapter's getItem(tab).
        OrderApplyAfterSaleFragment page = (OrderApplyAfterSaleFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        // The wait checks getView() first, since the page has no view until it is created.
        AppRun.until("tab " + tab + " to list " + n, () -> page.getView() != null
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.rcv_content)).getAdapter()).getData().size() == n);
        return Shop.laidOut(page.getView().findViewById(R.id.rcv_content));
    }

    static Db.AfterSale request(int uid) {
        // Returns the first request whose uid matches, or null when there is none; the withdrawal
        // check relies on that null.
        for (Db.AfterSale a : AppRun.server().db.afterSales) {
            if (a.uid == uid) {
                return a;
            }
        }
        return null;
    }

    /**
     * From a done order's detail to its after-sale list, a refund-only request with a reason, a
     * description and a photo; it shows as under way, and withdrawing it makes the goods applicable again.
     */
    @Test
    public void applyWithPhotoAndWithdraw() throws Exception {
        User me = AppRun.login("13800020061");
        // Goods 7, no sku, quantity 2.
        String sn = receivedOrder(7, "", 2);
        OrderDetailDoneActivity done = Robolectric.buildActivity(OrderDetailDoneActivity.class,
                new Intent().putExtra("order_sn", sn)).setup().get();
        RecyclerView goods = done.findViewById(R.id.rcv_goods);
        AppRun.until("the done order", () -> goods.getAdapter().getItemCount() == 1);
        assertEquals("快递单号：ZT1001", text(done, R.id.tv_order_express_num));
        assertTrue(Shop.rows(goods).contains("80.00"));
        Shop.tap(Shop.row(goods, 0).findViewById(R.id.tv_apply_after_pay));
        OrderApplyAfterSaleListActivity list = AppRun.follow(done, OrderApplyAfterSaleListActivity.class).get();
        // Tab 0 must list the one goods that can still be applied for.
        RecyclerView apply = tab(list, 0, 1);
        assertTrue(Shop.rows(apply).contains("洁齿牛皮骨"));

        Shop.tap(Shop.row(apply, 0).findViewById(R.id.tv_btn));
        OrderDetailApplyAfterSaleActivity chooser = AppRun.follow(list, OrderDetailApplyAfterSaleActivity.class).get();
        // In this chooser rl_payback2 leads to the 仅退款 (refund only) form, while rl_payback1 gives
        // 退货退款 in the other test.
        Shop.tap(chooser.findViewById(R.id.rl_payback2));
        OrderDetailApplyPaybackActivity form = AppRun.follow(chooser, OrderDetailApplyPaybackActivity.class).get();
        assertEquals("仅退款", text(form, R.id.tv_title));
        assertEquals("￥70.00", text(form, R.id.tv_money));
        Shop.tap(form.findViewById(R.id.tv_commit));
        // Submitting with no reason chosen is refused at once, so the toast is read without
        // waiting.
        assertEquals("请选择退款原因~", AppRun.toast());
        // The third reason row, index 2, is the one saved as 商品破损/少件.
        Shop.tap(Shop.row(form.findViewById(R.id.rcv_reason), 2));
        ((EditText) form.findViewById(R.id.et_desc)).setText("有一根断了");
        Shop.tap(Shop.row(form.findViewById(R.id.rcv_imgs), 0));
        // The bytes pickPhoto returns are later compared with the uploaded picture downloaded back
        // from the server.
        byte[] photo = Shop.pickPhoto(form);
        Shop.tap(form.findViewById(R.id.tv_commit));
        AppRun.until("the request", form::isFinishing);
        assertEquals("提交成功，请等待平台审核~", AppRun.toast());
        Db.AfterSale sent = request(me.getUser().getId());
        // Type 1 is the refund-only request; the return request in the other test is type 2.
        assertEquals(1, sent.type);
        assertEquals("商品破损/少件", sent.reason);
        assertEquals("有一根断了", sent.desc);
        assertArrayEquals(photo, Shop.download(sent.pics.get(0)));

        // After submitting, tab 0 empties and tab 1 holds the request.
        tab(list, 0, 0);
        RecyclerView process = tab(list, 1, 1);
        assertTrue(Shop.rows(process).contains("售后中"));
        Shop.tap(Shop.row(process, 0));
        OrderAfterSaleDetailActivity detail = AppRun.follow(list, OrderAfterSaleDetailActivity.class).get();
        AppRun.until("the request's detail", () -> text(detail, R.id.tv_status).equals("请等待平台客服审核"));
        assertEquals("商品破损/少件", text(detail, R.id.tv_reason));
        assertEquals("￥70.00", text(detail, R.id.tv_money));

        Shop.tap(detail.findViewById(R.id.tv_cancel_apply));
        OrdersTest.confirmDialog();
        AppRun.until("the withdrawal", detail::isFinishing);
        assertEquals("撤销成功~", AppRun.toast());
        // Withdrawing removes the request record from the server.
        assertEquals(null, request(me.getUser().getId()));
        tab(list, 1, 0);
        // A failed refresh or load-more ends its spinner, and the failed page is asked again.
        Shop.failedLoads((SmartRefreshLayout) tab(list, 0, 1).getParent(), "api/my/afterSale/index", true);
    }

    /** A refused refund is modified into a return; once accepted, the buyer enters the parcel's tracking number. */
    @Test
    public void modifyRefusedThenReturnParcel() {
        User me = AppRun.login("13800020062");
        String sn = receivedOrder(4, "", 1);
        // The first request is made directly through the API with type 1 and reason 不想要了/拍错了, and
        // its oa_id is read from the reply.
        int oaId = Shop.api("api/my/order/applyAfterSale", "order_sn", sn, "type", "1", "goods_id", "4", "indexs", "",
                "reason", "不想要了/拍错了", "String", "", "pic_list", "").getAsJsonObject().get("oa_id").getAsInt();
        // judge with false refuses the request on the server.
        ShopOrders.judge(AppRun.server(), oaId, false);

        OrderAfterSaleDetailActivity refused = Robolectric.buildActivity(OrderAfterSaleDetailActivity.class,
                new Intent().putExtra("oa_id", oaId)).setup().get();
        AppRun.until("the refusal", () -> text(refused, R.id.tv_status).equals("您的申请已被拒绝"));
        Shop.tap(refused.findViewById(R.id.tv_update_apply));
        OrderDetailApplyAfterSaleActivity chooser = AppRun.follow(refused, OrderDetailApplyAfterSaleActivity.class).get();
        Shop.tap(chooser.findViewById(R.id.rl_payback1));
        OrderDetailApplyPaybackActivity form = AppRun.follow(chooser, OrderDetailApplyPaybackActivity.class).get();
        assertEquals("退货退款", text(form, R.id.tv_title));
        Shop.tap(Shop.row(form.findViewById(R.id.rcv_reason), 0));
        Shop.tap(form.findViewById(R.id.tv_commit));
        AppRun.until("the new request", form::isFinishing);
        Db.AfterSale modified = request(me.getUser().getId());
        // Modifying keeps the same request id, switches it to type 2 and puts its status back to
        // 0.
        assertEquals(oaId, modified.id);
        assertEquals("商品质量问题", modified.reason);
        assertEquals(2, modified.type);
        assertEquals(0, modified.status);

        // judge with true accepts the modified request, so a fresh detail screen shows the return
        // address.
        ShopOrders.judge(AppRun.server(), oaId, true);
        OrderAfterSaleDetailActivity detail = Robolectric.buildActivity(OrderAfterSaleDetailActivity.class,
                new Intent().putExtra("oa_id", oaId)).setup().get();
        AppRun.until("the return address", () -> text(detail, R.id.tv_status).equals("请您退货到指定地址"));
        assertEquals("商城售后服务中心", text(detail, R.id.tv_name));
        Shop.tap(detail.findViewById(R.id.tv_add_express_info));
        OrderAfterSaleDetailExpressActivity express = AppRun.follow(detail, OrderAfterSaleDetailExpressActivity.class).get();
        ((EditText) express.findViewById(R.id.et_express_name)).setText("韵达快递");
        ((EditText) express.findViewById(R.id.et_express_number)).setText("YD3003");
        Shop.tap(express.findViewById(R.id.tv_commit));
        // tv_2 shows the carrier and the number separated by a full-width space.
        AppRun.until("the detail to reload", () -> text(detail, R.id.tv_2).equals("韵达快递　YD3003"));
        assertEquals("请等待平台客服审核", text(detail, R.id.tv_status));
        // modified is the record object read earlier, so status 2 here shows the server updated it
        // after the tracking number was entered.
        assertEquals(2, modified.status);
    }
}

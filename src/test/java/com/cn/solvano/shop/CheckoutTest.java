/*
 * Robolectric tests that drive checkout against the stub server: buy now from a goods detail,
 * checkout from the cart, and editing or deleting saved addresses. Each test logs in with a phone
 * number that no other test shown here uses. Each test reads what the screens show and also what
 * the server stored, through Shop.lastOrder and Shop.api. GoodsTest reuses the static helpers
 * checkout, total and header after it chooses a spec.
 */
package com.cn.solvano.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.solvano.AppRun;
import com.cn.solvano.R;
import com.cn.solvano.bean.login.User;
import com.cn.solvano.bean.me.MeAddr;
import com.cn.solvano.stubserver.Db;
import com.cn.solvano.ui.activity.me.TMeEditAddrActivity;
import com.cn.solvano.ui.activity.store.GoodsCartActivity;
import com.cn.solvano.ui.activity.store.GoodsDetailActivity;
import com.cn.solvano.ui.activity.store.GoodsPayActivity;
import com.cn.solvano.ui.activity.store.GoodsSwitchAddrActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @BeforeClass
    public static void server() {
        // Runs once before this class's tests, so the server that later AppRun.server() calls
        // reach is in place before any screen loads.
        AppRun.server();
    }

    /** Checkout once its confirmation has loaded (header, goods, footer). */
    static GoodsPayActivity checkout(Activity from) {
        // Callers tap the button that opens checkout first; this then follows from that screen
        // into the checkout it started.
        GoodsPayActivity pay = AppRun.follow(from, GoodsPayActivity.class).get();
        RecyclerView list = pay.findViewById(R.id.rcv_goods);
        // With one goods line the list holds a header, the goods and a footer, so three rows means
        // the confirmation has arrived. The null check covers the time before an adapter is set.
        AppRun.until("the order to confirm", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        Shop.laidOut(list);
        return pay;
    }

    static String total(GoodsPayActivity pay) {
        // The lookup stays inside the bottom bar rl_bottom, so the price read is the order total
        // and not one inside the list.
        return ((TextView) pay.findViewById(R.id.rl_bottom).findViewById(R.id.tv_price3)).getText().toString();
    }

    static String header(GoodsPayActivity pay) {
        // The header shows either the prompt to add an address or the chosen one, and the tests
        // check both.
        return AppRun.texts(pay.findViewById(R.id.rl_addr));
    }

    /** Buy now without an address: paying is refused until one is added from the header; the order then waits for payment. */
    @Test
    public void buyNowAddingAnAddress() throws Exception {
        User me = AppRun.login("13800020031");
        GoodsDetailActivity detail = GoodsTest.detail(2);
        Shop.tap(detail.findViewById(R.id.iv_buy));
        // The spec dialog is a fragment tagged "norm" that appears only after the tap has been
        // handled, so the test waits for it.
        AppRun.until("the spec dialog", () -> detail.getSupportFragmentManager().findFragmentByTag("norm") != null);
        // This picks value 1 of the first spec group. The order later records that pick as the
        // "6kg" value at 299.00.
        DialogFragment dialog = GoodsTest.chooseSpec(detail, 1);
        // btn_2 confirms the dialog. Opened from iv_buy, it leads to checkout instead of the cart.
        Shop.tap(dialog.getView().findViewById(R.id.btn_2));
        GoodsPayActivity pay = checkout(detail);
        assertTrue(header(pay).contains("添加收货地址"));
        assertTrue(AppRun.texts(pay.findViewById(R.id.rcv_goods)).contains("免运费"));
        // The total is 299.00 for the goods plus 0.00 freight, the same figures the order stores
        // below.
        assertEquals("299.00", total(pay));

        Shop.tap(pay.findViewById(R.id.btn_1));
        AppRun.until("the refusal", () -> "请选择收货地址".equals(AppRun.toast()));
        // The refused pay button stays enabled, so the user can pay again once an address exists.
        assertTrue(pay.findViewById(R.id.btn_1).isEnabled());

        // With no address yet, tapping the header opens the address editor. The cart test, which
        // has addresses, gets the picker instead.
        Shop.tap(pay.findViewById(R.id.rl_addr));
        TMeEditAddrActivity edit = AppRun.follow(pay, TMeEditAddrActivity.class).get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("李四");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13800020031");
        ((EditText) edit.findViewById(R.id.et_street)).setText("建国路8号");
        Shop.tap(edit.findViewById(R.id.tv_pca));
        DialogFragment pca = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("support");
        // The region dialog keeps its chosen area in a private field. Reflection reads it to tell
        // when the wheels have loaded data, and confirming before that point would choose nothing.
        Field area = pca.getClass().getDeclaredField("mAreaName");
        area.setAccessible(true);
        AppRun.until("the region wheels", () -> get(area, pca) != null);
        Shop.tap(pca.getView().findViewById(R.id.tv_confirm));
        // tv_right saves the new address, and checkout picks it up as its header.
        Shop.tap(edit.findViewById(R.id.tv_right));
        AppRun.until("the new address at checkout", () -> header(pay).contains("李四"));
        assertTrue(header(pay).contains("北京市　北京市　朝阳区　建国路8号"));

        Shop.tap(pay.findViewById(R.id.btn_1));
        // Robolectric has no WeChat client, so a created order ends at this toast. Waiting for it
        // means the order request has been made.
        AppRun.until("the order", () -> "您还未安装微信客户端~".equals(AppRun.toast()));
        Db.Order order = Shop.lastOrder(me.getUser().getId());
        // Status 0 is the state of an order that is still waiting for payment.
        assertEquals(0, order.status);
        assertEquals("李四", order.receive_name);
        assertEquals("朝阳区", order.area);
        assertEquals("299.00", order.goods.get(0).price);
        assertEquals("6kg", order.goods.get(0).spec.get(0).get("value"));
        assertEquals("0.00", order.freight_price);
    }

    /**
     * This wraps the checked IllegalAccessException so the read can run inside the lambda that
     * AppRun.until polls.
     */
    private static Object get(Field field, Object of) {
        try {
            return field.get(of);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** From the cart to another address: the freight follows the address, and the ordered rows leave the cart. */
    @Test
    public void cartCheckoutSwitchingAddress() {
        User me = AppRun.login("13800020032");
        // Two addresses are created, and only the first is marked default, so checkout opens with
        // it.
        Shop.api("api/my/address/create", "realname", "王五", "mobile", "13800020032", "province", "1", "city", "2",
                "area", "4", "address", "中关村大街1号", "default", "1");
        Shop.api("api/my/address/create", "realname", "赵六", "mobile", "13900020032", "province", "9", "city", "13",
                "area", "14", "address", "科技园路2号", "default", "0");
        // An empty indexs adds goods 4 with no spec chosen, quantity 1.
        Shop.api("api/mall/cart/addToCart", "goods_id", "4", "indexs", "", "goods_num", "1");
        GoodsCartActivity cart = Robolectric.buildActivity(GoodsCartActivity.class).setup().get();
        RecyclerView groups = cart.findViewById(R.id.rcv_cart);
        AppRun.until("the cart", () -> groups.getAdapter().getItemCount() == 1);
        // This ticks the first goods row inside the first group's nested list. Only ticked rows go
        // to checkout.
        Shop.tap(Shop.row(Shop.row(groups, 0).findViewById(R.id.rcv_second), 0).findViewById(R.id.iv_cb));
        Shop.tap(cart.findViewById(R.id.btn_2));
        GoodsPayActivity pay = checkout(cart);
        assertTrue(header(pay).contains("王五"));
        assertEquals("97.00", total(pay));

        // Once an address exists, the header opens the address picker rather than the editor.
        Shop.tap(pay.findViewById(R.id.rl_addr));
        GoodsSwitchAddrActivity pick = AppRun.follow(pay, GoodsSwitchAddrActivity.class).get();
        RecyclerView list = pick.findViewById(R.id.rcv_addr);
        AppRun.until("the addresses", () -> list.getAdapter().getItemCount() == 2);
        Shop.tap(Shop.row(list, 1));
        // The order's freight is 12.00, so if the total is goods plus freight, 101.00 leaves 89.00
        // for the goods, and the first address's 97.00 carried 8.00.
        AppRun.until("the freight to Shenzhen", () -> total(pay).equals("101.00"));
        assertTrue(header(pay).contains("赵六"));
        // Row 1 is the goods row below the header, and it holds the note field.
        EditText note = Shop.row(pay.findViewById(R.id.rcv_goods), 1).findViewById(R.id.et_note);
        note.setText("请放门口");
        // The note is committed through the editor's done action, as a keyboard would do it, not
        // only set as text.
        note.onEditorAction(EditorInfo.IME_ACTION_DONE);

        Shop.tap(pay.findViewById(R.id.btn_1));
        AppRun.until("the order", () -> "您还未安装微信客户端~".equals(AppRun.toast()));
        Db.Order order = Shop.lastOrder(me.getUser().getId());
        assertEquals("广东省", order.province);
        assertEquals("12.00", order.freight_price);
        assertEquals("请放门口", order.note);
        // A cart count of 0 shows that the ordered row left the cart.
        assertEquals(0, Shop.api("api/mall/cart/goodsNum").getAsInt());
    }

    /** Editing a saved address (as its list passes it) and deleting one; the default moves with them. */
    @Test
    public void editAndDeleteAddress() {
        AppRun.login("13800020033");
        Shop.api("api/my/address/create", "realname", "孙七", "mobile", "13800020033", "province", "5", "city", "6",
                "area", "7", "address", "世纪大道1号", "default", "0");
        Shop.api("api/my/address/create", "realname", "周八", "mobile", "13800020033", "province", "5", "city", "6",
                "area", "8", "address", "漕溪北路2号", "default", "0");
        // Neither address is default yet. The second one in the server's list order is the one
        // edited.
        MeAddr second = addresses()[1];
        assertEquals(0, second.getIs_default());

        // The edit screen is started the way the address list starts it: flag 2 plus the address
        // as "bean".
        TMeEditAddrActivity edit = Robolectric.buildActivity(TMeEditAddrActivity.class,
                new Intent().putExtra("flag", 2).putExtra("bean", second)).setup().get();
        assertEquals("上海市\n上海市\n徐汇区", ((TextView) edit.findViewById(R.id.tv_pca)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_street)).setText("漕溪北路20号");
        // Toggling the switch makes the edited address the default.
        Shop.tap(edit.findViewById(R.id.sw));
        Shop.tap(edit.findViewById(R.id.tv_right));
        AppRun.until("the edit to be saved", edit::isFinishing);
        assertEquals("漕溪北路20号", addresses()[1].getAddress());
        assertEquals(1, addresses()[1].getIs_default());
        // Making one address default clears the flag on the other, so at most one stays default.
        assertEquals(0, addresses()[0].getIs_default());

        TMeEditAddrActivity delete = Robolectric.buildActivity(TMeEditAddrActivity.class,
                new Intent().putExtra("flag", 2).putExtra("bean", addresses()[1])).setup().get();
        Shop.tap(delete.findViewById(R.id.tv_del));
        AppRun.until("the delete", delete::isFinishing);
        assertEquals("删除收货地址成功", AppRun.toast());
        assertEquals(1, addresses().length);
        // After the default address is deleted, the one that remains becomes the default.
        assertEquals(1, addresses()[0].getIs_default());
    }

    private static MeAddr[] addresses() {
        JsonArray list = Shop.api("api/my/address/index").getAsJsonArray();
        // The JSON is parsed into MeAddr, the same type the edit screen receives as "bean".
        return new Gson().fromJson(list, MeAddr[].class);
    }
}

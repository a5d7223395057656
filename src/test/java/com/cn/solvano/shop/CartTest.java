/*
 * Checks the cart screen against the AppRun server: three goods are put in the cart through the
 * API, and the screen groups them by warehouse. The test changes a quantity, deletes a row and
 * checks out. The row helper reaches a goods row through its group's nested rcv_second list, and
 * the total helper reads the bottom bar. After each change the test compares the shown total with
 * the server's own cart API.
 */
package com.cn.solvano.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.solvano.AppRun;
import com.cn.solvano.R;
import com.cn.solvano.ui.activity.store.GoodsCartActivity;
import com.cn.solvano.ui.activity.store.GoodsPayActivity;
import com.google.gson.JsonArray;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Calls AppRun.server() once before the test.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** A goods row of the cart: group, then row within it. */
    private static View row(GoodsCartActivity cart, int group, int row) {
        RecyclerView groups = cart.findViewById(R.id.rcv_cart);
        // Takes the group's row in rcv_cart, then the goods row inside that group's own rcv_second
        // list.
        return Shop.row(Shop.row(groups, group).findViewById(R.id.rcv_second), row);
    }

    private static String total(GoodsCartActivity cart) {
        // Rows have a tv_price3 too: the total is the one in the bottom bar.
        return ((TextView) cart.findViewById(R.id.rl_bottom).findViewById(R.id.tv_price3)).getText().toString();
    }

    /** The cart by warehouse; +/- changes the server's quantity, delete removes rows, and the chosen rows go to checkout. */
    @Test
    public void cart() {
        AppRun.login("13800020021");
        // Goods 4 with no sku and quantity 1, goods 9 with sku 1_0 and quantity 2, then goods 7
        // with quantity 1.
        Shop.api("api/mall/cart/addToCart", "goods_id", "4", "indexs", "", "goods_num", "1");
        Shop.api("api/mall/cart/addToCart", "goods_id", "9", "indexs", "1_0", "goods_num", "2");
        Shop.api("api/mall/cart/addToCart", "goods_id", "7", "indexs", "", "goods_num", "1");
        GoodsCartActivity cart = Robolectric.buildActivity(GoodsCartActivity.class).setup().get();
        RecyclerView groups = cart.findViewById(R.id.rcv_cart);
        // The three goods fall into two warehouse groups.
        AppRun.until("the cart", () -> groups.getAdapter().getItemCount() == 2);
        // 合作商家仓 (goods 7 and 9) was filled last.
        assertTrue(AppRun.texts(row(cart, 0, 1)).contains("豆腐猫砂\n香型:绿茶　规格:6L"));
        assertTrue(AppRun.texts(row(cart, 1, 0)).contains("低脂体重管理猫粮"));

        Shop.tap(row(cart, 0, 1).findViewById(R.id.rl_plus));
        // Plus raises the quantity to 3 and the total to 110.70, which makes one unit 36.90.
        AppRun.until("the new quantity", () -> total(cart).equals("110.70"));
        assertEquals("3", ((TextView) row(cart, 0, 1).findViewById(R.id.tv_sum)).getText().toString());
        Shop.tap(row(cart, 0, 1).findViewById(R.id.rl_sub));
        // Minus brings the quantity back to 2; 2 × 36.90 = 73.80, so the total counts this row
        // alone.
        AppRun.until("the new quantity", () -> total(cart).equals("73.80"));
        // cart/index returns groups as arrays of rows, and [0][1] is this same row, with goods_num
        // back to 2 on the server.
        assertEquals(2, Shop.api("api/mall/cart/index").getAsJsonArray().get(0).getAsJsonArray().get(1).getAsJsonObject().get("goods_num").getAsInt());

        // 管理, then delete the chosen row (豆腐猫砂) after confirming.
        Shop.tap(cart.findViewById(R.id.tv_right));
        // In manage mode btn_3 deletes, and the confirmation counts one kind of goods.
        Shop.tap(cart.findViewById(R.id.btn_3));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除这1种商品吗？", ((TextView) confirm.findViewById(R.id.tv_txt1)).getText().toString());
        Shop.tap(confirm.findViewById(R.id.tv_ok));
        // The total drops to 0.00 because the deleted row was the only chosen one.
        AppRun.until("the row to go", () -> total(cart).equals("0.00"));
        assertEquals("删除成功！", AppRun.toast());
        JsonArray left = Shop.api("api/mall/cart/index").getAsJsonArray();
        assertFalse(left.toString().contains("豆腐猫砂"));
        // goodsNum reports 2, with goods 4 and goods 7 left at one each.
        assertEquals(2, Shop.api("api/mall/cart/goodsNum").getAsInt());

        // Checkout needs a chosen row; then it takes the chosen rows only.
        Shop.tap(cart.findViewById(R.id.tv_right));
        // With no row chosen, btn_2 is refused with a toast.
        Shop.tap(cart.findViewById(R.id.btn_2));
        assertEquals("请选择商品~", AppRun.toast());
        Shop.tap(row(cart, 1, 0).findViewById(R.id.iv_cb));
        // Choosing the 低脂体重管理猫粮 row makes the total 89.00.
        assertEquals("89.00", total(cart));
        Shop.tap(cart.findViewById(R.id.btn_2));
        GoodsPayActivity pay = AppRun.follow(cart, GoodsPayActivity.class).get();
        RecyclerView goods = pay.findViewById(R.id.rcv_goods);
        AppRun.until("the order to confirm", () -> goods.getAdapter().getItemCount() == 3);
        String shown = Shop.rows(goods);
        // The pay screen lists only the chosen goods, without the unchosen 洁齿牛皮骨.
        assertTrue(shown, shown.contains("低脂体重管理猫粮") && !shown.contains("洁齿牛皮骨"));
        assertEquals("97.00", ((TextView) pay.findViewById(R.id.rl_bottom).findViewById(R.id.tv_price3)).getText().toString());
    }
}

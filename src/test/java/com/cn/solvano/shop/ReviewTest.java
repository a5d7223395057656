/*
 * Drives one order through to a posted review inside Robolectric against the stub server. The
 * order is placed, paid, shipped and confirmed through server calls, and then the waiting-reviews
 * screen is used as a user would use it. The review is submitted from the publish screen and read
 * back from the goods' review list, so the test checks both the screen flow and what the server
 * stored.
 */
package com.cn.solvano.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.AppRun;
import com.cn.solvano.R;
import com.cn.solvano.stubserver.ShopOrders;
import com.cn.solvano.ui.activity.store.OrderPublishCommentsActivity;
import com.cn.solvano.ui.activity.store.OrderWaitCommentsActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @BeforeClass
    public static void server() {
        // Touches the shared stub server once per class, before any test logs in or posts.
        AppRun.server();
    }

    /** Received goods await a review; one is reviewed with a score, text and a photo, which travels to the server and back. */
    @Test
    public void reviewWithPhoto() throws Exception {
        AppRun.login("13800020051");
        // Orders one piece of goods 9 with sku index "1_1"; the returned order_sn is the key for
        // every later step.
        String sn = Shop.order(Shop.address(), 9, "1_1", 1);
        // Pay, ship and confirm run in this order so that the order reaches the state the
        // waiting-reviews list shows.
        ShopOrders.pay(AppRun.server(), sn);
        ShopOrders.ship(AppRun.server(), sn, "圆通速递", "YT5005");
        Shop.api("api/my/order/confirmOrder", "order_sn", sn);

        OrderWaitCommentsActivity waiting = Robolectric.buildActivity(OrderWaitCommentsActivity.class).setup().get();
        RecyclerView list = waiting.findViewById(R.id.rcv_content);
        // The screen fills its list from a server reply, so the test waits on the adapter's data
        // rather than reading rows at once.
        AppRun.until("the goods to review", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertTrue(Shop.rows(list).contains("待评价\n"));
        assertTrue(Shop.rows(list).contains("豆腐猫砂\n香型:绿茶　规格:6L×3包"));
        Shop.tap(Shop.row(list, 0).findViewById(R.id.tv_comments));
        OrderPublishCommentsActivity publish = AppRun.follow(waiting, OrderPublishCommentsActivity.class).get();

        // Submitting before any text is typed must be stopped with the prompt toast.
        Shop.tap(publish.findViewById(R.id.tv_commit));
        assertEquals("请输入评价内容~", AppRun.toast());
        ((RatingBar) publish.findViewById(R.id.rb_score)).setRating(4);
        ((EditText) publish.findViewById(R.id.et_content)).setText("绿茶味很淡，结团好");
        // Tapping the first photo slot opens the system picker, which pickPhoto answers with a
        // fixed byte array.
        Shop.tap(Shop.row(publish.findViewById(R.id.rcv_imgs), 0));
        byte[] photo = Shop.pickPhoto(publish);
        Shop.tap(publish.findViewById(R.id.tv_commit));
        // isFinishing turns true once the screen closes itself after the review is accepted.
        AppRun.until("the review", publish::isFinishing);
        assertEquals("评价成功~", AppRun.toast());
        // The reviewed goods must drop out of the waiting list that is still open.
        AppRun.until("the list to empty", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());

        // Reads the review list of goods 9 and takes the first entry of data.data as this review.
        JsonObject review = AppRun.post("api/mall/evaluate/index", "goods_id", "9").getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("绿茶味很淡，结团好", review.get("content").getAsString());
        // The score comes back as the string "4" although the bar was set to the number 4.
        assertEquals("4", review.get("score").getAsString());
        assertEquals("用户0051", review.getAsJsonObject("user").get("nickname").getAsString());
        // The photo must come back byte for byte from the first URL in pics.
        assertArrayEquals(photo, Shop.download(review.getAsJsonArray("pics").get(0).getAsString()));
    }
}

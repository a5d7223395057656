package com.cn.solvano.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.solvano.AppRun;
import com.cn.solvano.stubserver.Db;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.wxapi.WXPayEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.tencent.mm.opensdk.channel.MMessageActV2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import com.tencent.mm.opensdk.modelpay.PayResp;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the shop's tests share: the logged-in user's calls to the server, the server's orders, and
 * lists laid out as a user sees them. The Me area's tests place orders and pick photos with it too.
 */
public final class Shop {

    /**
     * Only static helpers.
     */
    private Shop() {
    }

    /** The server's reply data for the logged-in user's call; fails on a refusal. */
    public static JsonElement api(String path, String... keysAndValues) {
        // The caller passes key and value pairs; token and its value are added after them.
        String[] withToken = new String[keysAndValues.length + 2];
        System.arraycopy(keysAndValues, 0, withToken, 0, keysAndValues.length);
        withToken[keysAndValues.length] = "token";
        // The token the app stored at login.
        withToken[keysAndValues.length + 1] = SPUtils.getStr(MyApplication.getContext(), "token", "");
        JsonObject reply = AppRun.post(path, withToken);
        // The whole reply is the message, so a refused call shows why.
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        return reply.get("data");
    }

    /** A new address of the logged-in user (北京市 朝阳区), its id. */
    public static String address() {
        return api("api/my/address/create", "realname", "钱九", "mobile", "13800020000", "province", "1", "city", "2",
                "area", "3", "address", "望京街9号", "default", "1").getAsJsonObject().get("id").getAsString();
    }

    /** Places an order of one sku to the address, as checkout does; its order_sn. */
    public static String order(String addressId, int goodsId, String indexs, int num) {
        // For goods 9, "0_0" and 1 this gives [{"goods_id":9,"indexs":"0_0","goods_num":1}];
        // indexs is not escaped, so it must contain no quote.
        String goods = "[{\"goods_id\":" + goodsId + ",\"indexs\":\"" + indexs + "\",\"goods_num\":" + num + "}]";
        return api("api/mall/order/submitOrder", "type", "", "address_id", addressId, "pay_type", "weixin", "note", "",
                "goods_list", goods).getAsJsonObject().get("order_sn").getAsString();
    }

    /** WeChat's answer to a payment (0 paid, -1 error, -2 cancelled), sent to the app as WeChat sends it. */
    static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric only records the start that send makes, so the entry activity is built from
        // that intent here.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** Answers the system picker the screen opened (OrderImgHelper.pick) with a photo; its bytes. */
    public static byte[] pickPhoto(Activity screen) throws IOException {
        // 600 bytes of i * 7 cut to a byte (i = 40 gives 280, stored as 24), so the photo is not
        // all one value.
        byte[] bytes = new byte[600];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        // The first 8 bytes are replaced with the PNG signature, so the file reads as a PNG by its
        // header.
        System.arraycopy(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, bytes, 0, 8);
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), bytes);
        // Takes the picker the screen started; call this right after the tap that opens it.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return bytes;
    }

    /** The bytes the server serves at a URL. */
    public static byte[] download(String url) throws IOException {
        // try-with-resources closes the response after its body is read.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** The user's newest order on the server. */
    static Db.Order lastOrder(int uid) {
        // The last match in db order wins; null when the user has no orders.
        Db.Order last = null;
        for (Db.Order o : AppRun.server().db.orders) {
            if (o.uid == uid) {
                last = o;
            }
        }
        return last;
    }

    /** A list laid out at full length, so the user can see and tap every row. */
    static RecyclerView laidOut(RecyclerView list) {
        // Exact width 1080 and height up to 20000, so every row gets a view holder; rows left
        // unlaid have none and row() would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    /** The texts of a list's rows. */
    static String rows(RecyclerView list) {
        return AppRun.texts(laidOut(list));
    }

    static View row(RecyclerView list, int position) {
        // Fails on a position with no laid-out row, such as one past the data.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A user's tap: the click, then the main looper runs what it posted (ButterKnife ignores a
     * second click until then).
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With page 1 of a list shown: a failed refresh (when pull) and a failed load-more of path each
     * close their header or footer, and the next load-more asks again for page 2.
     */
    static void failedLoads(SmartRefreshLayout layout, String path, boolean pull) {
        AppRun.failedLoads(layout, path, pull);
        // Only the pages asked during this load-more are collected; exactly [2] means page 2 was
        // asked again and not skipped.
        List<Integer> pages = AppRun.pagesAsked(path, () -> {
            layout.autoLoadMore();
            AppRun.until("load-more again", () -> !AppRun.spinning(layout));
        });
        assertEquals("[2]", pages.toString());
    }
}

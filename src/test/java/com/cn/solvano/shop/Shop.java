package com.cn.solvano.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.solvano.AppRun;
import com.cn.solvano.stubserver.Db;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.ui.MyApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

/**
 * What the shop's tests share: the logged-in user's calls to the server, the server's orders, and
 * finding what a screen shows.
 */
final class Shop {

    private Shop() {
    }

    /** The server's reply data for the logged-in user's call; fails on a refusal. */
    static JsonElement api(String path, String... keysAndValues) {
        String[] withToken = new String[keysAndValues.length + 2];
        System.arraycopy(keysAndValues, 0, withToken, 0, keysAndValues.length);
        withToken[keysAndValues.length] = "token";
        withToken[keysAndValues.length + 1] = SPUtils.getStr(MyApplication.getContext(), "token", "");
        JsonObject reply = AppRun.post(path, withToken);
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        return reply.get("data");
    }

    /** The user's newest order on the server. */
    static Db.Order lastOrder(int uid) {
        Db.Order last = null;
        for (Db.Order o : AppRun.server().db.orders) {
            if (o.uid == uid) {
                last = o;
            }
        }
        return last;
    }

    /** The first fragment of a type anywhere in the activity's fragment tree. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The visible texts under a view, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A list laid out at full length, so the user can see and tap every row. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    /** The texts of a list's rows. */
    static String rows(RecyclerView list) {
        return texts(laidOut(list));
    }

    static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A user's tap: the click, then the main looper runs what it posted (ButterKnife ignores a
     * second click until then).
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

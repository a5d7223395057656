package com.cn.solvano;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cn.solvano.bean.login.User;
import com.cn.solvano.stubserver.StubServer;
import com.cn.solvano.util.AppUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Runs the app in Robolectric against the backend's stand-in: one server for the whole run, which
 * API.BASE_URL points at (call server() before any app class that reaches API is loaded); and
 * finds what the app's screens show.
 */
public final class AppRun {

    /**
     * Static, so every test class in this JVM shares one server and its db.
     */
    private static StubServer server;

    private AppRun() {
    }

    /**
     * synchronized, so two first calls at once still start only one server.
     */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Set only once, after the server is up, so the URLs carry its real address; later
            // calls return the same server and leave them as they are.
            System.setProperty("solvano.base_url", server.baseUrl());
            System.setProperty("solvano.upload_url", server.baseUrl() + "api/qiniu/upload");
            // Ends in "key=" so a file key can be appended directly.
            System.setProperty("solvano.file_url", server.baseUrl() + "api/qiniu/file?key=");
        }
        return server;
    }

    /**
     * ButterKnife turns clicks back on through the main looper after each one; a test that ends
     * right after a click would leave them off for the next test in this sandbox.
     */
    private static void clicksOn() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, hence the null target.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs up or logs in mobile with an SMS code over the server's own API, and stores the login
     * the way the app does after its login screen. Returns the user.
     */
    public static User login(String mobile) {
        // The code is sent first so the server holds one; lastSmsCode reads it straight from the
        // db.
        post("api/login/sendSms", "mobile", mobile, "type", "verify_code");
        JsonObject reply = post("api/login/index", "mobile", mobile, "code", server().db.lastSmsCode(mobile));
        User user = new Gson().fromJson(reply.get("data"), User.class);
        AppUtil.storeLoginInfo(user);
        return user;
    }

    /** Posts a form to the server and returns its reply. */
    public static JsonObject post(String path, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        // The arguments alternate key and value; an odd count throws
        // ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url(server().baseUrl() + path).post(form.build()).build();
        // try-with-resources closes the response and its body.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the app run until done holds: the main looper's clock moves on in steps of 100 ms while
     * replies from the server and timers arrive in real time. Fails after 20 s.
     */
    public static void until(String what, BooleanSupplier done) {
        // Clicks go back on at the start of every wait, so a click made after until() returns is
        // not swallowed by the debounce of the click before.
        clicksOn();
        // A wall-clock limit, because replies come from real threads.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // The real sleep gives the server and OkHttp threads time to answer. idleFor then
                // moves the paused looper's clock 100 ms and runs whatever falls due.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Runs what the last step posted, without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs step while the server answers path with HTTP 500, as a failing backend would. */
    public static void failing(String path, Runnable step) {
        // The real handler is put back in finally, so later steps and tests get the working route
        // even when step throws.
        StubServer.Handler real = server().handler(path);
        server().route(path, req -> {
            // Any handler that throws is what the server turns into the 500 reply.
            throw new IllegalStateException("failing " + path);
        });
        try {
            step.run();
        } finally {
            server().route(path, real);
        }
    }

    /** Pulls layout down past its header and lets go, as a finger would to refresh. */
    public static void pullToRefresh(SmartRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Ten moves of 30dp, 16 ms apart: at density 1 the finger goes from y 1 to y 301.
        float step = 30 * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 1 + i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 1 + 10 * step, 0));
    }

    /** Whether layout still shows a refresh or a load-more running. */
    public static boolean spinning(SmartRefreshLayout layout) {
        // Relies on the labels that the header and footer show only while they run.
        return withText(layout, "正在刷新...") != null || withText(layout, "正在加载...") != null;
    }

    /** The pages that the app's requests to path asked for (1 when none named) while step ran. */
    public static List<Integer> pagesAsked(String path, Runnable step) {
        // Copy-on-write, because the server's threads add to the list while the test thread may
        // read it.
        List<Integer> pages = new CopyOnWriteArrayList<>();
        StubServer.Handler real = server().handler(path);
        server().route(path, req -> {
            // A request that names no page counts as page 1.
            pages.add(req.num("page", 1));
            return real.handle(req);
        });
        try {
            step.run();
        } finally {
            server().route(path, real);
        }
        return pages;
    }

    /**
     * With path failing: a pull to refresh (when pull) and then a load-more each start their
     * spinner, and each spinner ends once the failure arrives.
     */
    public static void failedLoads(SmartRefreshLayout layout, String path, boolean pull) {
        failing(path, () -> {
            if (pull) {
                pullToRefresh(layout);
                // Checked with no idling in between, so the spinner must show as soon as the pull
                // ends.
                assertTrue("the pull starts a refresh", spinning(layout));
                until("the failed refresh to end", () -> !spinning(layout));
            }
            layout.autoLoadMore();
            assertTrue("load-more starts", spinning(layout));
            until("the failed load-more to end", () -> !spinning(layout));
        });
    }

    /** Starts the activity that from asked for last, as the system would. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Only the latest started activity is checked, and getNextStartedActivity also removes it
        // from the queue.
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The first shown text view at or under root whose text is text, or null. */
    public static TextView withText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under it matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // An exact match on the whole text, not a substring.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** The visible texts under a view, one a line, in layout order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Depth first, parent before children; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first fragment of type under fm, at any depth, or null. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Only added fragments are searched, because getChildFragmentManager throws on a
            // fragment that is not attached.
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The text of the latest toast. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the text view id under root. */
    public static String text(View root, int id) {
        // Throws NullPointerException when id is not under root, and ClassCastException when it is
        // not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}

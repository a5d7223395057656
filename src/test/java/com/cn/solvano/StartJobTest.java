/*
 * Checks the splash's start job against the server's startup and version data: the ad must show
 * with a skip button before any next screen, the countdown or skip must lead to MainActivity,
 * leaving must stop it, a missing ad must lead straight on, and a newer version must offer a
 * download. Tests that change the server's route or seed data restore it in a finally, since the
 * server is shared by the class.
 */
package com.cn.solvano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cn.solvano.ui.activity.MainActivity;
import com.cn.solvano.ui.activity.SplashActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start job: the splash asks the server for its ad and version, shows the ad, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Before
    public void grantLocation() {
        // Granted before each test so every splash starts with location allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void imageAdCountsDownThenOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.until("the ad's skip button", () -> splash.findViewById(R.id.layout_skip).getVisibility() == View.VISIBLE);
        // While the ad shows, no next activity may have been started yet.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        AppRun.until("the countdown's end", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = AppRun.follow(splash, MainActivity.class).get();
        AppRun.until("the home tab", () -> main.findViewById(R.id.fl_third_container) != null);
    }

    @Test
    public void anAdThatComesLateIsStillShown() {
        // Kept so the finally can put the real handler back.
        com.cn.solvano.stubserver.StubServer.Handler real = AppRun.server().handler("api/options/startup");
        boolean[] held = {true};
        // The replacement holds the startup reply until the test lets it go, then answers as the
        // real handler would.
        AppRun.server().route("api/options/startup", req -> {
            // Waiting on the db gives up its lock, which the server holds while it answers.
            while (held[0]) {
                try {
                    // Calling wait requires holding the db's monitor.
                    AppRun.server().db.wait();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            return real.handle(req);
        });
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            long start = android.os.SystemClock.uptimeMillis();
            // Keeps the ad's reply back for two seconds of uptime, so it arrives after the splash
            // has begun.
            AppRun.until("the second tick", () -> android.os.SystemClock.uptimeMillis() - start >= 2000);
            // notifyAll requires the monitor, and taking it makes the change to held seen by the
            // waiting server thread.
            synchronized (AppRun.server().db) {
                held[0] = false;
                AppRun.server().db.notifyAll();
            }
            AppRun.until("the ad's skip button", () -> splash.findViewById(R.id.layout_skip).getVisibility() == View.VISIBLE);
            assertNull(shadowOf(splash).peekNextStartedActivity());
            AppRun.until("the countdown's end", () -> shadowOf(splash).peekNextStartedActivity() != null);
            AppRun.follow(splash, MainActivity.class);
        } finally {
            // Runs even when an assertion failed, so the server thread is not left waiting and
            // later tests get the real route.
            synchronized (AppRun.server().db) {
                held[0] = false;
                AppRun.server().db.notifyAll();
            }
            AppRun.server().route("api/options/startup", real);
        }
    }

    @Test
    public void skipOpensTheMainScreenAtOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.until("the ad's skip button", () -> splash.findViewById(R.id.layout_skip).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.layout_skip).performClick();
        AppRun.follow(splash, MainActivity.class);
    }

    @Test
    public void leavingDuringTheAdStopsItsCountdown() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        AppRun.until("the ad's skip button", () -> splash.findViewById(R.id.layout_skip).getVisibility() == View.VISIBLE);
        controller.pause().stop().destroy();
        // Waits well past the ad's countdown in wall-clock time; a destroyed splash must still
        // start nothing.
        long later = System.currentTimeMillis() + 4500;
        AppRun.until("the countdown's time", () -> System.currentTimeMillis() > later);
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void withoutAnAdTheSplashGoesStraightOn() {
        // Removing the seed entry leaves the server without an ad; the finally adds it back.
        JsonElement ad = AppRun.server().db.seed.remove("startup");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AppRun.until("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
            assertEquals(View.GONE, splash.findViewById(R.id.layout_skip).getVisibility());
            AppRun.follow(splash, MainActivity.class);
        } finally {
            AppRun.server().db.seed.add("startup", ad);
        }
    }

    @Test
    public void aNewerVersionIsOfferedAfterTheAd() {
        JsonObject version = AppRun.server().db.seed.getAsJsonObject("version");
        // A version of "9.9" must be offered as newer; the finally sets it back to "1.0".
        version.addProperty("version", "9.9");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AppRun.until("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本 v9.9", shadowOf(dialog).getTitle().toString());
            assertEquals("首个版本", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the work the button's click queued on the main looper before the started
            // activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent download = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            // The download opens the server's apk URL as a view intent.
            assertEquals(AppRun.server().baseUrl() + "static/app.apk", download.getDataString());
        } finally {
            version.addProperty("version", "1.0");
        }
    }
}

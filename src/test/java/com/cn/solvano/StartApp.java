/*
 * Starts the launcher with location granted, follows it to MainActivity once the splash starts
 * that, waits for the main screen to show text, then prints every text the window holds and saves
 * the drawn window as a PNG under target/screenshots. It is a run to look at the main screen
 * rather than a set of assertions; its only checks are the waits.
 */
package com.cn.solvano;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.cn.solvano.ui.activity.MainActivity;
import com.cn.solvano.ui.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start as its users run it here: the backend's stand-in, then the launcher
 * (SplashActivity) with the location permission granted, through the splash ad to MainActivity.
 * Prints what the main screen shows and saves it to target/screenshots/main.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the launcher starts, so its start runs with location allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the splash has asked to start its next activity.
        AppRun.until("the splash to open the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        ActivityController<MainActivity> main = AppRun.follow(splash, MainActivity.class);
        AppRun.until("the main screen's feed", () -> AppRun.texts(main.get().getWindow().getDecorView()).length() > 0);
        // Real time for the server's later replies to arrive, then one more pass of until with a
        // condition that holds at once.
        Thread.sleep(1500);
        AppRun.until("the replies to settle", () -> true);

        View root = main.get().getWindow().getDecorView();
        System.out.println("=== The main screen shows:\n" + AppRun.texts(root));
        // The bitmap takes the decor view's size, which follows the w360dp-h640dp qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // The result of mkdirs is not checked; a missing folder would surface when the file is
        // opened.
        dir.mkdirs();
        File png = new File(dir, "main.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== Screenshot: " + png.getAbsolutePath());
    }
}

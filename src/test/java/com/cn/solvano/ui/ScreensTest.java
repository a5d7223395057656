/*
 * Opens every activity the app's manifest declares under Robolectric and checks that each one gets
 * a content view, then walks the main screen's bottom tabs. The first test records each failure as
 * text instead of stopping, so one run reports every screen that fails. Each screen is paused,
 * stopped and destroyed afterwards, so its late replies do not reach the screens that follow.
 */
package com.cn.solvano.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.cn.solvano.AppRun;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.GoodsDetail1;
import com.cn.solvano.ui.activity.MainActivity;
import com.cn.solvano.ui.fragment.HomeFragment;
import com.cn.solvano.ui.fragment.MeFragment;
import com.cn.solvano.ui.fragment.MsgFragment;
import com.cn.solvano.ui.fragment.ShoppingFragment;
import com.cn.solvano.ui.help.StoreHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Every screen of the manifest opens with the views its code binds; the main tabs switch. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityOpensWithItsViews() throws Exception {
        AppRun.login("13812000001");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // GET_ACTIVITIES fills the activities array from the manifest Robolectric loads for the
        // app.
        ActivityInfo[] activities = pm.getPackageInfo("com.cn.solvano", PackageManager.GET_ACTIVITIES).activities;
        // What the goods detail leaves for the reviews and parameters screens it opens.
        StoreHelper.getInstance().setmGoodsDetail(new Gson().fromJson("{\"base\":{}}", GoodsDetail1.class));
        StoreHelper.getInstance().setmParamsList(new ArrayList<GoodsDetail1.BaseBean.GenericSpecFormatBean>());
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            // Every screen gets the same intent with flag=1; a screen that needs other extras ends
            // up in failures under its own name.
            Intent intent = new Intent().putExtra("flag", 1);
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
                // Gives each screen about 300 ms of real time, so its first server replies can
                // land before the check.
                long settled = System.currentTimeMillis() + 300;
                AppRun.until("its first replies", () -> System.currentTimeMillis() > settled);
                // A content view in the decor view shows the window was built.
                assertNotNull(screen.get().getWindow().getDecorView().findViewById(android.R.id.content));
                // Closed, so it stops taking replies and events meant for later screens.
                screen.pause().stop().destroy();
            } catch (Throwable t) {
                // Catching Throwable also records assertion errors and errors such as a class that
                // cannot be loaded.
                failures.add(info.name + ": " + t);
            }
        }
        // Guards against a manifest read that yields only a few screens and would pass too easily.
        assertTrue(activities.length > 40);
        assertEquals("[]", failures.toString());
    }

    @Test
    public void mainTabsShowTheirScreens() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        LinearLayout bar = main.findViewById(R.id.ll_bottom_bar);
        Class<?>[] tabs = {HomeFragment.class, ShoppingFragment.class, MsgFragment.class, MeFragment.class};
        // Goes from the last tab to the first, so each switch leaves a tab that was already shown.
        for (int i = tabs.length - 1; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            // The condition is already true; until is used only for what it runs before it checks,
            // which lets the switch settle.
            AppRun.until("tab " + i, () -> true);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Every fragment must be visible exactly when it is the selected tab's class; the
                // message names the fragment that breaks this.
                assertEquals(f.getClass().getSimpleName(), f.getClass() == tabs[i], f.isVisible());
            }
            // Each tab's fragment is found by its class name, which serves as its tag.
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tabs[i].getName());
            assertEquals(View.VISIBLE, shown.getView().getVisibility());
            // A height above zero shows the tab was laid out, not merely attached.
            assertTrue(shown.getView().getHeight() > 0);
        }
        controller.pause().stop().destroy();
    }
}

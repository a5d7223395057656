package com.cn.solvano.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open activity (BaseActivity adds itself in onCreate and removes itself in
 * onDestroy) so the app can close all of them at once.
 */
public class ActivityUtil {

    private static final List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Finishes every activity still on the stack, newest first, and empties the stack.
     */
    public static void closeAllActivity() {
        // A copy is walked because finishing may call back into removeActivity.
        List<Activity> copy = new ArrayList<>(activityList);
        for (int i = copy.size() - 1; i >= 0; i--) {
            Activity activity = copy.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}

package com.cn.solvano.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes and dp conversion. The overloads without a Context read the system display metrics.
 */
public class ScreenUtil {

    public static int getScreenWidth() {
        // Resources.getSystem() ignores the app's own configuration, so this can differ from the
        // Context overload.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the status bar in pixels, 0 when the system does not define it.
     */
    public static int getStatusHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * dp to px, rounded: 10dp at density 3 is 30px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f and then truncating rounds half up for positive values: 1.5dp at density 1.5
        // is 2.25 + 0.5, so 2px.
        return (int) (dpValue * scale + 0.5f);
    }
}

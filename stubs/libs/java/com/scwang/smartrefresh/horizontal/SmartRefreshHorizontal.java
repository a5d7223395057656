// Stand-in for SmartRefreshHorizontal 1.1.x (com.scwang.smartrefresh.horizontal), which no registry here serves.
package com.scwang.smartrefresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * SmartRefreshLayout working along the x axis, so refresh is a pull to the right at the start and
 * load-more a pull to the left at the end.
 */
public class SmartRefreshHorizontal extends SmartRefreshLayout {

    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontal = true;
    }
}

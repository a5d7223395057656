package com.cn.solvano.ui.customer_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ExpandableRecyclerView extends RecyclerView {
    public ExpandableRecyclerView(Context context) {
        super(context);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measuring with a huge AT_MOST height lets the list take its full content height, for use
     * inside a scrolling parent.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 不允许N个item嵌套在ScrollView的时候，只有第一个Item会被加载出来
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}

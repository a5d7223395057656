// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry here serves.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * Maps each data item to a view type, and each view type to the layout BaseQuickAdapter inflates
 * for it.
 */
public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public MultiTypeDelegate() {
    }

    /** The view type of one item; every type returned needs a {@link #registerItemType}. */
    protected abstract int getItemType(T t);

    /** Used by BaseQuickAdapter: the view type of the item at a data position. */
    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    /** Used by BaseQuickAdapter: the layout registered for a view type, 0 when none is. */
    public final int getLayoutId(int viewType) {
        return mLayouts.get(viewType);
    }

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }
}

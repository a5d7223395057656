// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), which no registry here serves.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user pulls up at the end, or scrolls to the end, to load the next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}

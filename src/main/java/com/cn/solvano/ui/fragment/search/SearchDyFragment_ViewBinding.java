/*
 * Connects a SearchDyFragment to its inflated views: the constructor finds rcv_content and
 * srf_refresh in source and assigns them to the fragment's fields, failing if either is missing or
 * of another type.
 */
package com.cn.solvano.ui.fragment.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.solvano.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchDyFragment_ViewBinding implements Unbinder {
    private SearchDyFragment target;

    public SearchDyFragment_ViewBinding(SearchDyFragment target, View source) {
        this.target = target;

        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
        target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchDyFragment target = this.target;
        // A second unbind throws because target is already null; otherwise the fragment's two view
        // fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvContent = null;
        target.srfRefresh = null;
    }
}

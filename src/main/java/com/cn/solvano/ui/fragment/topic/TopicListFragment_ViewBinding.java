/*
 * Wires a TopicListFragment to its views: the constructor finds the list and refresh layout by id
 * and assigns them to the fragment's fields, and unbind sets those fields back to null.
 */
package com.cn.solvano.ui.fragment.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.solvano.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicListFragment_ViewBinding implements Unbinder {
    private TopicListFragment target;

    public TopicListFragment_ViewBinding(TopicListFragment target, View source) {
        this.target = target;

        // Throws if the id is absent from source or the view is of another type, with the field
        // named in the message.
        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
        target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TopicListFragment target = this.target;
        // Calling unbind again finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvContent = null;
        target.srfRefresh = null;
    }
}

/*
 * Connects a TopicList2Fragment to its views: the constructor looks up the list and the refresh
 * layout by id and stores them in the fragment's fields, and unbind clears them again.
 */
package com.cn.solvano.ui.fragment.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.solvano.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicList2Fragment_ViewBinding implements Unbinder {
    private TopicList2Fragment target;

    public TopicList2Fragment_ViewBinding(TopicList2Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source lacks the id or the view has another type,
        // naming the field in the message.
        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
        target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TopicList2Fragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvContent = null;
        target.srfRefresh = null;
    }
}

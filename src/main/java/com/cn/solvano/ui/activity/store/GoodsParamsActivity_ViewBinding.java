/*
 * Wires GoodsParamsActivity's header views and list to its fields from the layout, and gives the
 * back button a click listener that calls onViewClicked; unbind reverses both.
 */
package com.cn.solvano.ui.activity.store;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

/**
 * Butter Knife binding for the goods' spec sheet. Only the back button gets a click handler.
 */
public class GoodsParamsActivity_ViewBinding implements Unbinder {
    private GoodsParamsActivity target;

    private View rlBackView;

    /**
     * Uses the window's decor view as the root, so every id is looked up across the whole activity
     * layout.
     */
    public GoodsParamsActivity_ViewBinding(GoodsParamsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsParamsActivity_ViewBinding(final GoodsParamsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if rl_back is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GoodsParamsActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.rcvContent = null;

        // Removing the listener stops a late click from reaching a finished activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}

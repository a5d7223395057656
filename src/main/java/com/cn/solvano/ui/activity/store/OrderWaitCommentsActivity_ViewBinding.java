/*
 * Finds the list screen's views by id and wires the back button's debounced click to the
 * no-argument onViewClicked. All four lookups are required, so a layout without one of these ids
 * fails when binding. unbind can run once: it nulls the target's fields and drops the back
 * listener, and a second call throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the goods-awaiting-review list; only the back button has a click handler, the rows are
 * handled by the adapter.
 */
public class OrderWaitCommentsActivity_ViewBinding implements Unbinder {
  private OrderWaitCommentsActivity target;

  private View rlBackView;

  public OrderWaitCommentsActivity_ViewBinding(OrderWaitCommentsActivity target) {
    // Uses the activity window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OrderWaitCommentsActivity_ViewBinding(final OrderWaitCommentsActivity target, View source) {
    this.target = target;

    View view;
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
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderWaitCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rcvContent = null;
    target.srfRefresh = null;

    // Only the back view was given a listener, so it is the only one to clear.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}

/*
 * Looks up the pet list screen's four views under the given root and stores them in the activity's
 * fields. It wires the back row to the activity's no-argument onViewClicked, and unbind() undoes
 * both exactly once. Every lookup is required, so a missing id or a widget of another type throws
 * during construction.
 */
package com.cn.solvano.ui.activity.me;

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
 * Butter Knife binding for the pet list screen. Only the back button gets a click handler here;
 * list rows are handled by the adapter.
 */
public class TMePetListActivity_ViewBinding implements Unbinder {
  private TMePetListActivity target;

  /**
   * Held only so unbind() can remove the listener it set on the back row.
   */
  private View rlBackView;

  public TMePetListActivity_ViewBinding(TMePetListActivity target) {
    // The decor view is the window root, so this works only after the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public TMePetListActivity_ViewBinding(final TMePetListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debounced listener ignores a click that arrives before the previous one has been
    // released on the main thread, so a fast double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TMePetListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rcvContent = null;
    target.srfRefresh = null;

    // Detaching the listeners releases their references to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}

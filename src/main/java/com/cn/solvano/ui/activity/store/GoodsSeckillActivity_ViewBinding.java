/*
 * Binds GoodsSeckillActivity's annotated view fields by id from a root view and sends back-button
 * clicks to onViewClicked; unbind releases them. A constructor must run before the activity uses
 * these fields, and unbind may run only once.
 */
package com.cn.solvano.ui.activity.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsSeckillActivity_ViewBinding implements Unbinder {
  private GoodsSeckillActivity target;

  private View rlBackView;

  @UiThread
  public GoodsSeckillActivity_ViewBinding(GoodsSeckillActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSeckillActivity_ViewBinding(final GoodsSeckillActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id throws with this description rather than leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debouncing drops a click that follows another too quickly, so a double tap does not call
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSeckillActivity target = this.target;
    // A second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.rcvContent = null;
    target.srfRefresh = null;
    target.root = null;

    // Removing the listener drops the view's reference to the handler that calls into the
    // activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}

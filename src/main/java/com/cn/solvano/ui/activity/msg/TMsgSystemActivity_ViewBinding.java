/*
 * Looks up TMsgSystemActivity's view fields under a root view and sends back-button clicks to
 * onViewClicked. unbind clears the fields and that listener, and it may run only once.
 */
package com.cn.solvano.ui.activity.msg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TMsgSystemActivity_ViewBinding implements Unbinder {
  private TMsgSystemActivity target;

  private View view7f090410;

  /**
   * Uses the window's decor view as the root, so the content view must be in place before this
   * runs.
   */
  public TMsgSystemActivity_ViewBinding(TMsgSystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TMsgSystemActivity_ViewBinding(final TMsgSystemActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the expected class,
    // and the message names the field.
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Stored so unbind can remove the click listener.
    view7f090410 = view;
    // The debounced listener ignores taps that follow too closely on a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TMsgSystemActivity target = this.target;
    // The guard makes a repeated unbind fail loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvContent = null;
    target.srfRefresh = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llHead = null;

    // Detaching the listener stops later back taps from reaching an activity whose fields are now
    // null.
    view7f090410.setOnClickListener(null);
    view7f090410 = null;
  }
}

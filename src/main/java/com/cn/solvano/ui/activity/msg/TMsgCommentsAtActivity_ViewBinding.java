/*
 * Binds TMsgCommentsAtActivity's annotated fields to views found under a root view and routes
 * rl_back clicks to onViewClicked. unbind releases these references and can run only once. The
 * one-argument constructor uses the activity window's decor view as that root.
 */
package com.cn.solvano.ui.activity.msg;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TMsgCommentsAtActivity_ViewBinding implements Unbinder {
  private TMsgCommentsAtActivity target;

  private View rlBackView;

  @UiThread
  public TMsgCommentsAtActivity_ViewBinding(TMsgCommentsAtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TMsgCommentsAtActivity_ViewBinding(final TMsgCommentsAtActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Kept here because rlBack is nulled on the activity, and unbind still has to detach the click
    // listener.
    rlBackView = view;
    // The debouncing listener drops a click that arrives right after one already handled, so a
    // double tap calls finish only once.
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
  @CallSuper
  public void unbind() {
    TMsgCommentsAtActivity target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvContent = null;
    target.srfRefresh = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llHead = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}

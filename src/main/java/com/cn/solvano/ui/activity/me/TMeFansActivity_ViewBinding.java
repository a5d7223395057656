/*
 * Finds the fans screen's header, list and refresh views inside a root view and stores them into
 * the activity's fields. Only the back row gets a click listener, and it calls the activity's
 * no-argument onViewClicked. unbind may run once: it nulls those fields and removes that listener.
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

public class TMeFansActivity_ViewBinding implements Unbinder {
  private TMeFansActivity target;

  private View view7f090410;

  /**
   * The decor view is used as the root, so the activity's content view must already be set.
   */
  public TMeFansActivity_ViewBinding(TMeFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TMeFansActivity_ViewBinding(final TMeFansActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f090410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The call passes no View because the activity's handler takes no parameter; changing that
        // signature means changing this call too.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TMeFansActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rcvContent = null;
    target.srfRefresh = null;

    view7f090410.setOnClickListener(null);
    view7f090410 = null;
  }
}

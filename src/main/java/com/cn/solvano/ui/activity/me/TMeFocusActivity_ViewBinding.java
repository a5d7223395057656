/*
 * Connects TMeFocusActivity's view fields to the views in its layout, wires the back row to
 * onViewClicked, and undoes both in unbind. The one-argument constructor searches the activity's
 * decor view, so it must run after the content view is set.
 */
package com.cn.solvano.ui.activity.me;

import android.view.View;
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

public class TMeFocusActivity_ViewBinding implements Unbinder {
  private TMeFocusActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back row.
   */
  private View rlBackView;

  @UiThread
  public TMeFocusActivity_ViewBinding(TMeFocusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TMeFocusActivity_ViewBinding(final TMeFocusActivity target, View source) {
    this.target = target;

    View view;
    // These required lookups throw when the layout lacks the id, and the quoted text names the
    // field in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debounced listener collapses rapid repeated taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TMeFocusActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rcvContent = null;
    target.srfRefresh = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}

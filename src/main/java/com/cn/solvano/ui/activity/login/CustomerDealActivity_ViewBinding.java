/*
 * Connects the views in CustomerDealActivity's layout to its fields and its back-button handler,
 * and later releases those references. The constructor finds each view by id, casts it, and stores
 * it in the activity's fields. It also wires the back view's click to onViewClicked. unbind
 * reverses all of this and may run only once per binding.
 */
package com.cn.solvano.ui.activity.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

public class CustomerDealActivity_ViewBinding implements Unbinder {
  private CustomerDealActivity target;

  private View rlBackView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set before
   * this is built.
   */
  public CustomerDealActivity_ViewBinding(CustomerDealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerDealActivity_ViewBinding(final CustomerDealActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the layout lacks this id, binding fails at once instead of leaving a
    // null field. The description names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Kept so unbind can remove the click listener, which refers back to the activity.
    rlBackView = view;
    // The debouncing listener collapses rapid repeated taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    CustomerDealActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.webView = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}

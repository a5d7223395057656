/*
 * Fills OrderAfterSaleDetailExpressActivity's form fields from the layout and routes taps on back
 * and submit to its onViewClicked(View), which switches on the tapped view's id; unbind undoes
 * this, once.
 */
package com.cn.solvano.ui.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

/**
 * Binds the return express form and sends clicks on back and submit to onViewClicked.
 */
public class OrderAfterSaleDetailExpressActivity_ViewBinding implements Unbinder {
  private OrderAfterSaleDetailExpressActivity target;

  private View rlBackView;

  /**
   * Kept so unbind can detach the submit listener after the field is cleared.
   */
  private View tvCommitView;

  /**
   * Searches the whole window through its decor view.
   */
  public OrderAfterSaleDetailExpressActivity_ViewBinding(OrderAfterSaleDetailExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderAfterSaleDetailExpressActivity_ViewBinding(final OrderAfterSaleDetailExpressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debounced listener drops taps that arrive before the main thread has posted back after
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Both inputs must exist as EditText, or the constructor throws.
    target.etExpressName = Utils.findRequiredViewAsType(source, R.id.et_express_name, "field 'etExpressName'", EditText.class);
    target.etExpressNumber = Utils.findRequiredViewAsType(source, R.id.et_express_number, "field 'etExpressNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // Submit shares the handler with back; the view passed in tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderAfterSaleDetailExpressActivity target = this.target;
    // A second call throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.etExpressName = null;
    target.etExpressNumber = null;
    target.tvCommit = null;

    // Listeners are removed after the fields, using the views kept in this class.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}

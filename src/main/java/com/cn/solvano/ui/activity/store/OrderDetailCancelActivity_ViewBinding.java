/*
 * Connects OrderDetailCancelActivity's view fields to the views in its layout and routes
 * back-button clicks to onViewClicked. The constructor looks up each view by id, checks its type
 * and assigns it to the matching activity field. unbind undoes all of that by clearing each field
 * and detaching the click listener. The binding holds the activity only until unbind, which can
 * succeed once.
 */
package com.cn.solvano.ui.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

public class OrderDetailCancelActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind call is detected.
   */
  private OrderDetailCancelActivity target;

  /**
   * Kept so that unbind can still reach the back view and detach its listener after target.rlBack
   * has been cleared.
   */
  private View rlBackView;

  public OrderDetailCancelActivity_ViewBinding(OrderDetailCancelActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set
    // when this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailCancelActivity_ViewBinding(final OrderDetailCancelActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description string names both the field
    // and the click method that need it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores a repeat click that lands before the previous one is
    // processed, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each typed lookup also checks the view's class and fails with the field name if the layout
    // holds a different widget type under that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_txt1, "field 'tvTxt1'", TextView.class);
    target.tvTxt2 = Utils.findRequiredViewAsType(source, R.id.tv_txt2, "field 'tvTxt2'", TextView.class);
    target.rlUp = Utils.findRequiredViewAsType(source, R.id.rl_up, "field 'rlUp'", LinearLayout.class);
    target.ivLoc = Utils.findRequiredViewAsType(source, R.id.iv_loc, "field 'ivLoc'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.rlAddr = Utils.findRequiredViewAsType(source, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    target.rcvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'rcvGoods'", RecyclerView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailCancelActivity target = this.target;
    // A second unbind fails immediately instead of clearing fields that may already belong to a
    // newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llHead = null;
    target.tvTxt1 = null;
    target.tvTxt2 = null;
    target.rlUp = null;
    target.ivLoc = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.rlName = null;
    target.rlAddr = null;
    target.rcvGoods = null;
    target.tvOrderSn = null;
    target.tvOrderTime = null;
    target.tvOrderPayType = null;

    // Detaching the listener drops the anonymous click handler's hold on the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}

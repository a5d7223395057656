/*
 * Connects OrderDetailWaitDeliverActivity's fields to the views in its layout and routes its
 * clicks, in the form ButterKnife's Unbinder expects. The constructor looks up each view by id
 * under the source view, checks its type and stores it on the target. The back button and the
 * refund text also get a debouncing click listener that calls onViewClicked. unbind undoes all of
 * this once: it clears every field and both listeners, and a second call throws.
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

public class OrderDetailWaitDeliverActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private OrderDetailWaitDeliverActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View rlBackView;

  private View tvPaybackView;

  public OrderDetailWaitDeliverActivity_ViewBinding(OrderDetailWaitDeliverActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailWaitDeliverActivity_ViewBinding(final OrderDetailWaitDeliverActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the text passed here
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout before it is stored in the field.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before it re-enables itself, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These fields have no click handler, so findRequiredViewAsType does the lookup and the type
    // check in one call.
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
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    // Same pattern as the back button: the refund text is stored both on the target and locally so
    // its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_payback, "field 'tvPayback' and method 'onViewClicked'");
    target.tvPayback = Utils.castView(view, R.id.tv_payback, "field 'tvPayback'", TextView.class);
    tvPaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailWaitDeliverActivity target = this.target;
    // A second unbind finds target already null and fails here.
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
    target.tvOrderPayTime = null;
    target.tvOrderPayType = null;
    target.tvPayback = null;
    target.tvNum = null;
    target.tvExpressPrice = null;
    target.tvTotalPrice = null;

    // The listeners are removed because each anonymous listener keeps a reference to the target
    // activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvPaybackView.setOnClickListener(null);
    tvPaybackView = null;
  }
}

/*
 * Connects OrderDetailDoneActivity's view fields, including the payment, delivery and express text
 * views, to the views in its layout, and sends back-button clicks to onViewClicked. The
 * constructor finds each view by id, checks its type and assigns it to the activity field. unbind
 * clears each of those fields and detaches the click listener. A binding can be unbound once; a
 * second call throws.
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

public class OrderDetailDoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses its null state to reject a repeated
   * call.
   */
  private OrderDetailDoneActivity target;

  /**
   * Holds the back view so that unbind can remove its listener after the activity field has been
   * cleared.
   */
  private View rlBackView;

  public OrderDetailDoneActivity_ViewBinding(OrderDetailDoneActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailDoneActivity_ViewBinding(final OrderDetailDoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing rl_back view throws here, with a message naming the field and the click method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener skips a click that arrives before the previous one is processed,
    // which keeps a fast double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Every typed lookup fails with the field name if the id is missing or the view is not of the
    // expected class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_txt1, "field 'tvTxt1'", TextView.class);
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
    // The pay-time, deliver-time and express fields are bound here, interleaved in layout order
    // with the shared order fields.
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    target.tvOrderDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_order_deliver_time, "field 'tvOrderDeliverTime'", TextView.class);
    target.tvOrderExpressCop = Utils.findRequiredViewAsType(source, R.id.tv_order_express_cop, "field 'tvOrderExpressCop'", TextView.class);
    target.tvOrderExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_order_express_num, "field 'tvOrderExpressNum'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailDoneActivity target = this.target;
    // Rejects a second unbind instead of repeating the clearing on an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llHead = null;
    target.tvTxt1 = null;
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
    target.tvOrderDeliverTime = null;
    target.tvOrderExpressCop = null;
    target.tvOrderExpressNum = null;

    // Removing the listener releases the anonymous handler that still refers to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}

/*
 * Binds the views of OrderDetailApplyPayback2Activity by id into its fields and routes clicks on
 * rl_back to the activity's no-argument onViewClicked. Only rl_back gets a listener, so only that
 * view is kept for unbind. unbind sets the target, every bound field and that listener to null,
 * and throws if it is run twice.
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

public class OrderDetailApplyPayback2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private OrderDetailApplyPayback2Activity target;

  private View rlBackClickView;

  public OrderDetailApplyPayback2Activity_ViewBinding(OrderDetailApplyPayback2Activity activity) {
    // Binding from the activity searches its whole window through the decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  public OrderDetailApplyPayback2Activity_ViewBinding(
      final OrderDetailApplyPayback2Activity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing rl_back throws with this description rather than leaving rlBack
    // null.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener ignores its View argument because the activity's handler takes none and
        // always finishes the screen.
        target.onViewClicked();
      }
    });
    // The remaining views are typed lookups with no listeners; their order has no effect, but each
    // id must exist in the layout the activity sets, or binding throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_txt1, "field 'tvTxt1'", TextView.class);
    // The class passed must match the field's declared type, LinearLayout for rlUp, or the cast
    // fails.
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
    target.tvTxt2 = Utils.findRequiredViewAsType(source, R.id.tv_txt2, "field 'tvTxt2'", TextView.class);
    target.tvNoAddr = Utils.findRequiredViewAsType(source, R.id.tv_no_addr, "field 'tvNoAddr'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_order_apply_time, "field 'tvOrderApplyTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailApplyPayback2Activity target = this.target;
    // unbind is single-use: target is set to null next, so a repeated call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the released views be collected even while the activity
    // object lives on.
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
    target.tvOrderPayType = null;
    target.tvTxt2 = null;
    target.tvNoAddr = null;
    target.tvOrderPayTime = null;
    target.tvOrderApplyTime = null;

    // Detaching the listener drops the anonymous class's reference to target.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}

package com.cn.solvano.ui.activity.store;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

/**
 * Binds the awaiting-receipt order detail and sends clicks on back, refund and confirm receipt to
 * onViewClicked.
 */
public class OrderDetailWaitReceiveActivity_ViewBinding implements Unbinder {
  private OrderDetailWaitReceiveActivity target;

  private View rlBackView;

  private View tvPaybackView;

  private View tvConfirmView;

  public OrderDetailWaitReceiveActivity_ViewBinding(OrderDetailWaitReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailWaitReceiveActivity_ViewBinding(final OrderDetailWaitReceiveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.rcvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'rcvGoods'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    target.tvOrderDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_order_deliver_time, "field 'tvOrderDeliverTime'", TextView.class);
    target.tvOrderExpressCop = Utils.findRequiredViewAsType(source, R.id.tv_order_express_cop, "field 'tvOrderExpressCop'", TextView.class);
    target.tvOrderExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_order_express_num, "field 'tvOrderExpressNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_payback, "field 'tvPayback' and method 'onViewClicked'");
    target.tvPayback = Utils.castView(view, R.id.tv_payback, "field 'tvPayback'", TextView.class);
    tvPaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailWaitReceiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.rcvGoods = null;
    target.tvNum = null;
    target.tvExpressPrice = null;
    target.tvTotalPrice = null;
    target.tvOrderSn = null;
    target.tvOrderTime = null;
    target.tvOrderPayTime = null;
    target.tvOrderPayType = null;
    target.tvOrderDeliverTime = null;
    target.tvOrderExpressCop = null;
    target.tvOrderExpressNum = null;
    target.tvPayback = null;
    target.tvConfirm = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvPaybackView.setOnClickListener(null);
    tvPaybackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}

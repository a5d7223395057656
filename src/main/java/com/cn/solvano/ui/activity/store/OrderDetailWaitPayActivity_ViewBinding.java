/*
 * Connects the activity's view fields to the views in its layout and routes taps on five of them
 * to onViewClicked. The constructor looks up each id under a root view, casts it to the field's
 * type and stores it on the target. The five clickable views are also kept in this object's own
 * fields. unbind reverses that work by clearing the target's fields and removing the listeners it
 * set, and it may run only once per binding.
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

import cn.iwgang.countdownview.CountdownView;

import com.cn.solvano.R;

public class OrderDetailWaitPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OrderDetailWaitPayActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the four view fields
   * below.
   */
  private View rlBackView;

  private View rlAddrView;

  private View tvCancelView;

  private View tvChangeAddrView;

  private View rlPayView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity window can be
   * found.
   */
  public OrderDetailWaitPayActivity_ViewBinding(OrderDetailWaitPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException naming the field, and the method where there is
   * one, if the id is not found under source. castView and findRequiredViewAsType also throw when
   * the view is not of the expected class. A layout missing any of these ids therefore fails here,
   * at bind time.
   */
  public OrderDetailWaitPayActivity_ViewBinding(final OrderDetailWaitPayActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been passed on
    // and its reset is posted on the main thread. A quick double tap therefore calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.countdownUp = Utils.findRequiredViewAsType(source, R.id.countdown_up, "field 'countdownUp'", CountdownView.class);
    target.rlUp = Utils.findRequiredViewAsType(source, R.id.rl_up, "field 'rlUp'", RelativeLayout.class);
    target.ivLoc = Utils.findRequiredViewAsType(source, R.id.iv_loc, "field 'ivLoc'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    // rl_addr gets the same kind of listener as rl_back; onViewClicked chooses what happens from
    // the view's id.
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rlAddr' and method 'onViewClicked'");
    target.rlAddr = Utils.castView(view, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    rlAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'rcvGoods'", RecyclerView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.ivCbWx = Utils.findRequiredViewAsType(source, R.id.iv_cb_wx, "field 'ivCbWx'", ImageView.class);
    target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tvAli'", TextView.class);
    target.ivCbAli = Utils.findRequiredViewAsType(source, R.id.iv_cb_ali, "field 'ivCbAli'", ImageView.class);
    target.rlAli = Utils.findRequiredViewAsType(source, R.id.rl_ali, "field 'rlAli'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // This tv_cancel belongs to the activity layout. The confirm dialog's own tv_cancel is a
    // different view, looked up by that dialog.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_addr, "field 'tvChangeAddr' and method 'onViewClicked'");
    target.tvChangeAddr = Utils.castView(view, R.id.tv_change_addr, "field 'tvChangeAddr'", TextView.class);
    tvChangeAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // countdown is bound as a plain field with no listener; the activity only drives countdownUp.
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay, "field 'rlPay' and method 'onViewClicked'");
    target.rlPay = Utils.castView(view, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    rlPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWaitPay = Utils.findRequiredViewAsType(source, R.id.ll_wait_pay, "field 'llWaitPay'", LinearLayout.class);
    target.tvApplyPayback = Utils.findRequiredViewAsType(source, R.id.tv_apply_payback, "field 'tvApplyPayback'", TextView.class);
    target.tvBuyAgain = Utils.findRequiredViewAsType(source, R.id.tv_buy_again, "field 'tvBuyAgain'", TextView.class);
    target.llBtnsOthers = Utils.findRequiredViewAsType(source, R.id.ll_btns_others, "field 'llBtnsOthers'", LinearLayout.class);
    target.tvApplyAfterPay = Utils.findRequiredViewAsType(source, R.id.tv_apply_after_pay, "field 'tvApplyAfterPay'", TextView.class);
    target.tvBuyAgain2 = Utils.findRequiredViewAsType(source, R.id.tv_buy_again2, "field 'tvBuyAgain2'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.llWaitComments = Utils.findRequiredViewAsType(source, R.id.ll_wait_comments, "field 'llWaitComments'", LinearLayout.class);
    target.tvReceviePayback = Utils.findRequiredViewAsType(source, R.id.tv_recevie_payback, "field 'tvReceviePayback'", TextView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.llWaitReceive = Utils.findRequiredViewAsType(source, R.id.ll_wait_receive, "field 'llWaitReceive'", LinearLayout.class);
    target.tvTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_txt1, "field 'tvTxt1'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.rlPriceNum = Utils.findRequiredViewAsType(source, R.id.rl_price_num, "field 'rlPriceNum'", RelativeLayout.class);
  }

  /**
   * Clears the target reference first, then every view field on the activity, then the five stored
   * listener views.
   */
  @Override
  public void unbind() {
    OrderDetailWaitPayActivity target = this.target;
    // A second call finds target already null and throws, instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llHead = null;
    target.countdownUp = null;
    target.rlUp = null;
    target.ivLoc = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.rlName = null;
    target.rlAddr = null;
    target.rcvGoods = null;
    target.tvWx = null;
    target.ivCbWx = null;
    target.rlWx = null;
    target.tvAli = null;
    target.ivCbAli = null;
    target.rlAli = null;
    target.rlBottom = null;
    target.tvOrderSn = null;
    target.tvOrderTime = null;
    target.tvCancel = null;
    target.tvChangeAddr = null;
    target.countdown = null;
    target.rlPay = null;
    target.llWaitPay = null;
    target.tvApplyPayback = null;
    target.tvBuyAgain = null;
    target.llBtnsOthers = null;
    target.tvApplyAfterPay = null;
    target.tvBuyAgain2 = null;
    target.tvComments = null;
    target.llWaitComments = null;
    target.tvReceviePayback = null;
    target.tvExpress = null;
    target.tvConfirm = null;
    target.llWaitReceive = null;
    target.tvTxt1 = null;
    target.tvNum = null;
    target.tvExpressPrice = null;
    target.tvTotalPrice = null;
    target.llRight = null;
    target.rlPriceNum = null;

    // Removing the listeners drops the inner classes that hold target, so the views no longer keep
    // the activity reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlAddrView.setOnClickListener(null);
    rlAddrView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvChangeAddrView.setOnClickListener(null);
    tvChangeAddrView = null;
    rlPayView.setOnClickListener(null);
    rlPayView = null;
  }
}

/*
 * Looks up every view of the after-sale detail layout by id, casts each to the type of its
 * OrderAfterSaleDetailActivity field, and hooks five buttons to that activity's
 * onViewClicked(View). The constructor must run once the layout is set, since each lookup throws
 * when an id is missing or has another type. unbind is the reverse: it clears the target, every
 * field and each of the five listeners, and may be called only once.
 */
package com.cn.solvano.ui.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

/**
 * Binds the after-sale detail views and sends clicks on back, add express, customer service,
 * modify and withdraw to onViewClicked.
 */
public class OrderAfterSaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it and uses the null to detect a repeated call.
   */
  private OrderAfterSaleDetailActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener after the
   * activity's fields are nulled.
   */
  private View rlBackView;

  private View tvServiceView;

  private View tvCancelApplyView;

  private View tvUpdateApplyView;

  private View tvAddExpressInfoView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set.
   */
  public OrderAfterSaleDetailActivity_ViewBinding(OrderAfterSaleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Called with the root to search; the order of lookups has no effect on the result beyond which
   * missing id is reported first.
   */
  public OrderAfterSaleDetailActivity_ViewBinding(final OrderAfterSaleDetailActivity target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found first without a type so it can be
    // kept, then cast for the field.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The listener passes the clicked view on, the only thing that tells the five calls to
    // onViewClicked apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields are found and cast in one step; a missing id or a wrong view type throws
    // IllegalStateException naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLoc = Utils.findRequiredViewAsType(source, R.id.iv_loc, "field 'ivLoc'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tvTips1'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsNorm = Utils.findRequiredViewAsType(source, R.id.tv_goods_norm, "field 'tvGoodsNorm'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // cv is a CardView field; as with all ids here, the cast is checked at run time.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    // The divider fields are taken as plain View, so no cast is made and any view type fits.
    target.tvLine1 = Utils.findRequiredView(source, R.id.tv_line1, "field 'tvLine1'");
    target.tvTxtLeft = Utils.findRequiredViewAsType(source, R.id.tv_txt_left, "field 'tvTxtLeft'", TextView.class);
    target.tvTxtCenter = Utils.findRequiredViewAsType(source, R.id.tv_txt_center, "field 'tvTxtCenter'", TextView.class);
    target.tvTxtRight = Utils.findRequiredViewAsType(source, R.id.tv_txt_right, "field 'tvTxtRight'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.rlExpress = Utils.findRequiredViewAsType(source, R.id.rl_express, "field 'rlExpress'", RelativeLayout.class);
    target.tvLine2 = Utils.findRequiredView(source, R.id.tv_line2, "field 'tvLine2'");
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvLine3 = Utils.findRequiredView(source, R.id.tv_line3, "field 'tvLine3'");
    // Customer service button: bound like the back button, with the same debounced forwarding.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTaConfirm and tvStatus sit between the clickable buttons but get no listener.
    target.tvTaConfirm = Utils.findRequiredViewAsType(source, R.id.tv_ta_confirm, "field 'tvTaConfirm'", TextView.class);
    target.tvLine4 = Utils.findRequiredView(source, R.id.tv_line4, "field 'tvLine4'");
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The withdraw and modify buttons follow; both report to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_cancel_apply, "field 'tvCancelApply' and method 'onViewClicked'");
    target.tvCancelApply = Utils.castView(view, R.id.tv_cancel_apply, "field 'tvCancelApply'", TextView.class);
    tvCancelApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_apply, "field 'tvUpdateApply' and method 'onViewClicked'");
    target.tvUpdateApply = Utils.castView(view, R.id.tv_update_apply, "field 'tvUpdateApply'", TextView.class);
    tvUpdateApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottomBtns = Utils.findRequiredViewAsType(source, R.id.rl_bottom_btns, "field 'rlBottomBtns'", RelativeLayout.class);
    // Add express info button; its own field lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.tv_add_express_info, "field 'tvAddExpressInfo' and method 'onViewClicked'");
    target.tvAddExpressInfo = Utils.castView(view, R.id.tv_add_express_info, "field 'tvAddExpressInfo'", TextView.class);
    tvAddExpressInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvProcessTime = Utils.findRequiredViewAsType(source, R.id.tv_process_time, "field 'tvProcessTime'", TextView.class);
  }

  /**
   * Nulls the activity's view fields first, then detaches each listener through the kept views,
   * since the activity fields no longer hold them.
   */
  @Override
  public void unbind() {
    OrderAfterSaleDetailActivity target = this.target;
    // Calling unbind twice throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as used from this point on.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.ivLoc = null;
    target.tvName = null;
    target.tvAddr = null;
    target.rlAddress = null;
    target.tvTips1 = null;
    target.tvTips2 = null;
    target.llTips = null;
    target.ivGoodsImg = null;
    target.tvGoodsTitle = null;
    target.tvGoodsNorm = null;
    target.tvMoney = null;
    target.cv = null;
    target.tvReason = null;
    target.tvNum = null;
    target.tvTime = null;
    target.llHead = null;
    target.tvLine1 = null;
    target.tvTxtLeft = null;
    target.tvTxtCenter = null;
    target.tvTxtRight = null;
    target.tvRight = null;
    target.tv1 = null;
    target.tv2 = null;
    target.rlExpress = null;
    target.tvLine2 = null;
    target.tvSend = null;
    target.tvLine3 = null;
    target.tvService = null;
    target.tvTaConfirm = null;
    target.tvLine4 = null;
    target.tvStatus = null;
    target.tvCancelApply = null;
    target.tvUpdateApply = null;
    target.rlBottomBtns = null;
    target.tvAddExpressInfo = null;
    target.tvPhone = null;
    target.tvProcessTime = null;

    // Setting each listener to null stops later clicks on these views from calling into an unbound
    // activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvCancelApplyView.setOnClickListener(null);
    tvCancelApplyView = null;
    tvUpdateApplyView.setOnClickListener(null);
    tvUpdateApplyView = null;
    tvAddExpressInfoView.setOnClickListener(null);
    tvAddExpressInfoView = null;
  }
}

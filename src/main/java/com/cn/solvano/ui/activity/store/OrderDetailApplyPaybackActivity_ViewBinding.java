package com.cn.solvano.ui.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

/**
 * Binds the after-sale request form and sends clicks on back and submit to onViewClicked; reasons
 * and photo tiles are handled by their adapters.
 */
public class OrderDetailApplyPaybackActivity_ViewBinding implements Unbinder {
  private OrderDetailApplyPaybackActivity target;

  private View rlBackView;

  private View tvCommitView;

  public OrderDetailApplyPaybackActivity_ViewBinding(OrderDetailApplyPaybackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailApplyPaybackActivity_ViewBinding(final OrderDetailApplyPaybackActivity target, View source) {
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
    target.ivGImg = Utils.findRequiredViewAsType(source, R.id.iv_g_img, "field 'ivGImg'", ImageView.class);
    target.tvGTitle = Utils.findRequiredViewAsType(source, R.id.tv_g_title, "field 'tvGTitle'", TextView.class);
    target.tvNorm = Utils.findRequiredViewAsType(source, R.id.tv_norm, "field 'tvNorm'", TextView.class);
    target.rcvReason = Utils.findRequiredViewAsType(source, R.id.rcv_reason, "field 'rcvReason'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvExpressFee = Utils.findRequiredViewAsType(source, R.id.tv_express_fee, "field 'tvExpressFee'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.rcvImgs = Utils.findRequiredViewAsType(source, R.id.rcv_imgs, "field 'rcvImgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailApplyPaybackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.ivGImg = null;
    target.tvGTitle = null;
    target.tvNorm = null;
    target.rcvReason = null;
    target.tvMoney = null;
    target.tvExpressFee = null;
    target.etDesc = null;
    target.rcvImgs = null;
    target.tvCommit = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}

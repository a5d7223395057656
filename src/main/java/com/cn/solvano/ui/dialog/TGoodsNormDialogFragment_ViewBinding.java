/*
 * Connects TGoodsNormDialogFragment's view fields and click handler to an inflated layout, and
 * undoes that on unbind. The constructor looks up each id in source, stores the cast view in the
 * matching field of target, and gives the five clickable views a listener that forwards to
 * onViewClicked. It keeps those five views so unbind can remove their listeners. unbind sets every
 * field to null and may run once per instance.
 */
package com.cn.solvano.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

public class TGoodsNormDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which marks the bindings as cleared.
   */
  private TGoodsNormDialogFragment target;

  /**
   * Clickable views are kept here because unbind must reach them after the target's fields are
   * already null.
   */
  private View rlCloseView;

  private View rlPlusView;

  private View rlSubView;

  private View btn1View;

  private View btn2View;

  /**
   * Any missing id makes ButterKnife's required lookup throw, naming the field in the message, so
   * a layout without one of these views fails when it is bound.
   */
  public TGoodsNormDialogFragment_ViewBinding(final TGoodsNormDialogFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped first, then cast into the field.
    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rlClose' and method 'onViewClicked'");
    target.rlClose = Utils.castView(view, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    rlCloseView = view;
    // ButterKnife's debouncing listener drops repeat clicks in quick succession; every clickable
    // view forwards to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Divider lines are bound as plain View, so no cast is needed.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvSumTitle = Utils.findRequiredViewAsType(source, R.id.tv_sum_title, "field 'tvSumTitle'", TextView.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_plus, "field 'rlPlus' and method 'onViewClicked'");
    target.rlPlus = Utils.castView(view, R.id.rl_plus, "field 'rlPlus'", RelativeLayout.class);
    rlPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.ivSub = Utils.findRequiredViewAsType(source, R.id.iv_sub, "field 'ivSub'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sub, "field 'rlSub' and method 'onViewClicked'");
    target.rlSub = Utils.castView(view, R.id.rl_sub, "field 'rlSub'", RelativeLayout.class);
    rlSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSum = Utils.findRequiredViewAsType(source, R.id.rl_sum, "field 'rlSum'", RelativeLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the bindings when the fragment's view is destroyed.
   */
  @Override
  public void unbind() {
    TGoodsNormDialogFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.rlClose = null;
    target.rlTitle = null;
    target.line1 = null;
    target.rcvContent = null;
    target.line2 = null;
    target.tvSumTitle = null;
    target.ivPlus = null;
    target.rlPlus = null;
    target.tvSum = null;
    target.ivSub = null;
    target.rlSub = null;
    target.rlSum = null;
    target.line3 = null;
    target.btn1 = null;
    target.btn2 = null;

    // Removes the forwarding listeners so the views no longer call the fragment.
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
    rlPlusView.setOnClickListener(null);
    rlPlusView = null;
    rlSubView.setOnClickListener(null);
    rlSubView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
  }
}

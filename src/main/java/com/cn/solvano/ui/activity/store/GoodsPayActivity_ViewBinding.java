/*
 * Connects GoodsPayActivity's annotated fields to the views in its layout by id. ButterKnife's
 * Utils lookups fail with a message that names the field when a view is missing or has the wrong
 * type. Taps on the back area and the pay button are routed to onViewClicked through debouncing
 * listeners. unbind clears the fields and listeners once.
 */
package com.cn.solvano.ui.activity.store;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

public class GoodsPayActivity_ViewBinding implements Unbinder {
  private GoodsPayActivity target;

  /**
   * Kept so unbind can detach the listener from the back view.
   */
  private View rlBackView;

  private View btn1View;

  public GoodsPayActivity_ViewBinding(GoodsPayActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsPayActivity_ViewBinding(final GoodsPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, in addition to the
    // activity's own clickPay guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.rcvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'rcvGoods'", RecyclerView.class);
    // Looked up as a plain View first, so the same reference can get the click listener and also
    // be stored as a Button.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGSum = Utils.findRequiredViewAsType(source, R.id.tv_g_sum, "field 'tvGSum'", TextView.class);
    target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvTxt'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tvPrice3'", TextView.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GoodsPayActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llHead = null;
    target.rcvGoods = null;
    target.btn1 = null;
    target.tvGSum = null;
    target.tvTxt = null;
    target.tvPrice2 = null;
    target.tvPrice3 = null;
    target.llCenter = null;
    target.rlBottom = null;

    // Removes the click listeners so the views no longer call into the activity after unbinding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
  }
}

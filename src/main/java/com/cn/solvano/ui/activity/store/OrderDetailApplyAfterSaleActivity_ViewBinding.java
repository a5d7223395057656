/*
 * Connects OrderDetailApplyAfterSaleActivity to its layout. The constructor finds each view by id
 * under a root, casts it and stores it in the activity's field. It also attaches click forwarding
 * for rl_back, rl_payback1 and rl_payback2. Those three click views are kept here so unbind can
 * detach their listeners; unbind then clears every bound field and may run only once per binding.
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

public class OrderDetailApplyAfterSaleActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderDetailApplyAfterSaleActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View rlBackClickView;

  private View rlPayback1ClickView;

  private View rlPayback2ClickView;

  public OrderDetailApplyAfterSaleActivity_ViewBinding(
      OrderDetailApplyAfterSaleActivity activity) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  public OrderDetailApplyAfterSaleActivity_ViewBinding(
      final OrderDetailApplyAfterSaleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method from this description when
    // the id is missing from the layout, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // The debouncing listener suppresses rapid repeat clicks before passing the View to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields only need a typed lookup; a view of the wrong class makes the cast fail here
    // rather than later inside the activity.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.ivGImg = Utils.findRequiredViewAsType(source, R.id.iv_g_img, "field 'ivGImg'", ImageView.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.tvGTitle = Utils.findRequiredViewAsType(source, R.id.tv_g_title, "field 'tvGTitle'", TextView.class);
    target.tvNorm = Utils.findRequiredViewAsType(source, R.id.tv_norm, "field 'tvNorm'", TextView.class);
    target.rcvSecond = Utils.findRequiredViewAsType(source, R.id.rcv_second, "field 'rcvSecond'", RelativeLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_payback1, "field 'rlPayback1' and method 'onViewClicked'");
    target.rlPayback1 = Utils.castView(view, R.id.rl_payback1, "field 'rlPayback1'", RelativeLayout.class);
    rlPayback1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_payback2, "field 'rlPayback2' and method 'onViewClicked'");
    target.rlPayback2 = Utils.castView(view, R.id.rl_payback2, "field 'rlPayback2'", RelativeLayout.class);
    rlPayback2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailApplyAfterSaleActivity target = this.target;
    // Guards against a second unbind: target is cleared just below, so the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llHead = null;
    target.ivGImg = null;
    target.cv = null;
    target.tvGTitle = null;
    target.tvNorm = null;
    target.rcvSecond = null;
    target.iv1 = null;
    target.iv2 = null;
    target.tv1 = null;
    target.rlPayback1 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.tv3 = null;
    target.rlPayback2 = null;

    // Removing the listeners drops the anonymous classes' hold on target, so clicks after unbind
    // cannot reach a released activity.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rlPayback1ClickView.setOnClickListener(null);
    rlPayback1ClickView = null;
    rlPayback2ClickView.setOnClickListener(null);
    rlPayback2ClickView = null;
  }
}

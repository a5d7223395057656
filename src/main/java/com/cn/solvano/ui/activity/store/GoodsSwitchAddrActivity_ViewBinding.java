/*
 * Binds GoodsSwitchAddrActivity's annotated views by id from a root view and sends clicks on the
 * back and add-new buttons to onViewClicked(View). unbind clears every bound field and both
 * listeners, and it may run only once.
 */
package com.cn.solvano.ui.activity.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

public class GoodsSwitchAddrActivity_ViewBinding implements Unbinder {
  private GoodsSwitchAddrActivity target;

  private View rlBackView;

  private View tvAddNewView;

  @UiThread
  public GoodsSwitchAddrActivity_ViewBinding(GoodsSwitchAddrActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSwitchAddrActivity_ViewBinding(final GoodsSwitchAddrActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the given description rather than leaving a field null.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can branch on its id; the same handler
        // serves both buttons.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    // line1 is kept as a plain View, so no type cast is needed.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvCur = Utils.findRequiredViewAsType(source, R.id.tv_cur, "field 'tvCur'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.rcvAddr = Utils.findRequiredViewAsType(source, R.id.rcv_addr, "field 'rcvAddr'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_new, "field 'tvAddNew' and method 'onViewClicked'");
    target.tvAddNew = Utils.castView(view, R.id.tv_add_new, "field 'tvAddNew'", TextView.class);
    tvAddNewView = view;
    // Debounced like the back button, so a quick double tap does not start the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSwitchAddrActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llHead = null;
    target.line1 = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.tvCur = null;
    target.rlName = null;
    target.rcvAddr = null;
    target.tvAddNew = null;

    // Both click listeners are removed before the view references are dropped, so neither view
    // keeps a handler that calls into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAddNewView.setOnClickListener(null);
    tvAddNewView = null;
  }
}

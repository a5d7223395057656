/*
 * Fills TMsgHotActivity's annotated fields with views found under a root view and routes
 * back-button clicks to onViewClicked. unbind undoes both. The constructor sets every field first,
 * and unbind clears the fields and the stored listener; it may run only once.
 */
package com.cn.solvano.ui.activity.msg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TMsgHotActivity_ViewBinding implements Unbinder {
  private TMsgHotActivity target;

  private View view7f090410;

  /**
   * With only the activity given, lookups start from its window's decor view, so its layout must
   * already be set.
   */
  public TMsgHotActivity_ViewBinding(TMsgHotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TMsgHotActivity_ViewBinding(final TMsgHotActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is of another class, naming
    // the field in its message.
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Keeps the back view so unbind can detach its listener without a second lookup.
    view7f090410 = view;
    // DebouncingOnClickListener drops taps that arrive right after a handled one, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TMsgHotActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
    target.rcvContent = null;
    target.srfRefresh = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llHead = null;

    view7f090410.setOnClickListener(null);
    view7f090410 = null;
  }
}

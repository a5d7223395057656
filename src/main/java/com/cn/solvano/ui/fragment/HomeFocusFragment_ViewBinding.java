/*
 * Butter Knife binding for HomeFocusFragment. The constructor looks up each of the seven views in
 * the source view by id and stores it in the matching fragment field, with the required-view
 * lookups rejecting a missing view. unbind sets those fields back to null.
 */
package com.cn.solvano.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.solvano.R;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFocusFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private HomeFocusFragment target;

  public HomeFocusFragment_ViewBinding(HomeFocusFragment target, View source) {
    this.target = target;

    // line1 is kept as a plain View, so no type check is done for it.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.rcvUp = Utils.findRequiredViewAsType(source, R.id.rcv_up, "field 'rcvUp'", RecyclerView.class);
    target.llUp = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'llUp'", LinearLayout.class);
    target.rcvDown = Utils.findRequiredViewAsType(source, R.id.rcv_down, "field 'rcvDown'", RecyclerView.class);
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
    target.smartRefreshHorizontal = Utils.findRequiredViewAsType(source, R.id.srf_refresh_horizontal, "field 'smartRefreshHorizontal'", SmartRefreshHorizontal.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HomeFocusFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the fragment before clearing the fragment's fields.
    this.target = null;

    target.line1 = null;
    target.rcvUp = null;
    target.llUp = null;
    target.rcvDown = null;
    target.srfRefresh = null;
    target.smartRefreshHorizontal = null;
    target.nsv = null;
  }
}

/*
 * ButterKnife binding that looks up the list and refresh views by ID in the inflated layout and
 * stores them in OrderItemFragment's fields. unbind clears those fields and the target, and throws
 * if it is called a second time.
 */
package com.cn.solvano.ui.fragment.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.solvano.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderItemFragment_ViewBinding implements Unbinder {
  private OrderItemFragment target;

  public OrderItemFragment_ViewBinding(OrderItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout lacks the ID or the view has another type.
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvContent = null;
    target.srfRefresh = null;
  }
}

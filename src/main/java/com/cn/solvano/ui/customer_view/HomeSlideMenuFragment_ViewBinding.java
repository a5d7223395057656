/*
 * Connects a HomeSlideMenuFragment to its inflated layout. The constructor looks up six views by
 * id in source, stores them in the fragment's fields, and hooks the reset and commit views to the
 * fragment's onViewClicked. unbind later undoes all of this, and must be called only once on the
 * same instance, after the views are no longer used.
 */
package com.cn.solvano.ui.customer_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

/**
 * Binds the filter menu's views and routes reset and commit to onViewClicked; unbind releases
 * every reference.
 */
public class HomeSlideMenuFragment_ViewBinding implements Unbinder {
  private HomeSlideMenuFragment target;

  /**
   * The reset and commit views are kept here as well as in the fragment, so unbind can still clear
   * their listeners after the fragment's fields are nulled.
   */
  private View tvResetView;

  private View tvCommitView;

  @UiThread
  public HomeSlideMenuFragment_ViewBinding(final HomeSlideMenuFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field when the id is missing from
    // source, and the typed lookups and castView throw the same when the view is not of the stated
    // class.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    // The listener is debounced, so a burst of taps yields one onViewClicked call; both buttons
    // call the same method with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSlideMenuFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.line1 = null;
    target.rcvContent = null;
    target.tvReset = null;
    target.tvCommit = null;
    target.llBottom = null;

    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}

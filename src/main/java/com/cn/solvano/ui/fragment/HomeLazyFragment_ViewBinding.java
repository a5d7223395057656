/*
 * Connects HomeLazyFragment's fields to views found in the inflated layout, and forwards clicks on
 * rl_menu and rl_search to onViewClicked through Butter Knife's DebouncingOnClickListener. The
 * constructor must run on the UI thread before the fragment touches those fields. unbind nulls the
 * fields, detaches both click listeners and throws if it is called a second time.
 */
package com.cn.solvano.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;
import com.google.android.material.tabs.TabLayout;

public class HomeLazyFragment_ViewBinding implements Unbinder {
  private HomeLazyFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View rlMenuView;

  private View rlSearchView;

  @UiThread
  public HomeLazyFragment_ViewBinding(final HomeLazyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description names the field and the
    // method in the error.
    view = Utils.findRequiredView(source, R.id.rl_menu, "field 'rlMenu' and method 'onViewClicked'");
    target.rlMenu = Utils.castView(view, R.id.rl_menu, "field 'rlMenu'", RelativeLayout.class);
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vpHome'", ViewPager.class);
    target.statusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'statusBar'");
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLazyFragment target = this.target;
    // target doubles as the bound flag: it is cleared just below, so a second unbind reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMenu = null;
    target.tabLayout = null;
    target.rlSearch = null;
    target.vpHome = null;
    target.statusBar = null;
    target.rlHead = null;

    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}

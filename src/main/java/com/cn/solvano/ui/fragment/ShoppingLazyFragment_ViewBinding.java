/*
 * Binds the fragment's views by id and routes taps on four of them to onViewClicked, in the Butter
 * Knife manner. The constructor looks up each view in source, casts it to the field's type and
 * stores it on the target. Views with click handling get a debouncing listener that forwards the
 * tapped view, and they are kept in fields so unbind can detach those listeners. unbind clears
 * every binding, and a second call throws IllegalStateException because target is already null.
 */
package com.cn.solvano.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cn.solvano.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class ShoppingLazyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ShoppingLazyFragment target;

  /**
   * Each of these holds a view that received a click listener, so unbind can remove it.
   */
  private View rlMenuClickView;
  private View rlShopcarClickView;
  private View rlSearchClickView;
  private View tvAllKillClickView;

  public ShoppingLazyFragment_ViewBinding(final ShoppingLazyFragment target, View source) {
    this.target = target;

    // A missing id makes the lookup throw, with the quoted description naming the field in the
    // message.
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.rl_menu, "field 'rlMenu' and method 'onViewClicked'");
    target.rlMenu = Utils.castView(view, R.id.rl_menu, "field 'rlMenu'", RelativeLayout.class);
    rlMenuClickView = view;
    // Debouncing drops a second tap that arrives before the first has been handled; the tapped
    // view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shopcar, "field 'rlShopcar' and method 'onViewClicked'");
    target.rlShopcar = Utils.castView(view, R.id.rl_shopcar, "field 'rlShopcar'", RelativeLayout.class);
    rlShopcarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed lookup for views that only need a field and no click handler.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.tvTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_txt1, "field 'tvTxt1'", TextView.class);
    target.tvTxt2 = Utils.findRequiredViewAsType(source, R.id.tv_txt2, "field 'tvTxt2'", TextView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdownView'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_kill, "field 'tvAllKill' and method 'onViewClicked'");
    target.tvAllKill = Utils.castView(view, R.id.tv_all_kill, "field 'tvAllKill'", TextView.class);
    tvAllKillClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvKill = Utils.findRequiredViewAsType(source, R.id.rcv_kill, "field 'rcvKill'", RecyclerView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.ll_seckill = Utils.findRequiredViewAsType(source, R.id.ll_seckill, "field 'll_seckill'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingLazyFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.rlMenu = null;
    target.rlShopcar = null;
    target.ivSearch = null;
    target.rlSearch = null;
    target.convenientBanner = null;
    target.tvTxt1 = null;
    target.tvTxt2 = null;
    target.countdownView = null;
    target.tvAllKill = null;
    target.rcvKill = null;
    target.tabs = null;
    target.appbar = null;
    target.viewpager = null;
    target.mainContent = null;
    target.ll_seckill = null;
    target.rlHead = null;
    target.tvNum = null;

    // Detaching the listeners stops the views from calling into the fragment after unbind.
    rlMenuClickView.setOnClickListener(null);
    rlMenuClickView = null;
    rlShopcarClickView.setOnClickListener(null);
    rlShopcarClickView = null;
    rlSearchClickView.setOnClickListener(null);
    rlSearchClickView = null;
    tvAllKillClickView.setOnClickListener(null);
    tvAllKillClickView = null;
  }
}

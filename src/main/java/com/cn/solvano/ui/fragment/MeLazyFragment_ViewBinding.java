package com.cn.solvano.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Butter Knife binding for the Me tab: looks up the profile header, toolbar and post grid views of
 * frag_me, and routes the six header click targets (avatar, settings, posts, fans, follows, edit)
 * to onViewClicked(View).
 */
public class MeLazyFragment_ViewBinding implements Unbinder {
  private MeLazyFragment target;

  private View ivSetView;

  private View ivUserImgMiddleView;

  private View rlFansView;

  private View rlFocusView;

  private View rlDyView;

  private View tvEditView;

  @UiThread
  public MeLazyFragment_ViewBinding(final MeLazyFragment target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.ivUserImgSmall = Utils.findRequiredViewAsType(source, R.id.iv_user_img_small, "field 'ivUserImgSmall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_img_middle, "field 'ivUserImgMiddle' and method 'onViewClicked'");
    target.ivUserImgMiddle = Utils.castView(view, R.id.iv_user_img_middle, "field 'ivUserImgMiddle'", ImageView.class);
    ivUserImgMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvFansMsg = Utils.findRequiredViewAsType(source, R.id.tv_fans_msg, "field 'tvFansMsg'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    target.tvDyNum = Utils.findRequiredViewAsType(source, R.id.tv_dy_num, "field 'tvDyNum'", TextView.class);
    target.cooRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'cooRoot'", CoordinatorLayout.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_fans, "field 'rlFans' and method 'onViewClicked'");
    target.rlFans = Utils.castView(view, R.id.rl_fans, "field 'rlFans'", RelativeLayout.class);
    rlFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_focus, "field 'rlFocus' and method 'onViewClicked'");
    target.rlFocus = Utils.castView(view, R.id.rl_focus, "field 'rlFocus'", RelativeLayout.class);
    rlFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dy, "field 'rlDy' and method 'onViewClicked'");
    target.rlDy = Utils.castView(view, R.id.rl_dy, "field 'rlDy'", RelativeLayout.class);
    rlDyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvDy = Utils.findRequiredViewAsType(source, R.id.rcv_dy, "field 'rcvDy'", RecyclerView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.rlUpRoot = Utils.findRequiredViewAsType(source, R.id.rl_up_root, "field 'rlUpRoot'", RelativeLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeLazyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.ivUserImg = null;
    target.ivUserImgSmall = null;
    target.ivSet = null;
    target.ivBg = null;
    target.ivUserImgMiddle = null;
    target.tvNickname = null;
    target.tvFansMsg = null;
    target.tvDesc = null;
    target.tvFansNum = null;
    target.tvFocusNum = null;
    target.tvDyNum = null;
    target.cooRoot = null;
    target.tvFans = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.rlFans = null;
    target.rlFocus = null;
    target.rlDy = null;
    target.tvEdit = null;
    target.rcvDy = null;
    target.collapsingToolbarLayout = null;
    target.srfRefresh = null;
    target.rlToolbar = null;
    target.rlUpRoot = null;
    target.tvLocation = null;
    target.tvSex = null;
    target.cardView = null;

    // Listeners are removed so the header views no longer hold the fragment after unbinding.
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    ivUserImgMiddleView.setOnClickListener(null);
    ivUserImgMiddleView = null;
    rlFansView.setOnClickListener(null);
    rlFansView = null;
    rlFocusView.setOnClickListener(null);
    rlFocusView = null;
    rlDyView.setOnClickListener(null);
    rlDyView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}

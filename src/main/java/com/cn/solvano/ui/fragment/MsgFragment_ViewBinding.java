package com.cn.solvano.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

/**
 * Binds the messages tab's views and routes the four entries to onViewClicked.
 */
public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  private View rlHotView;

  private View rlCommentsAtView;

  private View rlFansView;

  private View rlSystemView;

  @UiThread
  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    View view;
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hot, "field 'rlHot' and method 'onViewClicked'");
    target.rlHot = Utils.castView(view, R.id.rl_hot, "field 'rlHot'", RelativeLayout.class);
    rlHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHotNum = Utils.findRequiredViewAsType(source, R.id.tv_hot_num, "field 'tvHotNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_comments_at, "field 'rlCommentsAt' and method 'onViewClicked'");
    target.rlCommentsAt = Utils.castView(view, R.id.rl_comments_at, "field 'rlCommentsAt'", RelativeLayout.class);
    rlCommentsAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentsAtNum = Utils.findRequiredViewAsType(source, R.id.tv_comments_at_num, "field 'tvCommentsAtNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fans, "field 'rlFans' and method 'onViewClicked'");
    target.rlFans = Utils.castView(view, R.id.rl_fans, "field 'rlFans'", RelativeLayout.class);
    rlFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFansFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_focus_num, "field 'tvFansFocusNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_system, "field 'rlSystem' and method 'onViewClicked'");
    target.rlSystem = Utils.castView(view, R.id.rl_system, "field 'rlSystem'", RelativeLayout.class);
    rlSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSystemNum = Utils.findRequiredViewAsType(source, R.id.tv_system_num, "field 'tvSystemNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHead = null;
    target.tvTitle = null;
    target.rlHot = null;
    target.tvHotNum = null;
    target.rlCommentsAt = null;
    target.tvCommentsAtNum = null;
    target.rlFans = null;
    target.tvFansFocusNum = null;
    target.rlSystem = null;
    target.tvSystemNum = null;

    rlHotView.setOnClickListener(null);
    rlHotView = null;
    rlCommentsAtView.setOnClickListener(null);
    rlCommentsAtView = null;
    rlFansView.setOnClickListener(null);
    rlFansView = null;
    rlSystemView.setOnClickListener(null);
    rlSystemView = null;
  }
}

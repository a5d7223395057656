/*
 * Fills LoginBangPhoneActivity's 23 view fields from one root view. It attaches debouncing click
 * listeners, each forwarding to onViewClicked, to the back button, the get-code text and the
 * commit button. Every lookup is required, so a layout that lacks any id or uses another type
 * makes the constructor throw. unbind() clears all fields, detaches the three listeners and throws
 * if called again.
 */
package com.cn.solvano.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

/**
 * Binds the phone-binding screen's views; back, get-code and commit go to onViewClicked.
 */
public class LoginBangPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here means the bindings were already cleared.
   */
  private LoginBangPhoneActivity target;

  /**
   * Each of the three views below is stored only so unbind() can detach its listener.
   */
  private View rlBackView;

  private View tvGetCheckcodeView;

  private View btnCommitView;

  /**
   * Resolves ids through the window's decor view, so the content view must already be set.
   */
  public LoginBangPhoneActivity_ViewBinding(LoginBangPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lines run in order; if any lookup throws, the fields and listeners set before it stay in
   * place.
   */
  public LoginBangPhoneActivity_ViewBinding(final LoginBangPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Butter Knife's debouncing listener lets one click through and ignores further clicks, from
    // any such listener, until a runnable it posts to the view runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Divider views such as line1 are fetched untyped with findRequiredView, so any View class
    // works there.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tv86 = Utils.findRequiredViewAsType(source, R.id.tv_86, "field 'tv86'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Tapping the get-code text reaches the same onViewClicked as back and commit, and the
    // debounce keeps a double tap from calling it twice.
    view = Utils.findRequiredView(source, R.id.tv_get_checkcode, "field 'tvGetCheckcode' and method 'onViewClicked'");
    target.tvGetCheckcode = Utils.castView(view, R.id.tv_get_checkcode, "field 'tvGetCheckcode'", TextView.class);
    tvGetCheckcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInput2 = Utils.findRequiredViewAsType(source, R.id.et_input2, "field 'etInput2'", EditText.class);
    target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    // llWx and ivWx are bound without click listeners, unlike back, get-code and commit.
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // rlRoot is cast to LinearLayout, so the view at rl_root must be a LinearLayout or a subclass.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // viewStateBar, like the divider lines, is kept as a plain View.
    target.viewStateBar = Utils.findRequiredView(source, R.id.view_state_bar, "field 'viewStateBar'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  /**
   * A second call throws IllegalStateException; after this call every field below is null on the
   * activity.
   */
  @Override
  public void unbind() {
    LoginBangPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.line1 = null;
    target.tv86 = null;
    target.tvLine2 = null;
    target.etPhone = null;
    target.tvGetCheckcode = null;
    target.etInput2 = null;
    target.rlPwd = null;
    target.line2 = null;
    target.btnCommit = null;
    target.line3 = null;
    target.tvThird = null;
    target.line4 = null;
    target.llWx = null;
    target.ivWx = null;
    target.tvTips = null;
    target.rlRoot = null;
    target.scrollView = null;
    target.viewStateBar = null;
    target.llTitle = null;
    target.viewLine = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvGetCheckcodeView.setOnClickListener(null);
    tvGetCheckcodeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}

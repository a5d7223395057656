/*
 * The constructor looks up each view by id under the given root, checks its class and writes it
 * into the activity's fields. The three clickable views are kept here so that unbind() can detach
 * their listeners after clearing every field.
 */
package com.cn.solvano.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

/**
 * Binds the reset-password screen's views; back, get-code and commit go to onViewClicked.
 */
public class LoginSetPwdActivity_ViewBinding implements Unbinder {
  private LoginSetPwdActivity target;

  private View rlBackView;

  private View tvGetCheckcodeView;

  private View btnCommitView;

  public LoginSetPwdActivity_ViewBinding(LoginSetPwdActivity target) {
    // The one-argument form searches the window's decor view, so it works only once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginSetPwdActivity_ViewBinding(final LoginSetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // and castView does the same when the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores a click that follows before the main thread has caught up,
    // so a double tap on get-code or commit is passed on only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_checkcode, "field 'tvGetCheckcode' and method 'onViewClicked'");
    target.tvGetCheckcode = Utils.castView(view, R.id.tv_get_checkcode, "field 'tvGetCheckcode'", TextView.class);
    tvGetCheckcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginSetPwdActivity target = this.target;
    // this.target is the only record of a live binding, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCheckcode = null;
    target.etPwd = null;
    target.btnCommit = null;

    // Each anonymous listener captured target, so it is removed from its view as well as dropped
    // from this object.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvGetCheckcodeView.setOnClickListener(null);
    tvGetCheckcodeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}

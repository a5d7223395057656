/*
 * Finds the settings screen's twelve views by id under the given root and fills the matching
 * activity fields. Each of the nine clickable ones gets a debounced listener that calls
 * onViewClicked with the tapped view, and that view's id picks the action there. unbind() nulls
 * the fields and detaches the listeners, and may run only once. Every lookup is required, so a
 * layout that lacks one of these ids, or holds it as a different widget type, makes construction
 * throw.
 */
package com.cn.solvano.ui.activity.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

/**
 * Butter Knife binding for the settings screen: every row and the logout button go to
 * onViewClicked(View); the two value labels are plain fields.
 */
public class TMeSetActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is how a second unbind() is detected.
   */
  private TMeSetActivity target;

  /**
   * These nine fields keep the clickable views only so unbind() can remove their listeners; the
   * activity's own fields are cleared separately.
   */
  private View rlBackView;

  private View rlAddrView;

  private View rlPwdView;

  private View rlWxView;

  private View rlMsgView;

  private View rlBlacklistView;

  private View rlOpinionView;

  private View rlVersionView;

  private View tvLogoutView;

  public TMeSetActivity_ViewBinding(TMeSetActivity target) {
    // The decor view is the window root, so the lookups cover the whole screen once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  public TMeSetActivity_ViewBinding(final TMeSetActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    // castView checks the widget type, so a row laid out as something other than a RelativeLayout
    // fails here rather than at first use.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops a click that follows another before clicks are re-enabled on
    // the main thread, so a double tap cannot open the same screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets onViewClicked switch on its id; for R.id.rl_back that branch finishes the
        // activity.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rlAddr' and method 'onViewClicked'");
    target.rlAddr = Utils.castView(view, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    rlAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwd, "field 'rlPwd' and method 'onViewClicked'");
    target.rlPwd = Utils.castView(view, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    rlPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onViewClicked'");
    target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    rlWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Not clickable; the activity rewrites its text from the stored login type after a WeChat bind
    // or unbind.
    target.tvWxState = Utils.findRequiredViewAsType(source, R.id.tv_wx_state, "field 'tvWxState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onViewClicked'");
    target.rlMsg = Utils.castView(view, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    rlMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blacklist, "field 'rlBlacklist' and method 'onViewClicked'");
    target.rlBlacklist = Utils.castView(view, R.id.rl_blacklist, "field 'rlBlacklist'", RelativeLayout.class);
    rlBlacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_opinion, "field 'rlOpinion' and method 'onViewClicked'");
    target.rlOpinion = Utils.castView(view, R.id.rl_opinion, "field 'rlOpinion'", RelativeLayout.class);
    rlOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
    target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // For rl_version this starts the version check, whose reply returns through response()
        // with flag 1.
        target.onViewClicked(v);
      }
    });
    // Shows the version name; the surrounding row, not this label, takes the tap.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The logout branch only opens a confirmation dialog, so this tap alone signs nobody out.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TMeSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the activity and any later unbind() hits
    // the check above.
    this.target = null;

    // After this the activity's view fields are null, so code running after unbind() must not
    // touch them.
    target.rlBack = null;
    target.tvTitle = null;
    target.rlAddr = null;
    target.rlPwd = null;
    target.rlWx = null;
    target.tvWxState = null;
    target.rlMsg = null;
    target.rlBlacklist = null;
    target.rlOpinion = null;
    target.rlVersion = null;
    target.tvVersion = null;
    target.tvLogout = null;

    // Detaching the listeners releases their references to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlAddrView.setOnClickListener(null);
    rlAddrView = null;
    rlPwdView.setOnClickListener(null);
    rlPwdView = null;
    rlWxView.setOnClickListener(null);
    rlWxView = null;
    rlMsgView.setOnClickListener(null);
    rlMsgView = null;
    rlBlacklistView.setOnClickListener(null);
    rlBlacklistView = null;
    rlOpinionView.setOnClickListener(null);
    rlOpinionView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}

/*
 * Butter Knife binding that connects TMePersonalInfoActivity's layout to its fields. The
 * constructor finds each view by id under a root view and stores it in the activity's matching
 * field; the six clickable rows also get debouncing listeners that forward to onViewClicked(View).
 * unbind runs once to clear those fields and listeners, and a second call throws.
 */
package com.cn.solvano.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

/**
 * Butter Knife binding for the profile edit screen: the form fields, and back, save and the four
 * picker rows routed to onViewClicked(View).
 */
public class TMePersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat unbind is detected.
   */
  private TMePersonalInfoActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View rlBackView;

  private View tvRightView;

  private View rlAvatarView;

  private View rlSexView;

  private View rlBirthView;

  private View rlAreaView;

  public TMePersonalInfoActivity_ViewBinding(TMePersonalInfoActivity target) {
    // The window's decor view is the root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public TMePersonalInfoActivity_ViewBinding(final TMePersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using this text to name the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before it re-enables itself,
    // so a quick double tap on 保存 does not call doCommit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_avatar, "field 'rlAvatar' and method 'onViewClicked'");
    target.rlAvatar = Utils.castView(view, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    rlAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birth, "field 'rlBirth' and method 'onViewClicked'");
    target.rlBirth = Utils.castView(view, R.id.rl_birth, "field 'rlBirth'", RelativeLayout.class);
    rlBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_area, "field 'rlArea' and method 'onViewClicked'");
    target.rlArea = Utils.castView(view, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    rlAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
  }

  @Override
  public void unbind() {
    TMePersonalInfoActivity target = this.target;
    // Binding holds one target; after unbind there is nothing left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references so the views can be released.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlAvatar = null;
    target.ivAvatar = null;
    target.etNickname = null;
    target.rlSex = null;
    target.tvSex = null;
    target.rlBirth = null;
    target.tvBirth = null;
    target.rlArea = null;
    target.tvArea = null;
    target.etSignature = null;

    // Detaching the listeners releases their references to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rlAvatarView.setOnClickListener(null);
    rlAvatarView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlBirthView.setOnClickListener(null);
    rlBirthView = null;
    rlAreaView.setOnClickListener(null);
    rlAreaView = null;
  }
}

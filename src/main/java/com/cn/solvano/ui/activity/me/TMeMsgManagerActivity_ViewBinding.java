/*
 * Connects TMeMsgManagerActivity's fields to the views in its layout: the back row, the title and
 * right-hand text, and seven switches, each beside the row that holds it. The back row also gets a
 * click listener that calls onViewClicked. unbind clears every field and that listener, and it can
 * run only once per binding.
 */
package com.cn.solvano.ui.activity.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

public class TMeMsgManagerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, which is how a repeat call is
   * detected.
   */
  private TMeMsgManagerActivity target;

  /**
   * Only the back row gets a listener, so it is the only view kept for detaching in unbind.
   */
  private View rlBackView;

  @UiThread
  public TMeMsgManagerActivity_ViewBinding(TMeMsgManagerActivity target) {
    // Looks views up in the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TMeMsgManagerActivity_ViewBinding(final TMeMsgManagerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rl_back is missing; the text names both the field and the method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debouncing drops rapid repeated taps, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Each id fills the field named in its message text. Ids and field names differ in places,
    // such as switch_at beside rl_tips and switch_out_app_msg beside rl_private_msg2, so when
    // renaming, check both the layout id and the field.
    target.switchNewMsg = Utils.findRequiredViewAsType(source, R.id.switch_new_msg, "field 'switchNewMsg'", Switch.class);
    target.rlNewMsg = Utils.findRequiredViewAsType(source, R.id.rl_new_msg, "field 'rlNewMsg'", RelativeLayout.class);
    target.switchCommit = Utils.findRequiredViewAsType(source, R.id.switch_commit, "field 'switchCommit'", Switch.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.switchFocus = Utils.findRequiredViewAsType(source, R.id.switch_focus, "field 'switchFocus'", Switch.class);
    target.rlFocus = Utils.findRequiredViewAsType(source, R.id.rl_focus, "field 'rlFocus'", RelativeLayout.class);
    target.switchAt = Utils.findRequiredViewAsType(source, R.id.switch_at, "field 'switchAt'", Switch.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    target.switchPrivateMsg = Utils.findRequiredViewAsType(source, R.id.switch_private_msg, "field 'switchPrivateMsg'", Switch.class);
    target.rlPrivateMsg1 = Utils.findRequiredViewAsType(source, R.id.rl_private_msg1, "field 'rlPrivateMsg1'", RelativeLayout.class);
    target.switchOutAppMsg = Utils.findRequiredViewAsType(source, R.id.switch_out_app_msg, "field 'switchOutAppMsg'", Switch.class);
    target.rlPrivateMsg2 = Utils.findRequiredViewAsType(source, R.id.rl_private_msg2, "field 'rlPrivateMsg2'", RelativeLayout.class);
    target.switchRecommend = Utils.findRequiredViewAsType(source, R.id.switch_recommend, "field 'switchRecommend'", Switch.class);
    target.rlRecommend = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'rlRecommend'", RelativeLayout.class);
    target.switchFocusArticle = Utils.findRequiredViewAsType(source, R.id.switch_focus_article, "field 'switchFocusArticle'", Switch.class);
    target.rlFocusArticle = Utils.findRequiredViewAsType(source, R.id.rl_focus_article, "field 'rlFocusArticle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TMeMsgManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above even if this one stops
    // partway.
    this.target = null;

    // Nulling each view field drops the activity's references into the bound view tree.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.switchNewMsg = null;
    target.rlNewMsg = null;
    target.switchCommit = null;
    target.rlComment = null;
    target.switchFocus = null;
    target.rlFocus = null;
    target.switchAt = null;
    target.rlTips = null;
    target.switchPrivateMsg = null;
    target.rlPrivateMsg1 = null;
    target.switchOutAppMsg = null;
    target.rlPrivateMsg2 = null;
    target.switchRecommend = null;
    target.rlRecommend = null;
    target.switchFocusArticle = null;
    target.rlFocusArticle = null;

    // Detaching the listener stops a late tap from calling onViewClicked after unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}

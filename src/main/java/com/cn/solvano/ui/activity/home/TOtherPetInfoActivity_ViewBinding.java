/*
 * Binds the pet profile screen's views into the activity's fields with ButterKnife. Every lookup
 * is required, so a layout missing any of the bound ids makes construction throw. Only rl_back
 * gets a listener, which calls onViewClicked(). unbind clears all the fields, detaches that
 * listener, and throws if called a second time.
 */
package com.cn.solvano.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

public class TOtherPetInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind nulls it, which marks the binding as spent.
   */
  private TOtherPetInfoActivity target;

  /**
   * The back row is stored separately so unbind can still remove its listener after the activity's
   * fields are cleared.
   */
  private View rlBackView;

  public TOtherPetInfoActivity_ViewBinding(TOtherPetInfoActivity target) {
    // Binds against the window's decor view, so call this after the content view is set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TOtherPetInfoActivity_ViewBinding(final TOtherPetInfoActivity target, View view) {
    this.target = target;

    // Lookup and cast are split so the uncast view can be kept for listener removal.
    View view1 = Utils.findRequiredView(view, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view1, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view1;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked, which finishes
    // the activity.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each remaining lookup throws if its id is absent or the view has a different class, and the
    // quoted field name appears in the error.
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    // The numbered label views are bound like the value views, so they must exist in the layout as
    // well.
    target.textView1 = Utils.findRequiredViewAsType(view, R.id.textView1, "field 'textView1'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.rlNickname = Utils.findRequiredViewAsType(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(view, R.id.textView2, "field 'textView2'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.rlGender = Utils.findRequiredViewAsType(view, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
    target.textView3 = Utils.findRequiredViewAsType(view, R.id.textView3, "field 'textView3'", TextView.class);
    target.tvCate = Utils.findRequiredViewAsType(view, R.id.tv_cate, "field 'tvCate'", TextView.class);
    target.rlCategory = Utils.findRequiredViewAsType(view, R.id.rl_category, "field 'rlCategory'", RelativeLayout.class);
    target.textView4 = Utils.findRequiredViewAsType(view, R.id.textView4, "field 'textView4'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.rlVaccine = Utils.findRequiredViewAsType(view, R.id.rl_vaccine, "field 'rlVaccine'", RelativeLayout.class);
    target.textView5 = Utils.findRequiredViewAsType(view, R.id.textView5, "field 'textView5'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(view, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.rlBirth = Utils.findRequiredViewAsType(view, R.id.rl_birth, "field 'rlBirth'", RelativeLayout.class);
    target.textView6 = Utils.findRequiredViewAsType(view, R.id.textView6, "field 'textView6'", TextView.class);
    target.tvCut = Utils.findRequiredViewAsType(view, R.id.tv_cut, "field 'tvCut'", TextView.class);
    target.rlCut = Utils.findRequiredViewAsType(view, R.id.rl_cut, "field 'rlCut'", RelativeLayout.class);
    target.textView7 = Utils.findRequiredViewAsType(view, R.id.textView7, "field 'textView7'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rlState = Utils.findRequiredViewAsType(view, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TOtherPetInfoActivity target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and any later access to them gets a
    // NullPointerException.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llHead = null;
    target.ivImg = null;
    target.textView1 = null;
    target.tvNickname = null;
    target.rlNickname = null;
    target.textView2 = null;
    target.tvGender = null;
    target.rlGender = null;
    target.textView3 = null;
    target.tvCate = null;
    target.rlCategory = null;
    target.textView4 = null;
    target.tvArea = null;
    target.rlVaccine = null;
    target.textView5 = null;
    target.tvBirth = null;
    target.rlBirth = null;
    target.textView6 = null;
    target.tvCut = null;
    target.rlCut = null;
    target.textView7 = null;
    target.tvStatus = null;
    target.rlState = null;

    // Removes the listener that captures the activity, then drops the stored back view.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}

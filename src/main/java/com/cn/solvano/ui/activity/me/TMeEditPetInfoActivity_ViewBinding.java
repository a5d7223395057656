/*
 * Finds the pet-info editing screen's views inside a root view, stores each one into the matching
 * field of the activity, and sends clicks on ten of them to the activity's single
 * onViewClicked(View) handler. The constructor must run after the activity's layout is in place,
 * because every lookup here is required and fails if its id is absent. unbind undoes the work
 * once: it nulls the activity's view fields and then detaches the ten click listeners. A second
 * unbind call throws instead of running again.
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

public class TMeEditPetInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; a null value marks the bindings as already
   * cleared.
   */
  private TMeEditPetInfoActivity target;

  /**
   * The ten View fields keep the clickable views themselves, so unbind can still remove their
   * listeners after the activity's typed fields have been nulled.
   */
  private View view7f090410;

  private View view7f0905e0;

  private View view7f0901b6;

  private View view7f090552;

  private View view7f09042b;

  private View view7f090416;

  private View view7f090464;

  private View view7f090412;

  private View view7f090420;

  private View view7f090455;

  /**
   * Uses the window's decor view as the root, so the activity must already have set its content
   * view or the first required lookup fails.
   */
  public TMeEditPetInfoActivity_ViewBinding(TMeEditPetInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TMeEditPetInfoActivity_ViewBinding(final TMeEditPetInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // missing; castView throws when the found view is not the requested type.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f090410 = view;
    // Every listener forwards the clicked view itself, so onViewClicked must tell the sources
    // apart by v.getId(). The debouncing base class drops a repeat tap that arrives before the
    // earlier click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and type-checked in a single call and are not
    // kept in a View field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0905e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view7f0901b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_img, "field 'tvChangeImg' and method 'onViewClicked'");
    target.tvChangeImg = Utils.castView(view, R.id.tv_change_img, "field 'tvChangeImg'", TextView.class);
    view7f090552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // The nickname is edited in place through this EditText, so its row rlNickname is bound
    // without a click listener.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.rlNickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    // The listener sits on the whole gender row rather than on the tvGender text inside it, so a
    // tap anywhere in the row reaches the handler.
    view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rlGender' and method 'onViewClicked'");
    target.rlGender = Utils.castView(view, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
    view7f09042b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    // The category, vaccine, birth, cut and state rows below follow the same pattern: the row gets
    // the click listener and its text is bound separately.
    view = Utils.findRequiredView(source, R.id.rl_category, "field 'rlCategory' and method 'onViewClicked'");
    target.rlCategory = Utils.castView(view, R.id.rl_category, "field 'rlCategory'", RelativeLayout.class);
    view7f090416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_vaccine, "field 'rlVaccine' and method 'onViewClicked'");
    target.rlVaccine = Utils.castView(view, R.id.rl_vaccine, "field 'rlVaccine'", RelativeLayout.class);
    view7f090464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_birth, "field 'rlBirth' and method 'onViewClicked'");
    target.rlBirth = Utils.castView(view, R.id.rl_birth, "field 'rlBirth'", RelativeLayout.class);
    view7f090412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_cut, "field 'rlCut' and method 'onViewClicked'");
    target.rlCut = Utils.castView(view, R.id.rl_cut, "field 'rlCut'", RelativeLayout.class);
    view7f090420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_state, "field 'rlState' and method 'onViewClicked'");
    target.rlState = Utils.castView(view, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
    view7f090455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These value text views are bound after their rows; each lookup is independent, so the order
    // of the calls does not change the result.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCut = Utils.findRequiredViewAsType(source, R.id.tv_cut, "field 'tvCut'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvCate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'tvCate'", TextView.class);
  }

  @Override
  public void unbind() {
    TMeEditPetInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means any activity code that touches a view after unbind sees
    // null.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivImg = null;
    target.tvChangeImg = null;
    target.textView1 = null;
    target.imageView1 = null;
    target.etNickname = null;
    target.rlNickname = null;
    target.textView2 = null;
    target.imageView2 = null;
    target.tvGender = null;
    target.rlGender = null;
    target.textView3 = null;
    target.imageView3 = null;
    target.rlCategory = null;
    target.textView4 = null;
    target.imageView4 = null;
    target.tvArea = null;
    target.rlVaccine = null;
    target.textView5 = null;
    target.imageView5 = null;
    target.rlBirth = null;
    target.textView6 = null;
    target.imageView6 = null;
    target.rlCut = null;
    target.textView7 = null;
    target.imageView7 = null;
    target.rlState = null;
    target.tvStatus = null;
    target.tvCut = null;
    target.tvBirth = null;
    target.tvCate = null;

    // Removing the listeners drops the anonymous listeners that capture the activity, so a view
    // that outlives the screen no longer holds on to the activity.
    view7f090410.setOnClickListener(null);
    view7f090410 = null;
    view7f0905e0.setOnClickListener(null);
    view7f0905e0 = null;
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
    view7f090552.setOnClickListener(null);
    view7f090552 = null;
    view7f09042b.setOnClickListener(null);
    view7f09042b = null;
    view7f090416.setOnClickListener(null);
    view7f090416 = null;
    view7f090464.setOnClickListener(null);
    view7f090464 = null;
    view7f090412.setOnClickListener(null);
    view7f090412 = null;
    view7f090420.setOnClickListener(null);
    view7f090420 = null;
    view7f090455.setOnClickListener(null);
    view7f090455 = null;
  }
}

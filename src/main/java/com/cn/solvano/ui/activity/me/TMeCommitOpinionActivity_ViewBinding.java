/*
 * Binds the feedback screen's views into the activity's fields and attaches debounced click
 * listeners to the back and confirm buttons. Both listeners call the same onViewClicked and pass
 * the tapped view, and the activity switches on that view's id. The two clickable views are kept
 * so that unbind can detach their listeners after it nulls the activity's fields. Calling unbind a
 * second time throws.
 */
package com.cn.solvano.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

public class TMeCommitOpinionActivity_ViewBinding implements Unbinder {
  private TMeCommitOpinionActivity target;

  private View rlBackView;

  /**
   * Kept next to rlBackView so unbind can remove both listeners.
   */
  private View tvRightView;

  public TMeCommitOpinionActivity_ViewBinding(TMeCommitOpinionActivity target) {
    // Uses the activity window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public TMeCommitOpinionActivity_ViewBinding(final TMeCommitOpinionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, so the shared handler can match on R.id.tv_right.
        target.onViewClicked(p0);
      }
    });
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
  }

  @Override
  public void unbind() {
    TMeCommitOpinionActivity target = this.target;
    // Guards against a second unbind call after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llHead = null;
    target.tvNum = null;
    target.etInput = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    // Detaches the confirm button's listener so it no longer refers to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}

/*
 * Connects a TPoliceDyDialogFragment to its layout. Four views are looked up in source and stored
 * in its fields, and close and submit get debounced listeners that call onViewClicked. unbind,
 * called once from onDestroyView, undoes both.
 */
package com.cn.solvano.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

/**
 * Butter Knife binding for the post report sheet; close and submit go to onViewClicked(View).
 */
public class TPoliceDyDialogFragment_ViewBinding implements Unbinder {
  private TPoliceDyDialogFragment target;

  /**
   * Kept so unbind can remove the listeners after the fragment's fields are nulled.
   */
  private View rlCloseView;
  private View tvCommitView;

  @UiThread
  public TPoliceDyDialogFragment_ViewBinding(final TPoliceDyDialogFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws an IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rlClose' and method 'onViewClicked'");
    target.rlClose = Utils.castView(view, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    rlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The chip list and the text box carry no click handler here; chip taps are handled by the
    // adapter set up in reasonChips.
    target.rcvTxt = Utils.findRequiredViewAsType(source, R.id.rcv_txt, "field 'rcvTxt'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TPoliceDyDialogFragment target = this.target;
    // target is null after a first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlClose = null;
    target.rcvTxt = null;
    target.etContent = null;
    target.tvCommit = null;

    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}

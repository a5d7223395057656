/*
 * Connects a TPoliceDialogFragment to its layout. Ten views are looked up in source and written
 * into the fragment's fields. The five tappable ones (both menu entries, cancel, close and submit)
 * get debounced listeners that call onViewClicked with the tapped view. unbind undoes this once,
 * and the fragment calls it from onDestroyView.
 */
package com.cn.solvano.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * Butter Knife binding for the report / block sheet; the menu items, close and submit go to
 * onViewClicked(View).
 */
public class TPoliceDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second call is detected.
   */
  private TPoliceDialogFragment target;

  /**
   * Each view that carries a listener is kept here as well, because unbind nulls the fragment's
   * fields first and still needs these views to detach the listeners.
   */
  private View tvPoliceView;
  private View tvBlackView;
  private View tvCancelView;
  private View rlCloseView;
  private View tvCommitView;

  @UiThread
  public TPoliceDialogFragment_ViewBinding(final TPoliceDialogFragment target, View source) {
    this.target = target;

    // One temporary holds each clickable view between its lookup, the cast into the field and the
    // listener setup.
    View view;
    // Any id missing from source throws an IllegalStateException whose message names the field,
    // and a view of the wrong class does the same on the cast, so a layout mismatch shows up as
    // soon as the sheet is created.
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_police, "field 'tvPolice' and method 'onViewClicked'");
    target.tvPolice = Utils.castView(view, R.id.tv_police, "field 'tvPolice'", TextView.class);
    tvPoliceView = view;
    // Debounced, so a burst of taps on a view yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_black, "field 'tvBlack' and method 'onViewClicked'");
    target.tvBlack = Utils.castView(view, R.id.tv_black, "field 'tvBlack'", TextView.class);
    tvBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and typed in one call.
    target.llPolice = Utils.findRequiredViewAsType(source, R.id.ll_police, "field 'llPolice'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rlClose' and method 'onViewClicked'");
    target.rlClose = Utils.castView(view, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    rlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    TPoliceDialogFragment target = this.target;
    // Throws on a second call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMenu = null;
    target.tvPolice = null;
    target.tvBlack = null;
    target.tvCancel = null;
    target.llPolice = null;
    target.tvTitle = null;
    target.rlClose = null;
    target.rcvTxt = null;
    target.etContent = null;
    target.tvCommit = null;

    // Listeners are removed through the kept views, since the fragment's fields were nulled just
    // above.
    tvPoliceView.setOnClickListener(null);
    tvPoliceView = null;
    tvBlackView.setOnClickListener(null);
    tvBlackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}

/*
 * Binds the fragment's annotated view fields to views found by id in the inflated layout, and
 * routes clicks on the close and send views to onViewClicked. The constructor looks up each
 * required view, and Utils puts the given field description in the error it raises when a view is
 * missing or has another type. unbind nulls every field and removes both click listeners, and it
 * may run only once.
 */
package com.cn.solvano.ui.dialog;

import android.view.View;
import android.widget.ImageView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class TDyVideoCommentsDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TDyVideoCommentsDialogFragment target;

  /**
   * Kept so that unbind can remove the click listeners set on these views.
   */
  private View rlCloseView;
  private View tvSendView;

  @UiThread
  public TDyVideoCommentsDialogFragment_ViewBinding(TDyVideoCommentsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, for use in the error raised when the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rlClose' and method 'onViewClicked'");
    target.rlClose = Utils.castView(view, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    rlCloseView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another one straight
    // away, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.ivCImg = Utils.findRequiredViewAsType(source, R.id.iv_c_img, "field 'ivCImg'", ImageView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EmojiconEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlSend = Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'rlSend'", RelativeLayout.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TDyVideoCommentsDialogFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlClose = null;
    target.tvSum = null;
    target.rlTitle = null;
    target.line1 = null;
    target.srfRefresh = null;
    target.rcvContent = null;
    target.tvLine2 = null;
    target.ivCImg = null;
    target.etInput = null;
    target.tvSend = null;
    target.rlSend = null;
    target.llInput = null;

    // The listeners are removed so the views stop referring to the fragment once it is unbound.
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}

/*
 * Wires the review screen's views into the activity's fields by id and routes clicks on back and
 * publish to onViewClicked with the clicked view, whose id picks the branch. Every lookup is
 * required, so a layout missing any of these ids fails at bind time, with the description string
 * in the message. unbind reverses all of it once: it clears the target, its fields and both
 * listeners, and a second call throws.
 */
package com.cn.solvano.ui.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

/**
 * Binds the review form and sends clicks on back and publish to onViewClicked; the photo tiles
 * are handled by the adapter.
 */
public class OrderPublishCommentsActivity_ViewBinding implements Unbinder {
  private OrderPublishCommentsActivity target;

  private View rlBackView;

  private View tvCommitView;

  public OrderPublishCommentsActivity_ViewBinding(OrderPublishCommentsActivity target) {
    // Looks the views up under the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPublishCommentsActivity_ViewBinding(final OrderPublishCommentsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread has
    // run the re-enable it posts, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivGImg = Utils.findRequiredViewAsType(source, R.id.iv_g_img, "field 'ivGImg'", ImageView.class);
    target.tvGTitle = Utils.findRequiredViewAsType(source, R.id.tv_g_title, "field 'tvGTitle'", TextView.class);
    target.tvNorm = Utils.findRequiredViewAsType(source, R.id.tv_norm, "field 'tvNorm'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rcvImgs = Utils.findRequiredViewAsType(source, R.id.rcv_imgs, "field 'rcvImgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPublishCommentsActivity target = this.target;
    // Guards against a second unbind; the target reference is dropped before its fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.ivGImg = null;
    target.tvGTitle = null;
    target.tvNorm = null;
    target.rbScore = null;
    target.etContent = null;
    target.tvNum = null;
    target.rcvImgs = null;
    target.tvCommit = null;

    // Removing the listeners means the kept views no longer refer back to the activity through
    // their anonymous listener classes.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}

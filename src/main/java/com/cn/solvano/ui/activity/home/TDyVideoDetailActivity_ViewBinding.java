/*
 * Binds the video detail screen's views into the activity's fields and routes clicks to it, using
 * ButterKnife. Each required view is looked up by id in a root view and stored into a
 * package-visible field of the activity. Five of the views (back, more, like, comment, send) get
 * debounced click listeners that all call onViewClicked(View). unbind reverses the work: it clears
 * every field, detaches the five listeners, and can succeed only once per binding.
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
import com.cn.solvano.ui.customer_view.MyGSYVideoPlayer;
import com.cn.solvano.ui.customer_view.ZanView;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class TDyVideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and a later unbind call uses that null
   * to detect that it already ran.
   */
  private TDyVideoDetailActivity target;

  /**
   * The five clickable views are kept here as well as in the activity's fields, so unbind can
   * still reach them to remove their listeners after it has cleared the activity.
   */
  private View ivBackView;

  private View ivMoreView;

  private View ivZanView;

  private View ivCommendView;

  private View tvSendView;

  public TDyVideoDetailActivity_ViewBinding(TDyVideoDetailActivity target) {
    // Searches the window's decor view, so any id in the activity's content layout can be found.
    // If this runs before the content view is set, the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public TDyVideoDetailActivity_ViewBinding(final TDyVideoDetailActivity target, View view) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class. The quoted
    // description names the field in that error message.
    target.videoPlayer = Utils.findRequiredViewAsType(view, R.id.video_player, "field 'videoPlayer'", MyGSYVideoPlayer.class);
    target.zan = Utils.findRequiredViewAsType(view, R.id.zan, "field 'zan'", ZanView.class);
    // For clickable views, lookup and cast are done in separate steps so the uncast View can be
    // stored for listener removal.
    View view1 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view1, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view1;
    // The debouncing listener drops rapid repeat taps. All five clickable views call the same
    // onViewClicked(View), so the activity has to branch on the clicked view's id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view2, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTop = Utils.findRequiredViewAsType(view, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.etInput = Utils.findRequiredViewAsType(view, R.id.et_input, "field 'etInput'", EmojiconEditText.class);
    View view3 = Utils.findRequiredView(view, R.id.iv_zan, "field 'ivZan' and method 'onViewClicked'");
    target.ivZan = Utils.castView(view3, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    ivZanView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZanSum = Utils.findRequiredViewAsType(view, R.id.tv_zan_sum, "field 'tvZanSum'", TextView.class);
    View view4 = Utils.findRequiredView(view, R.id.iv_commend, "field 'ivCommend' and method 'onViewClicked'");
    target.ivCommend = Utils.castView(view4, R.id.iv_commend, "field 'ivCommend'", ImageView.class);
    ivCommendView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommendSum = Utils.findRequiredViewAsType(view, R.id.tv_commend_sum, "field 'tvCommendSum'", TextView.class);
    target.llZanCommend = Utils.findRequiredViewAsType(view, R.id.ll_zan_commend, "field 'llZanCommend'", LinearLayout.class);
    View view5 = Utils.findRequiredView(view, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view5, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSend = Utils.findRequiredViewAsType(view, R.id.rl_send, "field 'rlSend'", RelativeLayout.class);
    target.llInput = Utils.findRequiredViewAsType(view, R.id.ll_input, "field 'llInput'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TDyVideoDetailActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any activity code that touches them
    // after unbind gets a NullPointerException.
    target.videoPlayer = null;
    target.zan = null;
    target.ivBack = null;
    target.ivMore = null;
    target.layoutTop = null;
    target.etInput = null;
    target.ivZan = null;
    target.tvZanSum = null;
    target.ivCommend = null;
    target.tvCommendSum = null;
    target.llZanCommend = null;
    target.tvSend = null;
    target.rlSend = null;
    target.llInput = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivZanView.setOnClickListener(null);
    ivZanView = null;
    ivCommendView.setOnClickListener(null);
    ivCommendView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}

/*
 * Wires a TDyDetailActivity to its layout. Every annotated field is looked up in one root view and
 * cast, and seven of those views also get a debouncing click listener that forwards to the
 * activity. unbind() reverses all of it. The constructor must run once the layout is inflated.
 * unbind() may run only once and leaves the activity's view fields null. The views that carry
 * listeners are also kept here, so unbind can detach them after the activity's fields are cleared.
 */
package com.cn.solvano.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.github.rockerhieu.emojicon.EmojiconEditText;

/**
 * Butter Knife binding for the picture post detail. Back, avatar, follow, like, more, comment and
 * send all go to onViewClicked(View), which switches on the id.
 */
public class TDyDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets this to null, which is how a second unbind is
   * detected.
   */
  private TDyDetailActivity target;

  /**
   * Views that carry a click listener, held apart from the activity's fields so unbind() can still
   * reach them after clearing those fields.
   */
  private View rlBackView;
  private View ivImgView;
  private View ivFocusView;
  private View ivZanView;
  private View ivCommendView;
  private View tvSendView;
  private View rlMoreView;

  /**
   * Roots the lookups at the window's decor view, which holds the content only after
   * setContentView.
   */
  public TDyDetailActivity_ViewBinding(TDyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is absent or the view has another type, and
   * the string argument names the field in that message. A throw partway through leaves the fields
   * and listeners set before it in place.
   */
  public TDyDetailActivity_ViewBinding(final TDyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Using findRequiredView and then castView, instead of findRequiredViewAsType, keeps the
    // untyped View for the listener and for the stored reference.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Butter Knife's debouncing listener ignores clicks until a runnable it posts to the view
    // re-enables them, and that gate is shared by all such listeners, so a quick double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlSend = Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'rlSend'", RelativeLayout.class);
    target.cvBanner = Utils.findRequiredViewAsType(source, R.id.cv_banner, "field 'cvBanner'", ConvenientBanner.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_focus, "field 'ivFocus' and method 'onViewClicked'");
    target.ivFocus = Utils.castView(view, R.id.iv_focus, "field 'ivFocus'", ImageView.class);
    ivFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    // The like and comment icons get listeners, but their counters tvZanSum and tvCommendSum get
    // none, so only the icons react to taps.
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onViewClicked'");
    target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    ivZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvZanSum = Utils.findRequiredViewAsType(source, R.id.tv_zan_sum, "field 'tvZanSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_commend, "field 'ivCommend' and method 'onViewClicked'");
    target.ivCommend = Utils.castView(view, R.id.iv_commend, "field 'ivCommend'", ImageView.class);
    ivCommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCommendSum = Utils.findRequiredViewAsType(source, R.id.tv_commend_sum, "field 'tvCommendSum'", TextView.class);
    // Field llCommend is bound to id ll_commend2; renaming either side must keep this pairing.
    target.llCommend = Utils.findRequiredViewAsType(source, R.id.ll_commend2, "field 'llCommend'", LinearLayout.class);
    target.tvCommendSumTxt = Utils.findRequiredViewAsType(source, R.id.tv_commend_sum_txt, "field 'tvCommendSumTxt'", TextView.class);
    target.rcvCommendLevel1 = Utils.findRequiredViewAsType(source, R.id.rcv_commend_level1, "field 'rcvCommendLevel1'", RecyclerView.class);
    // The comment input is an EmojiconEditText, so the layout must declare that class (or a
    // subclass) at et_input, or the cast fails.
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
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onViewClicked'");
    target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llZanCommend = Utils.findRequiredViewAsType(source, R.id.ll_zan_commend, "field 'llZanCommend'", LinearLayout.class);
    // Field rl_no_data keeps the id's underscore name; unbind clears it like the rest.
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
  }

  /**
   * Throws if called twice; afterwards the activity's view fields are null, so code that runs
   * after it must not touch them.
   */
  @Override
  public void unbind() {
    TDyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, another call still reports
    // that the bindings are already cleared.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rlSend = null;
    target.cvBanner = null;
    target.llHead = null;
    target.ivImg = null;
    target.ivFocus = null;
    target.tvLine2 = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvAddr = null;
    target.tvLine = null;
    target.ivZan = null;
    target.tvZanSum = null;
    target.ivCommend = null;
    target.tvCommendSum = null;
    target.llCommend = null;
    target.tvCommendSumTxt = null;
    target.rcvCommendLevel1 = null;
    target.etInput = null;
    target.tvSend = null;
    target.llInput = null;
    target.nsv = null;
    target.rlMore = null;
    target.llZanCommend = null;
    target.rl_no_data = null;
    target.srfRefresh = null;

    // Detaching the listeners releases their references to the activity.
    rlBackView.setOnClickListener(null);
    // Each stored view is nulled after its listener is removed, which drops this binding's last
    // hold on it.
    rlBackView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    ivFocusView.setOnClickListener(null);
    ivFocusView = null;
    ivZanView.setOnClickListener(null);
    ivZanView = null;
    ivCommendView.setOnClickListener(null);
    ivCommendView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
  }
}

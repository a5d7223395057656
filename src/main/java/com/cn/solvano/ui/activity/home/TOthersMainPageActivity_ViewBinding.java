/*
 * Connects a TOthersMainPageActivity to its layout by looking up 30 views in one root and casting
 * each to the type its field declares. Four of them get debouncing click listeners that hand the
 * clicked view to onViewClicked. unbind() later nulls every field and detaches the four listeners,
 * and a second call throws. The collapsing toolbar, app bar and coordinator root are bound here,
 * together with the profile header text and the post list.
 */
package com.cn.solvano.ui.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Butter Knife binding for another user's home page. Back, more, message and follow go to
 * onViewClicked(View); the pet header's views are looked up by the activity itself.
 */
public class TOthersMainPageActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; the check on it makes unbinding one-shot.
   */
  private TOthersMainPageActivity target;

  /**
   * Kept so unbind() can remove the click listeners after the activity's own fields are nulled.
   */
  private View rlBackView;
  private View ivMoreView;
  private View btnSendMsgView;
  private View tvFocusOrNotView;

  /**
   * Looks up views through the decor view, so call it after setContentView; an absent id throws
   * IllegalStateException naming the field.
   */
  public TOthersMainPageActivity_ViewBinding(TOthersMainPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assignments run top to bottom; a failed lookup or cast throws and leaves the earlier fields
   * set and their listeners attached.
   */
  public TOthersMainPageActivity_ViewBinding(final TOthersMainPageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debounced: after one click, further clicks on this or any other Butter Knife debouncing
    // listener are ignored until a runnable posted to the view re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The send-message control is cast to Button, so the layout must declare a Button or a
    // subclass at btn_send_msg.
    view = Utils.findRequiredView(source, R.id.btn_send_msg, "field 'btnSendMsg' and method 'onViewClicked'");
    target.btnSendMsg = Utils.castView(view, R.id.btn_send_msg, "field 'btnSendMsg'", Button.class);
    btnSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlUpRoot = Utils.findRequiredViewAsType(source, R.id.rl_up_root, "field 'rlUpRoot'", RelativeLayout.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // This card's id is cardView, in camel case unlike the other ids.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivUserImgMiddle = Utils.findRequiredViewAsType(source, R.id.iv_user_img_middle, "field 'ivUserImgMiddle'", ImageView.class);
    target.tvAgeSex = Utils.findRequiredViewAsType(source, R.id.tv_age_sex, "field 'tvAgeSex'", TextView.class);
    // tvFocusOrNot gets a listener, while the neighbouring counters tvFansNum, tvFocusNum and
    // tvDyNum get none.
    view = Utils.findRequiredView(source, R.id.tv_focus_or_not, "field 'tvFocusOrNot' and method 'onViewClicked'");
    target.tvFocusOrNot = Utils.castView(view, R.id.tv_focus_or_not, "field 'tvFocusOrNot'", TextView.class);
    tvFocusOrNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDyNum = Utils.findRequiredViewAsType(source, R.id.tv_dy_num, "field 'tvDyNum'", TextView.class);
    target.rcvDy = Utils.findRequiredViewAsType(source, R.id.rcv_dy, "field 'rcvDy'", RecyclerView.class);
    // The field is the androidx.appcompat Toolbar, matching the import, not the framework
    // android.widget.Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The collapsing toolbar, the app bar and the coordinator root come from the Material and
    // androidx libraries, and each cast requires the layout to use that class or a subclass.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivUserImgSmall = Utils.findRequiredViewAsType(source, R.id.iv_user_img_small, "field 'ivUserImgSmall'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CoordinatorLayout.class);
    target.rlFocus = Utils.findRequiredViewAsType(source, R.id.rl_focus, "field 'rlFocus'", RelativeLayout.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llUpInfo = Utils.findRequiredViewAsType(source, R.id.ll_up_info, "field 'llUpInfo'", LinearLayout.class);
    target.rlDy = Utils.findRequiredViewAsType(source, R.id.rl_dy, "field 'rlDy'", RelativeLayout.class);
    // Cast to the SmartRefreshLayout library class, so the layout at srf_refresh must use that
    // view.
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
    target.tvFansMsg = Utils.findRequiredViewAsType(source, R.id.tv_fans_msg, "field 'tvFansMsg'", TextView.class);
  }

  /**
   * One-shot: throws IllegalStateException on a second call; afterwards every field listed below
   * is null on the activity.
   */
  @Override
  public void unbind() {
    TOthersMainPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeat call fails at the check even if a later line throws.
    this.target = null;

    target.rlBack = null;
    target.ivMore = null;
    target.btnSendMsg = null;
    target.ivBg = null;
    target.rlUpRoot = null;
    target.ivUserImg = null;
    target.tvNickname = null;
    target.cardView = null;
    target.tvLocation = null;
    target.ivUserImgMiddle = null;
    target.tvAgeSex = null;
    target.tvFocusOrNot = null;
    target.tvFansNum = null;
    target.tvFans = null;
    target.tvFocusNum = null;
    target.tvDesc = null;
    target.tvDyNum = null;
    target.rcvDy = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.ivUserImgSmall = null;
    target.root = null;
    target.rlFocus = null;
    target.rlToolbar = null;
    target.tvTitle = null;
    target.llUpInfo = null;
    target.rlDy = null;
    target.srfRefresh = null;
    target.tvFansMsg = null;

    // Detaching the listeners releases their references to the activity.
    rlBackView.setOnClickListener(null);
    // Each pair detaches and then forgets one of the four listener views stored by the
    // constructor.
    rlBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    btnSendMsgView.setOnClickListener(null);
    btnSendMsgView = null;
    tvFocusOrNotView.setOnClickListener(null);
    tvFocusOrNotView = null;
  }
}

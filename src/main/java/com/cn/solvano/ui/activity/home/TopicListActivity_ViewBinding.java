/*
 * Binds seven TopicListActivity fields, from the back button to the pager, to views found under
 * one root. Back-button clicks go through a debouncing listener to onViewClicked. unbind() undoes
 * both and may run only once.
 */
package com.cn.solvano.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the topic screen's header, tabs and pager; back goes to onViewClicked.
 */
public class TopicListActivity_ViewBinding implements Unbinder {
  private TopicListActivity target;

  /**
   * The back button's view, held so unbind() can remove its listener after the activity's fields
   * are cleared.
   */
  private View rlBackView;

  /**
   * Uses the decor view as the root, so the content view must be set first, or the lookups throw.
   */
  public TopicListActivity_ViewBinding(TopicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicListActivity_ViewBinding(final TopicListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debounced, so a rapid second tap does not call onViewClicked, which finishes the activity, a
    // second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    // tabLayout must be the Material TabLayout, which the activity links to vpContent.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TopicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.ivCover = null;
    target.tvTopic = null;
    target.tvSum = null;
    target.tabLayout = null;
    target.vpContent = null;

    // Removing the listener drops its hold on the activity before the view itself is forgotten.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}

/*
 * Binds the search screen's six views into the activity's fields with ButterKnife and sends
 * debounced clicks on tv_right to onViewClicked(). unbind clears the fields and that one listener,
 * and it can run only once per binding.
 */
package com.cn.solvano.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;
import com.google.android.material.tabs.TabLayout;

public class THomeSearchActivity_ViewBinding implements Unbinder {
  private THomeSearchActivity target;

  private View tvRightView;

  public THomeSearchActivity_ViewBinding(THomeSearchActivity target) {
    // Binds against the window's decor view, so the content layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public THomeSearchActivity_ViewBinding(final THomeSearchActivity target, View view) {
    this.target = target;

    // Lookup and cast are separate here so the uncast view can be kept for removing its listener
    // in unbind.
    View view1 = Utils.findRequiredView(view, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view1, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view1;
    // The listener calls the no-argument onViewClicked, so rapid repeat taps are dropped and the
    // screen only tries to finish once per tap burst.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etInput = Utils.findRequiredViewAsType(view, R.id.et_input, "field 'etInput'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(view, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    THomeSearchActivity target = this.target;
    // Throws if unbind already ran, since target was cleared then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.ivSearch = null;
    target.etInput = null;
    target.rlSearch = null;
    target.tabLayout = null;
    target.vpContent = null;

    // Removes the listener that captures the activity, then drops the stored view.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}

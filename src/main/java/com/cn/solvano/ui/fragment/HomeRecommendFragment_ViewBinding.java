/*
 * Binds the recommend fragment's recycler view, refresh layout and banner from its inflated view
 * into the fragment's fields, and sets those fields to null again on unbind. The constructor must
 * run first. unbind clears the stored target before anything else, so a second call throws instead
 * of clearing twice.
 */
package com.cn.solvano.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cn.solvano.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeRecommendFragment_ViewBinding implements Unbinder {

  private HomeRecommendFragment target;

  public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws if the id is absent from source or the view found there has
    // another type, and the message names the field.
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'",
        RecyclerView.class);
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'",
        SmartRefreshLayout.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    HomeRecommendFragment target = this.target;
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rcvContent = null;
    target.srfRefresh = null;
    target.convenientBanner = null;
  }
}

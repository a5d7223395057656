/*
 * Binds the together-play fragment's banner, recycler view, refresh layout and no-data layout from
 * its inflated view into the fragment's fields. Each lookup throws if the id is absent or the view
 * has another type. unbind nulls the stored target first, so a second call throws instead of
 * clearing again, and then sets all four fields to null.
 */
package com.cn.solvano.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cn.solvano.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeTogetherPlayFragment_ViewBinding implements Unbinder {

  private HomeTogetherPlayFragment target;

  public HomeTogetherPlayFragment_ViewBinding(HomeTogetherPlayFragment target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'",
        RecyclerView.class);
    target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'",
        SmartRefreshLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'",
        RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeTogetherPlayFragment target = this.target;
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.convenientBanner = null;
    target.rcvContent = null;
    target.srfRefresh = null;
    target.rlNoData = null;
  }
}

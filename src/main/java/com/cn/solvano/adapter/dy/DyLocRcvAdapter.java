/*
 * Binds PoiItem search results into location rows, with the title on top and an address line
 * below.
 */
package com.cn.solvano.adapter.dy;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;

import java.util.List;

public class DyLocRcvAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    public DyLocRcvAdapter(List<PoiItem> data) {
        super(R.layout.item_dy_location, data);

    }

    /**
     * 设值/绑定控件
     */
    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {

        helper.setText(R.id.tv_title, item.getTitle());
        // The address parts are joined directly with no separators, so the province, city, area
        // name and snippet run together as one string.
        helper.setText(R.id.tv_addr, item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
    }

}

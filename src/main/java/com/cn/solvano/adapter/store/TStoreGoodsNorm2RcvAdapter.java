/*
 * Draws one spec value as a text chip whose look follows its selection state. The state is written
 * by the group adapter's click handler, which then refreshes this adapter so each chip is redrawn.
 */
package com.cn.solvano.adapter.store;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.GoodsDetail1;

import java.util.List;

public class TStoreGoodsNorm2RcvAdapter extends BaseQuickAdapter<GoodsDetail1.BaseBean.SpecialSpecFormatBean.ValueBean, BaseViewHolder> {

    public TStoreGoodsNorm2RcvAdapter(List<GoodsDetail1.BaseBean.SpecialSpecFormatBean.ValueBean> data) {
        super(R.layout.item_goods_norm_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetail1.BaseBean.SpecialSpecFormatBean.ValueBean item) {
        TextView tv = helper.getView(R.id.tv_txt);
        tv.setText(item.getName());
        // Only state 0 counts as unselected and gets grey text on a grey background. State 1, or
        // any other value, is drawn with red text on a red background.
        if (item.getState() == 0) {
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setBackgroundResource(R.drawable.shape_circle_gray9);
        } else {
            tv.setTextColor(Color.parseColor("#fa5458"));
            tv.setBackgroundResource(R.drawable.shape_circle_red5);
        }
    }
}

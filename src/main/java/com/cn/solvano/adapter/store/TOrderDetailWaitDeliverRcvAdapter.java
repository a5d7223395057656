/*
 * Binds order-detail goods lines into the item_store_order_detail_wait_deliver layout with
 * picture, title, quantity, unit price and spec summary. It registers no click targets, and the
 * spec line is its only conditional part.
 */
package com.cn.solvano.adapter.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.OrderDetail;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class TOrderDetailWaitDeliverRcvAdapter extends BaseQuickAdapter<OrderDetail.OrderBean.GoodsBean, BaseViewHolder> {
    public TOrderDetailWaitDeliverRcvAdapter(List<OrderDetail.OrderBean.GoodsBean> data) {
        super(R.layout.item_store_order_detail_wait_deliver, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetail.OrderBean.GoodsBean item) {
        Glide.with(mContext).load(item.getGoods_pic()).apply(GlideRequestOptionHelper.getOpt()).into((ImageView) helper.getView(R.id.iv_g_img));
        helper.setText(R.id.tv_g_title, item.getGoods_title());
        helper.setText(R.id.tv_sum, "x" + item.getGoods_num());
        helper.setText(R.id.tv_price3, item.getGoods_price());
        TextView norm = helper.getView(R.id.tv_norm);
        List<OrderDetail.OrderBean.GoodsBean.SpecBean> specBeanList = item.getSpec();
        // Visibility is reset in both branches, so a recycled row that had specs does not keep
        // showing them.
        if (specBeanList.size() == 0) {
            norm.setVisibility(View.GONE);
        } else {
            norm.setVisibility(View.VISIBLE);
            String normStr = "";
            // Concatenation in the loop yields "title:value" pairs, each followed by a full-width
            // space, so two specs give two pairs and a trailing space.
            for (int i = 0; i < specBeanList.size(); i++) {
                normStr += specBeanList.get(i).getTitle() + ":" + specBeanList.get(i).getValue() + "　";
            }
            norm.setText(normStr);
        }
    }
}

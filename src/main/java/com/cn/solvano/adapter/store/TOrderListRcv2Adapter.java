/*
 * Binds the goods inside one order row: picture, title, quantity and price. It also builds a spec
 * line from the goods' title/value pairs. The spec line is hidden when there are no specs.
 */
package com.cn.solvano.adapter.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.OrderListBean;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class TOrderListRcv2Adapter extends BaseQuickAdapter<OrderListBean.DataBean.GoodsBean, BaseViewHolder> {

    public TOrderListRcv2Adapter(List<OrderListBean.DataBean.GoodsBean> data) {
        super(R.layout.item_store_order2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean.GoodsBean data) {
        ImageView iv_pic = helper.getView(R.id.iv_g_img);
        Glide.with(mContext).load(data.getGoods_pic()).apply(GlideRequestOptionHelper.getOpt()).into(iv_pic);
        helper.setText(R.id.tv_g_title,data.getGoods_title());
        helper.setText(R.id.tv_sum,"x" + data.getGoods_num());
        helper.setText(R.id.tv_price3,data.getGoods_price());
        TextView norm = helper.getView(R.id.tv_norm);
        List<OrderListBean.DataBean.GoodsBean.SpecBean> spec = data.getSpec();
        // The spec list must be non-null; an empty list hides the spec line rather than leaving
        // stale text on a recycled view.
        if(spec.size() == 0){
            norm.setVisibility( View.GONE);
        }else {
            norm.setVisibility( View.VISIBLE);
            String sp = "";
            for (int i = 0; i < spec.size(); i++) {
                sp = sp + spec.get(i).getTitle() + ":" + spec.get(i).getValue() + "　";
            }
            norm.setText(sp);
        }
    }
}

/*
 * Renders one goods line of an order detail in the item_store_order_detail_apply_payback2 layout:
 * picture, title, quantity, unit price, item count, freight note, computed total and spec summary.
 * It registers no click targets, so within this adapter the row is display-only.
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
import com.cn.solvano.util.CalculateUtil;

import java.util.List;

public class TOrderDetailApplyPaybackRcvAdapter extends BaseQuickAdapter<OrderDetail.OrderBean.GoodsBean, BaseViewHolder> {
    public TOrderDetailApplyPaybackRcvAdapter(List<OrderDetail.OrderBean.GoodsBean> data) {
        super(R.layout.item_store_order_detail_apply_payback2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetail.OrderBean.GoodsBean item) {
        Glide.with(mContext).load(item.getGoods_pic()).apply(GlideRequestOptionHelper.getOpt()).into((ImageView) helper.getView(R.id.iv_g_img));
        helper.setText(R.id.tv_g_title, item.getGoods_title());
        helper.setText(R.id.tv_sum, "x" + item.getGoods_num());
        helper.setText(R.id.tv_price3, item.getGoods_price());
        helper.setText(R.id.tv_num, "共" + item.getGoods_num() + "件");
        // Free freight is detected by an exact text match on "0.00"; any other value is echoed
        // inside the "(含运费...)" note.
        helper.setText(R.id.tv_express_price, item.getFreight_price().equals("0.00") ? "(免运费)" : ("(含运费" + item.getFreight_price() + ")"));
        // The total passes the parsed total_price and freight_price to CalculateUtil.add and
        // formats the result with two decimals; non-numeric text makes Double.valueOf throw.
        helper.setText(R.id.tv_total_price, String.format("%.2f", CalculateUtil.add((Double.valueOf(item.getTotal_price())), Double.valueOf(item.getFreight_price()))));
        TextView norm = helper.getView(R.id.tv_norm);
        List<OrderDetail.OrderBean.GoodsBean.SpecBean> specBeanList = item.getSpec();
        if (specBeanList.size() == 0) {
            norm.setVisibility(View.GONE);
        } else {
            norm.setVisibility(View.VISIBLE);
            String normStr = "";
            // Builds "title:value" pairs, each ended by a full-width space; an empty spec list
            // hides the view instead.
            for (int i = 0; i < specBeanList.size(); i++) {
                normStr += specBeanList.get(i).getTitle() + ":" + specBeanList.get(i).getValue() + "　";
            }
            norm.setText(normStr);
        }
    }
}

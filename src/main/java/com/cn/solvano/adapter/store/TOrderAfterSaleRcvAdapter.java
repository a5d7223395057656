/*
 * Renders after-sale order rows: order time, status label, item count, freight note, total, one
 * goods line with its spec summary, and an action button whose text depends on the status string.
 * The only click target registered is that button.
 */
package com.cn.solvano.adapter.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.OrderAfterSale;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.CalculateUtil;
import com.cn.solvano.util.TimeUtil;

import java.util.List;

public class TOrderAfterSaleRcvAdapter extends BaseQuickAdapter<OrderAfterSale.DataBean, BaseViewHolder> {
    public TOrderAfterSaleRcvAdapter(List<OrderAfterSale.DataBean> data) {
        super(R.layout.item_store_order_after_sale, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderAfterSale.DataBean item) {
        // The value is cast to long before multiplying by 1000, so the scaling runs in long
        // arithmetic before TimeUtil formats it.
        helper.setText(R.id.tv_time, "下单时间：" + TimeUtil.formatTime((long) (item.getCreate_at()) * 1000));
        TextView tvState = helper.getView(R.id.tv_order_state);
        // "已完成" hides the status label; any other status shows the raw string.
        if ("已完成".equals(item.getStatus_str())) {
            tvState.setVisibility(View.GONE);
        } else {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText(item.getStatus_str());
        }
        helper.setText(R.id.tv_num, "共" + item.getGoods_num() + "件");
        // Freight is compared as text, so only the exact string "0.00" gives the free-freight
        // note; "6.00" gives "(含运费6.00)".
        helper.setText(R.id.tv_express_price, item.getFreight_price().equals("0.00") ? "(免运费)" : ("(含运费" + item.getFreight_price() + ")"));
        // Both price strings are parsed with Double.valueOf, which throws NumberFormatException on
        // non-numeric text, then combined by CalculateUtil.add and printed with two decimals.
        helper.setText(R.id.tv_total_price, String.format("%.2f", CalculateUtil.add((Double.valueOf(item.getTotal_price())), Double.valueOf(item.getFreight_price()))));
        Glide.with(mContext).load(item.getGoods_pic()).apply(GlideRequestOptionHelper.getOpt()).into((ImageView) helper.getView(R.id.iv_g_img));
        helper.setText(R.id.tv_g_title, item.getGoods_title());
        helper.setText(R.id.tv_sum, "x" + item.getGoods_num());
        helper.setText(R.id.tv_price3, item.getGoods_price());
        TextView norm = helper.getView(R.id.tv_norm);
        List<OrderAfterSale.DataBean.SpecBeanX> specBeanList = item.getSpec();
        if (specBeanList.size() == 0) {
            norm.setVisibility(View.GONE);
        } else {
            norm.setVisibility(View.VISIBLE);
            String normStr = "";
            for (int i = 0; i < specBeanList.size(); i++) {
                normStr += specBeanList.get(i).getTitle() + ":" + specBeanList.get(i).getValue() + "　";
            }
            norm.setText(normStr);
        }

        TextView tvBtn = helper.getView(R.id.tv_btn);

        String status = item.getStatus_str();
        // The button shows "售后中" as its own text, hides for "售后成功", and reads "申请售后" for every
        // other status.
        if ("售后中".equals(status)) {
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText(status);
        } else if ("售后成功".equals(status)) {// 隐藏申请售后按钮
            tvBtn.setVisibility(View.GONE);
        } else {
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText("申请售后");
        }

        helper.addOnClickListener(R.id.tv_btn);
    }
}

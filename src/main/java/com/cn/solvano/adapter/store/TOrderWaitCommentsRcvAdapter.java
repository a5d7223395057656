/*
 * Binds orders that are waiting for a review. Each row holds the order's time, status, count,
 * freight and total together with one goods entry and its spec line. The after-sale button is
 * hidden only when the status text reads 售后成功. Clicks on the review and after-sale buttons go to
 * the host's child-click listener.
 */
package com.cn.solvano.adapter.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.OrderWaitComments;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.CalculateUtil;
import com.cn.solvano.util.TimeUtil;

import java.util.List;

public class TOrderWaitCommentsRcvAdapter extends BaseQuickAdapter<OrderWaitComments.DataBean, BaseViewHolder> {

    public TOrderWaitCommentsRcvAdapter(List<OrderWaitComments.DataBean> data) {
        super(R.layout.item_store_order_wait_comments_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderWaitComments.DataBean data) {
        // create_at is in seconds; multiplying by 1000L makes the product a long, so large second
        // counts do not overflow int before formatting.
        helper.setText(R.id.tv_time, "下单时间：" + TimeUtil.formatTime(data.getCreate_at() * 1000L));
        helper.setText(R.id.tv_order_state, data.getStatus_str());
        helper.setText(R.id.tv_num, "共" + data.getGoods_num() + "件");
        // As in the order list, only the exact string "0.00" counts as free shipping.
        helper.setText(R.id.tv_express_price, data.getFreight_price().equals("0.00") ? "(免运费)" : "(含运费" + data.getFreight_price() + ")");
        // The total adds the total price to the freight, both parsed from strings; for example,
        // "30.00" and "8.00" print as "38.00", and a non-numeric string would throw
        // NumberFormatException.
        helper.setText(R.id.tv_total_price, String.format("%.2f", CalculateUtil.add(Double.valueOf(data.getTotal_price()), Double.valueOf(data.getFreight_price()))));

        ImageView iv_pic = helper.getView(R.id.iv_g_img);
        Glide.with(mContext).load(data.getGoods_pic()).apply(GlideRequestOptionHelper.getOpt()).into(iv_pic);
        helper.setText(R.id.tv_g_title,data.getGoods_title());
        helper.setText(R.id.tv_sum,"x" + data.getGoods_num());
        helper.setText(R.id.tv_price3,data.getGoods_price());
        TextView norm = helper.getView(R.id.tv_norm);
        List<OrderWaitComments.DataBean.SpecBeanX> spec = data.getSpec();
        // Spec pairs are joined as "title:value" plus a full-width space; an empty list hides the
        // line.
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

        TextView tv_apply_after_pay = helper.getView(R.id.tv_apply_after_pay);
        //售后成功状态没有售后按钮
        if (data.getStatus_str().equals("售后成功")) {
            tv_apply_after_pay.setVisibility(View.GONE);
        } else {
            tv_apply_after_pay.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.tv_comments);//写评论
        helper.addOnClickListener(R.id.tv_apply_after_pay);//申请售后
    }
}

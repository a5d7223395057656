/*
 * Renders order-detail goods lines in the item_store_order_detail_done layout, combining each
 * item's fields with one adapter-wide payStatus. Each bind fills goods info, count, freight note,
 * total and spec summary. It shows an evaluate button only when evaluate_time is 0, and picks the
 * after-sale button's text and visibility from payStatus and the item's status. Two child-click
 * targets are registered.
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

public class TOrderDetailDoneRcvAdapter extends BaseQuickAdapter<OrderDetail.OrderBean.GoodsBean, BaseViewHolder> {
    /**
     * Shared by every row. Set it before the list is bound or refreshed: convert reads it on each
     * bind, and nothing here triggers a redraw when it changes.
     */
    private int payStatus;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public TOrderDetailDoneRcvAdapter(List<OrderDetail.OrderBean.GoodsBean> data) {
        super(R.layout.item_store_order_detail_done, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetail.OrderBean.GoodsBean item) {
        Glide.with(mContext).load(item.getGoods_pic()).apply(GlideRequestOptionHelper.getOpt()).into((ImageView) helper.getView(R.id.iv_g_img));
        helper.setText(R.id.tv_g_title, item.getGoods_title());
        helper.setText(R.id.tv_sum, "x" + item.getGoods_num());
        helper.setText(R.id.tv_price3, item.getGoods_price());
        TextView norm = helper.getView(R.id.tv_norm);

        helper.setText(R.id.tv_num, "共" + item.getGoods_num() + "件");
        // Only the exact text "0.00" counts as free freight; the total below combines the parsed
        // total and freight prices through CalculateUtil.add and prints two decimals.
        helper.setText(R.id.tv_express_price, item.getFreight_price().equals("0.00") ? "(免运费)" : ("(含运费" + item.getFreight_price() + ")"));

        helper.setText(R.id.tv_total_price, String.format("%.2f", CalculateUtil.add((Double.valueOf(item.getTotal_price())), Double.valueOf(item.getFreight_price()))));

        List<OrderDetail.OrderBean.GoodsBean.SpecBean> specBeanList = item.getSpec();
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

        int status = item.getStatus();

        TextView tvComments = helper.getView(R.id.tv_comments);
        // An evaluate_time of 0 shows tv_comments; any nonzero value hides it.
        int is_evaluated = item.getEvaluate_time();
        if (is_evaluated == 0) {
            tvComments.setVisibility(View.VISIBLE);
        } else {
            tvComments.setVisibility(View.GONE);
        }

        TextView tvApplyAfterPay = helper.getView(R.id.tv_apply_after_pay);
        // The default label and visibility are set first, so that payStatus values without their
        // own text, and status values under case 4 that no branch matches, still start from a shown
        // "申请售后" rather than a recycled row's text or hidden button.
        tvApplyAfterPay.setText("申请售后");
        tvApplyAfterPay.setVisibility(View.VISIBLE);
        // With payStatus 1, the label stays "申请售后" only for item status 1 and reads "售后中" for
        // every other status.
        if (getPayStatus() == 1) {
            if (item.getStatus() == 1) {
                tvApplyAfterPay.setText("申请售后");
            } else {
                tvApplyAfterPay.setText("售后中");
            }
        } else if (getPayStatus() == 2) {
            // With payStatus 2, the button keeps its default "申请售后" text.
            tvApplyAfterPay.setVisibility(View.VISIBLE);
        } else if (getPayStatus() == 3) {
            // With payStatus 3, the button hides on every row.
            tvApplyAfterPay.setVisibility(View.GONE);
        } else if (getPayStatus() == 4) {
            // With payStatus 4, item statuses 2, 3 and 4 map to "售后中", "再次申请" and "售后完成"; for
            // example, status 3 shows "再次申请".
            status = item.getStatus();
            if (status == 2) {
                tvApplyAfterPay.setText("售后中");
            } else if (status == 3) {
                tvApplyAfterPay.setText("再次申请");
            } else if (status == 4) {
                tvApplyAfterPay.setText("售后完成");
            }
        }
        // The hosting screen tells the two buttons apart by view id in its item-child click
        // handler.
        helper.addOnClickListener(R.id.tv_apply_after_pay);
        helper.addOnClickListener(R.id.tv_comments);
    }
}

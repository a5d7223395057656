/*
 * Shows each refund reason's text and sets its checkbox image's selected state from the item's
 * select flag. The adapter registers no clicks, so the selection shown changes only when the
 * caller updates the items and rebinds.
 */
package com.cn.solvano.adapter.store;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.OrderPayBackReason;

import java.util.List;

public class TOrderPaybackReasonRcvAdapter extends BaseQuickAdapter<OrderPayBackReason, BaseViewHolder> {


    public TOrderPaybackReasonRcvAdapter(List<OrderPayBackReason> data) {
        super(R.layout.item_order_payback_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPayBackReason item) {
        helper.setText(R.id.tv_content, item.getReason());

        ImageView iv = helper.getView(R.id.iv_cb);
        iv.setSelected(item.isSelect());
    }
}

/*
 * Binds each generic spec entry of a goods detail to a key-value row, putting its title in the key
 * view and its value in the value view, with no further logic.
 */
package com.cn.solvano.adapter.store;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.GoodsDetail1;

import java.util.List;

public class TStoreGoodsPramasRcvAdapter extends BaseQuickAdapter<GoodsDetail1.BaseBean.GenericSpecFormatBean, BaseViewHolder> {

    public TStoreGoodsPramasRcvAdapter(List<GoodsDetail1.BaseBean.GenericSpecFormatBean> data) {
        super(R.layout.item_store_goods_pramas, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetail1.BaseBean.GenericSpecFormatBean item) {
        helper.setText(R.id.tv_params_key, item.getTitle());
        helper.setText(R.id.tv_params_value, item.getValue());
    }
}

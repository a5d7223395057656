/*
 * Binds one goods line of an order-confirmation group: picture, title, a quantity prefixed with
 * "x", price, and a spec summary that is hidden when there are no specs.
 */
package com.cn.solvano.adapter.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.StoreConfirmOrder;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class TStoreOrderConfirmRcv2Adapter extends BaseQuickAdapter<StoreConfirmOrder.GoodsListBeanX.GoodsListBean,
        BaseViewHolder> {
    public TStoreOrderConfirmRcv2Adapter(List<StoreConfirmOrder.GoodsListBeanX.GoodsListBean> data) {
        super(R.layout.item_store_order_confirm2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreConfirmOrder.GoodsListBeanX.GoodsListBean item) {
        Glide.with(mContext)
                .load(item.getPic())
                .apply(GlideRequestOptionHelper.getOpt())
                .into((ImageView) helper.getView(R.id.iv_g_img));
        helper.setText(R.id.tv_g_title, item.getTitle());
        helper.setText(R.id.tv_sum, "x" + item.getGoods_num());
        helper.setText(R.id.tv_price3, item.getGoods_price());
        //规格
        TextView norm = helper.getView(R.id.tv_norm);
        List<StoreConfirmOrder.SpecBean> specBeans = item.getSpec();
        // getSpec() must not return null. An empty list hides the spec view entirely.
        if (specBeans.size() == 0) {
            norm.setVisibility(View.GONE);
        } else {
            norm.setVisibility(View.VISIBLE);
            String str = "";
            for (int i = 0; i < specBeans.size(); i++) {
                str += specBeans.get(i).getTitle() + ":"
                        + specBeans.get(i).getValue() + "　";
            }
            norm.setText(str);
        }
    }
}

/*
 * Binds one cart item. It shows the item's picture, title, quantity, price and a spec line built
 * from title/value pairs. It also sets the checkbox's selected state from the item's state. The
 * checkbox, minus and plus controls are registered as child clicks. The outer cart adapter passes
 * these clicks on with both list positions.
 */
package com.cn.solvano.adapter.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.StoreCart;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class TStoreCartRcv2Adapter extends BaseQuickAdapter<StoreCart.DataBean, BaseViewHolder> {

    public TStoreCartRcv2Adapter(List<StoreCart.DataBean> data) {
        super(R.layout.item_store_goods_cart2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCart.DataBean data) {
        ImageView iv_pic = helper.getView(R.id.iv_g_img);
        Glide.with(mContext).load(data.getPic()).apply(GlideRequestOptionHelper.getOpt()).into(iv_pic);
        helper.setText(R.id.tv_g_title,data.getTitle());
        // The count is turned into a String so that setText shows the number; an int argument
        // would be taken as a string resource id.
        helper.setText(R.id.tv_sum,data.getGoods_num()+"");
        helper.setText(R.id.tv_price3,data.getGoods_price());
        TextView norm = helper.getView(R.id.tv_norm);
        List<StoreCart.SpecBean> spec = data.getSpec();
        // An empty spec list hides the line; otherwise each pair is added as "title:value" plus a
        // full-width space.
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

        //还原控件选中状态
        ImageView cb = helper.getView(R.id.iv_cb);
        // State 1 means selected; it is set on every bind because recycled rows could keep another
        // item's check mark.
        cb.setSelected(data.getState() == 1);
        // The host tells these three controls apart by the clicked view's id, which it receives
        // through the outer adapter's callback.
        helper.addOnClickListener(R.id.iv_cb);//iv选中
        helper.addOnClickListener(R.id.rl_sub);//购物车减
        helper.addOnClickListener(R.id.rl_plus);//购物车加

    }
}

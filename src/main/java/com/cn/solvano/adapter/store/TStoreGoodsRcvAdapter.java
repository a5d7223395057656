/*
 * Binds store goods to a grid cell with a square picture, title, introduction, two prices and an
 * optional activity label. Whether active_id is 0 decides which prices are shown and whether the
 * activity name appears.
 */
package com.cn.solvano.adapter.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.StoreGoods;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.ScreenUtil;

import java.util.List;

public class TStoreGoodsRcvAdapter extends BaseQuickAdapter<StoreGoods.DataBean, BaseViewHolder> {
    public TStoreGoodsRcvAdapter(List<StoreGoods.DataBean> data) {
        super(R.layout.s_item_store_goods_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoods.DataBean item) {
        //动态设置图片宽高--宽度为屏幕宽度减去边距后的一半
        ImageView iv = helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        // The 60 is subtracted as raw pixels, not converted from dp. On a 1080px screen each side
        // is (1080 - 60) / 2 = 510px.
        params.width = (ScreenUtil.getScreenWidth() - 60) / 2;
        params.height = params.width;
        iv.setLayoutParams(params);
        //设置图
        Glide.with(mContext)
                .load(item.getPic())
                .apply(GlideRequestOptionHelper.getOpt())
                .into(iv);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getIntroduction());
        // An active_id of 0 means no activity: price1 shows the sale price and price2 the market
        // price. Any other id puts the activity price in price1 and moves the sale price to
        // price2.
        helper.setText(R.id.tv_price1, item.getActive_id() == 0 ? "￥" + item.getSale_price() : "￥" + item.getActive_price());
        helper.setText(R.id.tv_price2, item.getActive_id() == 0 ? "￥" + item.getMarket_price() : "￥" + item.getSale_price());
        TextView tv = helper.getView(R.id.tv_active);
        // The label is hidden, not just emptied, for goods with no activity, so a recycled cell
        // does not keep the previous item's activity name.
        if (item.getActive_id() == 0) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(item.getActive_name());
        }
    }
}

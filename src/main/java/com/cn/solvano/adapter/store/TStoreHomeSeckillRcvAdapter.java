/*
 * Binds flash-sale goods on the store home page to small square cells that show a picture, the
 * activity price and the sale price.
 */
package com.cn.solvano.adapter.store;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.StoreHomeIndex;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.ScreenUtil;

import java.util.List;

public class TStoreHomeSeckillRcvAdapter extends BaseQuickAdapter<StoreHomeIndex.SeckillBean.GoodsBean, BaseViewHolder> {
    public TStoreHomeSeckillRcvAdapter(List<StoreHomeIndex.SeckillBean.GoodsBean> data) {
        super(R.layout.s_item_store_home_seckill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreHomeIndex.SeckillBean.GoodsBean item) {
        //动态设置图片宽高--宽度为屏幕宽度减去边距后的四分之一
        ImageView iv = helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        // The side is a quarter of the screen width after 55dp of margins. For example, on a
        // 1080px screen where 55dp is 165px, it is (1080 - 165) / 4 = 915 / 4 = 228px, with the
        // fraction dropped by integer division.
        params.width = (ScreenUtil.getScreenWidth() - ScreenUtil.dip2px(mContext, 55)) / 4;
        params.height = params.width;
        iv.setLayoutParams(params);
        //设置图
        Glide.with(mContext)
                .load(item.getPic())
                .apply(GlideRequestOptionHelper.getOpt())
                .into(iv);
        // tv_price2 gets the regular sale price and tv_price1 the activity price, the reverse of
        // the order they are set in here.
        helper.setText(R.id.tv_price2, "￥" + item.getSale_price());
        helper.setText(R.id.tv_price1, "￥" + item.getActive_price());
    }
}

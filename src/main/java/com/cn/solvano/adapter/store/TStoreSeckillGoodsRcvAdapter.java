/*
 * Binds flash-sale goods to a list row with picture, title, introduction, activity name, sold
 * percentage, amount saved, activity price and a buy button. The percentage is sold over total
 * activity stock. The saving is sale price minus activity price. The button's text and color
 * depend on whether the current time lies between the activity's start and end, which are stored
 * in seconds.
 */
package com.cn.solvano.adapter.store;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.StoreGoods;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class TStoreSeckillGoodsRcvAdapter extends BaseQuickAdapter<StoreGoods.DataBean, BaseViewHolder> {
    public TStoreSeckillGoodsRcvAdapter(List<StoreGoods.DataBean> data) {
        super(R.layout.item_store_seckill_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoods.DataBean item) {
        Glide.with(mContext)
                .load(item.getPic())
                .apply(GlideRequestOptionHelper.getOpt())
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getIntroduction());
        helper.setText(R.id.tv_active, item.getActive_name());
        int percent = 0;
        // A stock of 0 or less keeps percent at 0 and avoids division by zero. Otherwise integer
        // math truncates: for example, 37 sold of 120 gives 3700 / 120 = 30%.
        if (item.getActive_stock() > 0) {
            percent = (item.getActive_sale_stock() * 100) / item.getActive_stock();
        }
        helper.setProgress(R.id.pb_precent, percent);
        helper.setText(R.id.tv_precent, percent + "%已售");
        //省钱
        double money = Double.parseDouble(item.getSale_price()) - Double.parseDouble(item.getActive_price());
        helper.setText(R.id.tv_save_money, "省" + String.format("%.2f",
                new BigDecimal(money).setScale(2, RoundingMode.HALF_UP).doubleValue()));
        helper.setText(R.id.tv_price3, item.getActive_price());
        //判断是否开始抢
        int start = item.getActive_start_time();
        int end = item.getActive_end_time();
        // Start and end are seconds, widened with 1000L into milliseconds so the multiply cannot
        // overflow int. Both bounds are exclusive, so the exact start or end instant counts as not
        // running.
        if (System.currentTimeMillis() > start * 1000L && System.currentTimeMillis() < end * 1000L) {
            //进行中-红抢
            helper.setText(R.id.tv_buy, "立即抄底");
            helper.setTextColor(R.id.tv_buy, Color.WHITE);
            helper.setBackgroundRes(R.id.tv_buy, R.drawable.shape_circle_red6);
        } else {
            //未开始或已结束-灰色
            helper.setText(R.id.tv_buy, "点击购买");
            helper.setTextColor(R.id.tv_buy, Color.parseColor("#999999"));
            helper.setBackgroundRes(R.id.tv_buy, R.drawable.shape_circle_gray10);
        }
    }
}

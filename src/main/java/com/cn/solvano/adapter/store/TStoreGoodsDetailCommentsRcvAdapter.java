/*
 * Binds each evaluation carried in the goods detail data to a review row. The nickname and content
 * go in as text, the avatar loads through Glide with the circular option, and the score goes onto
 * a rating bar. No pictures are shown.
 */
package com.cn.solvano.adapter.store;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.GoodsDetail1;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class TStoreGoodsDetailCommentsRcvAdapter extends BaseQuickAdapter<GoodsDetail1.EvaluateBean, BaseViewHolder> {
    public TStoreGoodsDetailCommentsRcvAdapter(List<GoodsDetail1.EvaluateBean> data) {
        super(R.layout.item_store_goods_comments, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetail1.EvaluateBean item) {
        // getUser() is dereferenced directly, so every evaluation must carry a user.
        helper.setText(R.id.tv_user_name, item.getUser().getNickname());
        helper.setText(R.id.tv_content, item.getContent());
        Glide.with(mContext)
                .load(item.getUser().getAvatar())
                .apply(GlideRequestOptionHelper.getOptCircle())
                .into((ImageView) helper.getView(R.id.iv_user_img));
        AppCompatRatingBar ratingBar = helper.getView(R.id.rb_score);
        // Float.valueOf converts the score to the float the rating bar takes.
        ratingBar.setRating(Float.valueOf(item.getScore()));
    }
}

/*
 * Binds each goods comment to a review row. The nickname and content go in as text, the avatar
 * loads into a circular image, and the score goes onto a rating bar. Attached pictures are shown
 * by count. One picture goes into a single square image. Two or more go into a nested three-column
 * grid whose own adapter receives the picture list.
 */
package com.cn.solvano.adapter.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.GoodsComments;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.ScreenUtil;

import java.util.List;

public class TStoreGoodsDetailCommentsRcv2Adapter extends BaseQuickAdapter<GoodsComments.DataBean, BaseViewHolder> {
    public TStoreGoodsDetailCommentsRcv2Adapter(List<GoodsComments.DataBean> data) {
        super(R.layout.item_store_goods_comments2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsComments.DataBean item) {
        helper.setText(R.id.tv_user_name, item.getUser().getNickname());
        helper.setText(R.id.tv_content, item.getContent());
        Glide.with(mContext)
                .load(item.getUser().getAvatar())
                .apply(GlideRequestOptionHelper.getOptCircle())
                .into((ImageView) helper.getView(R.id.iv_user_img));
        AppCompatRatingBar ratingBar = helper.getView(R.id.rb_score);
        // Float.valueOf converts the score to the float the rating bar takes.
        ratingBar.setRating(Float.valueOf(item.getScore()));
        RecyclerView rcvImgs = helper.getView(R.id.rcv_imgs);
        ImageView imgView = helper.getView(R.id.iv_pic_1);
        // Both picture views are hidden first because a recycled row keeps the visibility set for
        // its previous item. The branches below then show only the view that fits this item's
        // picture count.
        rcvImgs.setVisibility(View.GONE);
        imgView.setVisibility(View.GONE);
        //显示逻辑:0张隐藏
        //        1张只显示图片
        //        2张以上显示rcv
        if (item.getPics() != null && item.getPics().size() != 0) {
            List<String> imgs = item.getPics();
            if (imgs.size() == 1) {
                rcvImgs.setVisibility(View.GONE);
                imgView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = imgView.getLayoutParams();
                // The side is half of what is left after a 40dp margin. For example, on a 1080px
                // screen where 40dp converts to 120px, it is (1080 - 120) / 2 = 480px. The height
                // copies the width to keep the image square.
                params.width = (ScreenUtil.getScreenWidth() - ScreenUtil.dip2px(mContext, 40)) / 2;
                params.height = params.width;
                imgView.setLayoutParams(params);
                Glide.with(mContext)
                        .load(imgs.get(0))
                        .apply(GlideRequestOptionHelper.getOpt())
                        .into(imgView);
            } else {
                rcvImgs.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are built on every bind, so the grid shows this
                // item's list and never one left over from a recycled row.
                rcvImgs.setLayoutManager(new GridLayoutManager(mContext, 3));
                TStoreCommentsImgRcvAdapter commentsImgRcvAdapter = new TStoreCommentsImgRcvAdapter(imgs);
                rcvImgs.setAdapter(commentsImgRcvAdapter);
            }
        } else {
            rcvImgs.setVisibility(View.GONE);
        }
    }
}

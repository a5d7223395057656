/*
 * Shows a review's images as square thumbnails. Each URL is loaded through Glide as a bitmap with
 * the shared request options. When the bitmap is ready, the cell is sized to one third of the
 * screen width minus 44dp and then the bitmap is set.
 */
package com.cn.solvano.adapter.store;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.ScreenUtil;

import java.util.List;

public class TStoreCommentsImgRcvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public TStoreCommentsImgRcvAdapter(List<String> data) {
        super(R.layout.item_goods_comments_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String data) {
        final ImageView ivImg = helper.getView(R.id.iv_s_img);

        //获取需要加载的图片
        Glide.with(mContext)
                .asBitmap()
                .load(data)
                .apply(GlideRequestOptionHelper.getOpt())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ViewGroup.LayoutParams lp = ivImg.getLayoutParams();
                        int pl = ScreenUtil.dip2px(mContext, 44);
                        // For example, on a 1080 px screen at density 3, 44dp is 132 px, so each
                        // side is (1080 - 132) / 3 = 316 px; the height copies the width to keep
                        // the cell square.
                        lp.width = (ScreenUtil.getScreenWidth() - pl) / 3;
                        lp.height = lp.width;
                        ivImg.setLayoutParams(lp);
                        ivImg.setImageBitmap(resource);
                    }
                });
    }
}

/*
 * Shows a grid of picked images, where each entry is an image path or URL. An empty string marks
 * the "add" cell, which shows a plus icon and hides its delete button. Any other entry shows the
 * delete button and loads its image through Glide as a bitmap. Once the bitmap arrives, the cell
 * is resized to a square before the bitmap is set. The delete button's click goes to whatever
 * child-click listener the host sets on the adapter.
 */
package com.cn.solvano.adapter.store;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.util.ScreenUtil;

import java.util.List;

public class TOrderImgRcvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public TOrderImgRcvAdapter(List<String> data) {
        super(R.layout.item_order_comments_publish_img, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String data) {
        // Entries must be non-null, because the empty-string check is called on the entry itself;
        // "" is the only value treated as the add slot.
        if (data.equals("")) {
            holder.setImageResource(R.id.iv_img, R.mipmap.t_ic_plus);
            // Cells are recycled, so both branches must set the delete button's visibility;
            // otherwise an add cell could keep a delete button from an earlier image.
            holder.setVisible(R.id.iv_del,false);
        } else {
            holder.setVisible(R.id.iv_del,true);
            setImg(holder, data);
        }
        holder.addOnClickListener(R.id.iv_del);
    }

    public void setImg(BaseViewHolder helper, String data) {
        final ImageView ivImg = helper.getView(R.id.iv_img);
        // The scale type is only set on this path, so the plus icon in the add cell keeps the
        // layout's default scaling.
        ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(R.drawable.shape_white)
                .placeholder(R.mipmap.s_img_loading);
        //获取需要加载的图片
        Glide.with(mContext)
                .asBitmap()
                .load(data)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ViewGroup.LayoutParams lp = ivImg.getLayoutParams();
                        int pl = ScreenUtil.dip2px(mContext, 9);
                        // Makes the cell a square one third of the screen width minus 9dp; for
                        // example, a 1080 px screen at density 3 gives 9dp = 27 px, so (1080 - 27)
                        // / 3 = 351 px per side, using integer division.
                        lp.width = (ScreenUtil.getScreenWidth() - pl) / 3;
                        lp.height = lp.width;
                        ivImg.setLayoutParams(lp);
                        ivImg.setImageBitmap(resource);
                    }
                });

    }
}

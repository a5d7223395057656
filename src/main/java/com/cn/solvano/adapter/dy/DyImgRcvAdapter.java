/*
 * Shows the images picked for a post, where an item equal to the empty string stands for the add
 * slot rather than an image.
 */
package com.cn.solvano.adapter.dy;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;

import java.util.List;

public class DyImgRcvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DyImgRcvAdapter(List<String> data) {
        super(R.layout.item_dy_publish_img, data);

    }

    /**
     * 设值/绑定控件；空字符串表示"添加图片"项
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The add slot gets the plus icon with its delete button hidden; any other string goes to
        // Glide as an image source with delete shown.
        if (item.equals("")) {
            helper.setImageResource(R.id.iv_img, R.mipmap.t_ic_plus);
            helper.setVisible(R.id.iv_del, false);
        } else {
            helper.setVisible(R.id.iv_del, true);
            Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_img));
        }
        // This is registered on every row, so the host's item-child click listener receives delete
        // taps and must work out from the position which image to remove.
        helper.addOnClickListener(R.id.iv_del);
    }

}

package com.cn.solvano.adapter.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

/**
 * Picture grid for a home feed post; images load with the shared default options.
 */
public class THomeDyImgRcvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public THomeDyImgRcvAdapter(List<String> data) {
        super(R.layout.item_dy_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_item_img);
        // "string" is a placeholder value, not a real image address; its cell is cleared, so a
        // recycled view does not keep another post's picture
        if (!"string".equals(item)) {
            Glide.with(mContext).load(item).apply(GlideRequestOptionHelper.getOpt()).into(imageView);
        } else {
            Glide.with(mContext).clear(imageView);
        }

    }
}

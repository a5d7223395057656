/*
 * Binds DySimpleUser rows into item_dy_publish_friends: Glide loads the avatar with the shared
 * circular options from GlideRequestOptionHelper, and the user's name becomes the row title.
 */
package com.cn.solvano.adapter.dy;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.dy.DySimpleUser;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class DyFriendsAdapter extends BaseQuickAdapter<DySimpleUser, BaseViewHolder> {
    public DyFriendsAdapter(List<DySimpleUser> data) {
        super(R.layout.item_dy_publish_friends, data);

    }

    /**
     * 设值/绑定控件
     */
    @Override
    protected void convert(BaseViewHolder helper, DySimpleUser item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        RequestOptions options = GlideRequestOptionHelper.getOptCircle();
        // Glide loads asynchronously into the ImageView and replaces any earlier request on it, so
        // a recycled row does not end up showing another user's avatar.
        Glide.with(mContext).load(item.getAvatar()).apply(options).into(imageView);
        helper.setText(R.id.tv_title, item.getName());
    }

}

/*
 * Binds hot-content notifications into the item_msg_hot_comments layout, which the comments and
 * mentions adapter also uses. Header fields come from the HotBean. The preview text and image come
 * from either the attached dynamic or the attached pet, chosen by type.
 */
package com.cn.solvano.adapter.msg;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.msg.HotBean;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class MsgHotRcvAdapter extends BaseQuickAdapter<HotBean, BaseViewHolder> {
    public MsgHotRcvAdapter(List<HotBean> data) {
        super(R.layout.item_msg_hot_comments, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotBean item) {
        Glide.with(mContext).load(item.getFrom_avatar()).apply(GlideRequestOptionHelper.getOptCircle()).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_nickname, item.getFrom_nickname());
        helper.setText(R.id.tv_label, item.getLabel());
        helper.setText(R.id.tv_time, item.getCreate_time());

        // Type "dot_hot_dynamic" previews the dynamic's content and cover, and "dot_hot_pet" the
        // pet's name and avatar. Any other type leaves both preview views untouched.
        if ("dot_hot_dynamic".equals(item.getType())) {
            helper.setText(R.id.tv_dy_content, item.getDynamic().getContent());
            Glide.with(mContext).load(item.getDynamic().getCover()).apply(GlideRequestOptionHelper.getOpt()).into((ImageView) helper.getView(R.id.iv_dy_img));
        } else if ("dot_hot_pet".equals(item.getType())) {
            helper.setText(R.id.tv_dy_content, item.getPet().getName());
            Glide.with(mContext).load(item.getPet().getAvatar()).apply(GlideRequestOptionHelper.getOpt()).into((ImageView) helper.getView(R.id.iv_dy_img));
        }

        // Only the avatar is registered for child clicks; the preview image is not.
        helper.addOnClickListener(R.id.iv_img);
    }
}

/*
 * Binds a FansBean into an item_msg_fans row: the sender's avatar is loaded as a circle through
 * Glide, then nickname, label and creation time are set as plain text. Rows have no conditional
 * parts, so every field is overwritten on each bind.
 */
package com.cn.solvano.adapter.msg;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.msg.FansBean;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class MsgFansRcvAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> {
    public MsgFansRcvAdapter(List<FansBean> data) {
        super(R.layout.item_msg_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean item) {
        Glide.with(mContext).load(item.getFrom_avatar()).apply(GlideRequestOptionHelper.getOptCircle()).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_nickname, item.getFrom_nickname());
        helper.setText(R.id.tv_label, item.getLabel());
        helper.setText(R.id.tv_time, item.getCreate_time());

        // Registers the avatar as a child-click target so the hosting screen can react to taps on
        // it.
        helper.addOnClickListener(R.id.iv_img);
    }
}

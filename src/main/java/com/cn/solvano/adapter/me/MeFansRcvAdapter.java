/*
 * Binds a follower row: circle avatar, nickname and signature, plus one of two state buttons
 * picked from real_type. Values 1 and 2 show tv_state2, and 3 shows tv_state1. Both buttons and
 * the avatar forward taps to the adapter's child-click listener, so the host screen handles follow
 * actions and profile opening.
 */
package com.cn.solvano.adapter.me;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.me.MeFocus;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class MeFansRcvAdapter extends BaseQuickAdapter<MeFocus.DataBean, BaseViewHolder> {


    public MeFansRcvAdapter(@Nullable List<MeFocus.DataBean> data) {
        super(R.layout.item_me_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeFocus.DataBean item) {

        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(GlideRequestOptionHelper.getOptCircle())
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_nickname, item.getNickname());
        helper.setText(R.id.tv_desc, item.getSignature());

        int real_type = item.getReal_type();
        // Values 1 and 2 get the same treatment here; each branch shows one button and hides the
        // other.
        if (real_type == 1 || real_type == 2) {
            //粉丝关注状态：互相关注
            helper.setVisible(R.id.tv_state2, true);
            helper.setVisible(R.id.tv_state1, false);
        } else if (real_type == 3) {
            //粉丝关注状态：回关
            helper.setVisible(R.id.tv_state1, true);
            helper.setVisible(R.id.tv_state2, false);
        }

        // Both buttons are registered whatever their visibility, so the handler has to tell them
        // apart by view id.
        helper.addOnClickListener(R.id.tv_state1);
        helper.addOnClickListener(R.id.tv_state2);
        helper.addOnClickListener(R.id.iv_img);

    }
}

/*
 * Binds a followed-user row: circle avatar, nickname, and a state button whose text, background
 * and text color come from real_type. Value 0 shows a yellow "+关注" button. Values 1, 2 and 3 share
 * a gray style and show "已关注", "互相关注" or "回关". Taps on the avatar and the button go to the
 * adapter's child-click listener.
 */
package com.cn.solvano.adapter.me;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.me.MeFocus;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class MeFocusRcvAdapter extends BaseQuickAdapter<MeFocus.DataBean, BaseViewHolder> {


    public MeFocusRcvAdapter(@Nullable List<MeFocus.DataBean> data) {
        super(R.layout.item_me_focus, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeFocus.DataBean item) {

        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(GlideRequestOptionHelper.getOptCircle())
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_nickname, item.getNickname());
        TextView tvState = helper.getView(R.id.tv_state);

        // For a real_type outside 0..3 no branch runs, so the text set below is this empty string.
        String stateText = "";
        int real_type = item.getReal_type();// 是否互相关注(0:=未关注,1:=已关注,2：=互相关注)

        if (real_type == 0) {
            tvState.setBackgroundResource(R.drawable.shape_circle_yellow2);
            // 0xffffffff is opaque white in ARGB, matching the white used for the other filled
            // yellow buttons.
            tvState.setTextColor(0xffffffff);
            stateText = "+关注";
        } else if (real_type == 1) {
            // Values 1 to 3 all use the gray rounded background with #666666 text and differ only
            // in their label.
            tvState.setBackgroundResource(R.drawable.shape_tv_radius13_gray);
            tvState.setTextColor(Color.parseColor("#666666"));
            stateText = "已关注";

        } else if (real_type == 2) {
            tvState.setBackgroundResource(R.drawable.shape_tv_radius13_gray);
            tvState.setTextColor(Color.parseColor("#666666"));
            stateText = "互相关注";

        } else if (real_type == 3) {
            tvState.setBackgroundResource(R.drawable.shape_tv_radius13_gray);
            tvState.setTextColor(Color.parseColor("#666666"));
            stateText = "回关";

        }

        tvState.setText(stateText);
        helper.addOnClickListener(R.id.iv_img);
        // The handler has to read the bean's real_type to decide between a follow and an unfollow.
        helper.addOnClickListener(R.id.tv_state);

    }
}

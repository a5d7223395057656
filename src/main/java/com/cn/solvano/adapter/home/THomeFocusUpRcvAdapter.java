/*
 * Binds users into rows with a circular avatar, a nickname and a follow toggle whose look depends
 * on the user's state. Taps on the toggle and the avatar are only registered here; they reach the
 * owner through the base adapter's child-click listener.
 */
package com.cn.solvano.adapter.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.home.FocusUser;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class THomeFocusUpRcvAdapter extends BaseQuickAdapter<FocusUser, BaseViewHolder> {

    public THomeFocusUpRcvAdapter(List<FocusUser> datas) {
        super(R.layout.item_home_focus_up, datas);

    }

    @Override
    protected void convert(BaseViewHolder helper, FocusUser item) {
        Glide.with(mContext).load(item.getAvatar()).apply(GlideRequestOptionHelper.getOptCircle()).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_nickname, item.getNickname());
        // State 0 gets the not-followed style and any other value the followed one. Both branches
        // set background, text color and typeface, so a recycled row carries over none of the
        // other style.
        if (item.getState() == 0) {
            //未关注
            helper.setBackgroundRes(R.id.tv_focus, R.drawable.shape_circle_yellow1);
            helper.setTextColor(R.id.tv_focus, Color.parseColor("#ffb645"));
            ((TextView) helper.getView(R.id.tv_focus)).setTypeface( Typeface.defaultFromStyle( Typeface.NORMAL));
        } else {
            helper.setBackgroundRes(R.id.tv_focus, R.drawable.shape_circle_yellow2);
            helper.setTextColor(R.id.tv_focus, Color.parseColor("#ffffff"));
            ((TextView) helper.getView(R.id.tv_focus)).setTypeface( Typeface.defaultFromStyle( Typeface.BOLD));
        }
        helper.addOnClickListener(R.id.tv_focus);
        helper.addOnClickListener(R.id.iv_img);
    }


}

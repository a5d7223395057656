/*
 * Fills pet cards with the pet's avatar, name, age, distance and online dot, plus its owner's
 * nickname. It uses the same layout as the nearby-user list, with the title line shown. The image
 * height is recomputed from the screen width on every bind.
 */
package com.cn.solvano.adapter.home;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.home.Pet;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.ScreenUtil;

import java.util.List;

public class THomePetsRcvAdapter extends BaseQuickAdapter<Pet.PetBean.DataBean, BaseViewHolder> {

    public THomePetsRcvAdapter(List<Pet.PetBean.DataBean> list) {
        super(R.layout.s_item_home_pets,  list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pet.PetBean.DataBean bean) {

        ImageView ivimg = helper.getView(R.id.iv_img);
        int screenwith = ScreenUtil.getScreenWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivimg.getLayoutParams();
        // Same sizing as the nearby list: screen width minus 76 dp, split into three, e.g. 284 px
        // on a 1080 px screen where 76 dp is 228 px.
        params.height = (screenwith - ScreenUtil.dip2px(mContext, 76)) / 3;
        Glide.with(mContext).load(bean.getAvatar()).apply(GlideRequestOptionHelper.getOpt()).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_distance, bean.getJuli_str());
        helper.setText(R.id.tv_title, bean.getName());
        helper.setText(R.id.tv_dog_age, bean.getAge());
        // The pet's sex string GG, in any letter case, gives the blue badge and every other value
        // the red one.
        helper.setBackgroundRes(R.id.tv_dog_age,bean.getSex().equalsIgnoreCase("GG") ? R.drawable.shape_circle_blue2 : R.drawable.shape_circle_red2);
        helper.setImageResource(R.id.iv_online, bean.isIs_online() ? R.mipmap.t_ic_dot_yellow : R.mipmap.t_ic_dot_white);
        helper.setText(R.id.tv_user_name, bean.getUser().getNickname());
        // Here owner sex 0 maps to the red shade and any other value to blue, while the nearby
        // list maps 0 to gray and 1 to blue.
        helper.setTextColor(R.id.tv_user_name, (bean.getUser().getSex() == 0 ? Color.parseColor("#fe6c6d") : Color.parseColor("#60a3e7")));
    }

}

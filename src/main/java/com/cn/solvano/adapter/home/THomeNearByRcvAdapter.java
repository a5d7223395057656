/*
 * Fills the shared pet-card layout with nearby users: avatar, distance, age, online dot and
 * nickname, with the title line hidden. The image height is recomputed from the screen width on
 * every bind. The nickname color and age badge follow the user's sex code.
 */
package com.cn.solvano.adapter.home;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.home.NearbyPerson;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.ScreenUtil;

import java.util.List;

public class THomeNearByRcvAdapter extends BaseQuickAdapter<NearbyPerson.UsersBean.DataBean, BaseViewHolder> {

    public THomeNearByRcvAdapter(List<NearbyPerson.UsersBean.DataBean> list) {
        super(R.layout.s_item_home_pets,  list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyPerson.UsersBean.DataBean bean) {
        ImageView ivimg = helper.getView(R.id.iv_img);
        int screenwith = ScreenUtil.getScreenWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivimg.getLayoutParams();
        // Three cards share the width left after 76 dp: e.g. a 1080 px screen where 76 dp is 228
        // px gives (1080 - 228) / 3 = 284 px, written into the view's existing layout params.
        params.height = (screenwith - ScreenUtil.dip2px(mContext, 76)) / 3;
        Glide.with(mContext).load(bean.getAvatar()).apply(GlideRequestOptionHelper.getOpt()).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_distance, bean.getJuli_str());
        TextView tvtitle=helper.getView(R.id.tv_title);
        tvtitle.setVisibility(View.GONE);
        // Concatenating an empty string passes the age to setText as text rather than as an int.
        helper.setText(R.id.tv_dog_age, bean.getAge()+"");
        helper.setImageResource(R.id.iv_online, bean.isIs_online() ? R.mipmap.t_ic_dot_yellow : R.mipmap.t_ic_dot_white);
        helper.setText(R.id.tv_user_name, bean.getNickname());
        // Codes 0, 1 and 2 give gray, blue and red. Any other code sets neither color, so the row
        // keeps those from its previous binding.
        if(bean.getSex()==0){
            helper.setTextColor(R.id.tv_user_name,Color.parseColor("#999999"));
            helper.setBackgroundRes(R.id.tv_dog_age,R.drawable.shape_circle_gray22);
        }else if(bean.getSex()==1){
            helper.setTextColor(R.id.tv_user_name,Color.parseColor("#60a3e7"));
            helper.setBackgroundRes(R.id.tv_dog_age,R.drawable.shape_circle_blue2);
        }else if(bean.getSex()==2){
            helper.setBackgroundRes(R.id.tv_dog_age,R.drawable.shape_circle_red2);
            helper.setTextColor(R.id.tv_user_name,Color.parseColor("#fe6c6d"));
        }
    }

}

/*
 * Binds a user's pets. Each row shows the avatar, name, status, breed, sex with age, and a like
 * icon and count. Taps on the like area go to the adapter's child click listener.
 */
package com.cn.solvano.adapter.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.me.MeUserInfo;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class TOtherPetRcvAdapter extends BaseQuickAdapter<MeUserInfo.PetBean, BaseViewHolder> {

    public TOtherPetRcvAdapter(List<MeUserInfo.PetBean> pets) {
        super(R.layout.item_home_other_pet, pets);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeUserInfo.PetBean item) {
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(GlideRequestOptionHelper.getOptCircle())
                .into((ImageView) helper.getView(R.id.iv_pet));

        helper.setText(R.id.tv_pet_name, item.getName());
        helper.setText(R.id.tv_pet_status, item.getStatus_str());
        helper.setText(R.id.tv_pet_category, item.getBreed_name());
        // Sex and age are joined with one space between them.
        helper.setText(R.id.tv_age_gender, item.getSex() + " " + item.getAge());
        // The filled like icon is shown only when isIs_hot is true.
        helper.setImageResource(R.id.iv_like, item.isIs_hot() ? R.mipmap.t_ic_like : R.mipmap.t_ic_like_gray);
        // A count of 0 shows the label alone; otherwise the count follows the label, so 5 shows as
        // the label and then 5.
        helper.setText(R.id.tv_like_sum, (item.getLoved() != 0) ? "喜欢" + item.getLoved() : "喜欢");
        helper.addOnClickListener(R.id.rl_like);
    }
}

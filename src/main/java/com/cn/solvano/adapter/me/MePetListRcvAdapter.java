/*
 * Binds a row in the pet list: circle-cropped avatar loaded through Glide, name, status text,
 * breed name, and a combined sex and age line. Taps on the edit area go to the adapter's
 * child-click listener for the host screen to handle.
 */
package com.cn.solvano.adapter.me;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.me.MePetInfo;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class MePetListRcvAdapter extends BaseQuickAdapter<MePetInfo, BaseViewHolder> {


    public MePetListRcvAdapter(@Nullable List<MePetInfo> data) {
        super(R.layout.item_me_pet_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MePetInfo item) {

        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(GlideRequestOptionHelper.getOptCircle())
                .into((ImageView) helper.getView(R.id.iv_pet));
        helper.setText(R.id.tv_pet_name, item.getName());
        helper.setText(R.id.tv_pet_status, item.getStatus_str());
        helper.setText(R.id.tv_pet_category, item.getBreed_name());
        // Sex and age are joined with one space, for example "公 2岁"; a null value would print as
        // "null".
        helper.setText(R.id.tv_age_gender, item.getSex() + " " + item.getAge());

        // Only the edit area is registered, so the host tells an edit tap apart from an ordinary
        // row tap.
        helper.addOnClickListener(R.id.rl_edit);

    }
}

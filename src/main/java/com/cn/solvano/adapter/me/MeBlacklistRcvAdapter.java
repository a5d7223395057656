/*
 * Binds a blacklist row: a circle-cropped avatar loaded through Glide and the user's nickname.
 * Taps on the state view go to the adapter's child-click listener, so the host screen decides what
 * the action does.
 */
package com.cn.solvano.adapter.me;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.me.MeBlacklistBean;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class MeBlacklistRcvAdapter extends BaseQuickAdapter<MeBlacklistBean.DataBean, BaseViewHolder> {


    public MeBlacklistRcvAdapter(@Nullable List<MeBlacklistBean.DataBean> data) {
        super(R.layout.item_me_blacklist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeBlacklistBean.DataBean item) {

        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(GlideRequestOptionHelper.getOptCircle())
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_nickname, item.getNickname());
        // Only the state view is registered as clickable here; taps on the rest of the row go to
        // the ordinary item-click listener.
        helper.addOnClickListener(R.id.tv_state);

    }
}

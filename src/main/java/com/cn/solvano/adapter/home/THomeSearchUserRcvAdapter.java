/*
 * Binds user search results with avatar, nickname and signature, plus one of two follow-state
 * views. The view is chosen from the user's relation type, and both report taps to the adapter's
 * child click listener.
 */
package com.cn.solvano.adapter.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.home.SearchUserBean;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class THomeSearchUserRcvAdapter extends BaseQuickAdapter<SearchUserBean, BaseViewHolder> {
    public THomeSearchUserRcvAdapter(List<SearchUserBean> data) {
        super(R.layout.item_home_search_user,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserBean item) {

        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(GlideRequestOptionHelper.getOptCircle())
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_nickname,item.getNickname());
        helper.setText(R.id.tv_desc,item.getSignature());

        String des;
        // Relation types 0 to 3 each get a fixed label; any other value gets an empty label.
        int type = item.getReal_type();
        if (type == 0) {
            des = "+关注";
        } else if (type == 1) {
            des = "已关注";
        } else if (type == 2) {
            des = "相互关注";
        } else if (type == 3) {
            des = "回关";
        } else {
            des = "";
        }


        // Only type 0 uses tv_state1. Every other value, unknown ones included, shows tv_state2,
        // so exactly one of the two is visible.
        if (type == 0) {
            helper.setVisible(R.id.tv_state1, true);
            helper.setVisible(R.id.tv_state2, false);
            helper.setText(R.id.tv_state1, des);
        } else {
            helper.setVisible(R.id.tv_state1, false);
            helper.setVisible(R.id.tv_state2, true);
            helper.setText(R.id.tv_state2, des);

        }


        // Both ids are registered on every bind, and a listener tells them apart by the clicked
        // view's id.
        helper.addOnClickListener(R.id.tv_state1);
        helper.addOnClickListener(R.id.tv_state2);
    }
}

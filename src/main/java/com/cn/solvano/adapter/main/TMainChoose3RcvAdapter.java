/*
 * Binds a category tile with a Glide-loaded icon, a title, and a check mark that shows whether the
 * category is selected. The selection state is flipped by the item-click handler that
 * TMainChoose1RcvAdapter attaches.
 */
package com.cn.solvano.adapter.main;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.main.PetCategoryBean;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class TMainChoose3RcvAdapter extends BaseQuickAdapter<PetCategoryBean, BaseViewHolder> {

    // 物种品类
    public TMainChoose3RcvAdapter(@Nullable List<PetCategoryBean> data) {
        super(R.layout.item_home_pet_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetCategoryBean item) {

        Glide.with(mContext)
                .load(item.getIcon())
                .apply(GlideRequestOptionHelper.getOpt())
                .into((ImageView) helper.getView(R.id.iv_category_img));
        helper.setText(R.id.tv_category_name, item.getTitle());
        // The check mark is shown only when the state is exactly 1.
        helper.setVisible(R.id.iv_category_choose, item.getState() == 1);

    }
}

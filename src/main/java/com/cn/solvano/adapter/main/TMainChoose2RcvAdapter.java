/*
 * Binds one option chip for the filter rows: its title, plus a selected or unselected look taken
 * from the bean's state. State 1 gives bold white text on the yellow background, and anything else
 * gives normal dark gray text on the gray background. The click handlers in TMainChoose1RcvAdapter
 * change the state and then redraw, and this code picks up the change.
 */
package com.cn.solvano.adapter.main;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.main.PetChooseBean;

import java.util.List;

public class TMainChoose2RcvAdapter extends BaseQuickAdapter<PetChooseBean.ParamsBean, BaseViewHolder> {


    public TMainChoose2RcvAdapter(@Nullable List<PetChooseBean.ParamsBean> data) {
        super(R.layout.t_item_main_choose2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetChooseBean.ParamsBean item) {

        TextView textView = helper.getView(R.id.tv_item);
        helper.setText(R.id.tv_item, item.getTitle());

        // Only the exact value 1 counts as selected; 0 or any other number gets the unselected
        // look.
        if (item.getState() == 1) {
            //设置选中状态
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            helper.setTextColor(R.id.tv_item, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.shape_tv_radius8_yellow);

        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            helper.setTextColor(R.id.tv_item, Color.parseColor("#333333"));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.shape_tv_radius8_gray);

        }
    }
}

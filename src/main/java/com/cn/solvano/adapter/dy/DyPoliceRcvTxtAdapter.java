/*
 * Shows DyPoliceTxt entries as text chips whose text color and background depend on the item's
 * state.
 */
package com.cn.solvano.adapter.dy;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.dy.DyPoliceTxt;

import java.util.List;

public class DyPoliceRcvTxtAdapter extends BaseQuickAdapter<DyPoliceTxt, BaseViewHolder> {
    public DyPoliceRcvTxtAdapter(List<DyPoliceTxt> data) {
        super(R.layout.item_dy_police_txt, data);

    }

    /**
     * 设值/绑定控件
     */
    @Override
    protected void convert(BaseViewHolder helper, DyPoliceTxt item) {

        TextView tv = helper.getView(R.id.tv_txt);
        tv.setText(item.getContent());

        // State 0 gets gray text on the shape_circle_gray7 background; every other state value
        // gets red text on shape_circle_red3. Both branches set both properties, so a recycled
        // view never keeps the other state's look.
        if (item.getState() == 0) {
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setBackgroundResource(R.drawable.shape_circle_gray7);
        } else {
            tv.setTextColor(Color.parseColor("#fa5458"));
            tv.setBackgroundResource(R.drawable.shape_circle_red3);
        }
    }

}

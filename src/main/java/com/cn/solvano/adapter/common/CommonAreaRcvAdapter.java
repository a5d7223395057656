/*
 * Lists AreaBean rows grouped by their initials and shows a group title only above the first row
 * of each group. The list given to the constructor is kept so the section lookups read the same
 * items the adapter binds. Rows need to be sorted so that equal initials sit together.
 */
package com.cn.solvano.adapter.common;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.common.AreaBean;

import java.util.List;

public class CommonAreaRcvAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
    private String init = "";
    private List<AreaBean> list;

    public CommonAreaRcvAdapter(List<AreaBean> data) {
        super(R.layout.item_common_area, data);
        list = data;

    }

    /**
     * 设值/绑定控件，每组第一项显示首字母标题
     */
    @Override
    protected void convert(BaseViewHolder helper, AreaBean item) {

        TextView tvTitle = helper.getView(R.id.tv_title);
        String initials = item.getInitials();

        String section = getSectionForPosition(helper.getAdapterPosition());

        // The title shows only on the first row with these initials: for initials [A, A, B], row 1
        // maps to A, which is first found at 0, so its title hides, while row 2 maps to B, first
        // found at 2, so its title shows.
        if (helper.getLayoutPosition() == getPositionForSection(section)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(initials);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_name, item.getName());
    }

    /**
     * 根据给定位置获取它所在的组名
     *
     * @param position 当前位置
     * @return 组名
     */
    public String getSectionForPosition(int position) {
        return list.get(position).getInitials();

    }

    /**
     * 根据组名获取它第一次出现的位置
     *
     * @param section 组名
     * @return 第一次出现的位置，没有则为 -1
     */
    public int getPositionForSection(String section) {
        // A linear scan, so each bind costs time in proportion to the list size.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getInitials().equals(section)) {
                return i;
            }
        }
        return -1;
    }
}

/*
 * Adapter for a list of plain strings: each string is put unchanged into the tv_index text of a
 * dialog_area_index row, with no other binding and no click handling.
 */
package com.cn.solvano.adapter.common;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;

import java.util.List;

public class CommonAreaIndexAcvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CommonAreaIndexAcvAdapter(List<String> data) {
        super(R.layout.dialog_area_index, data);

    }

    /**
     * 设值/绑定控件
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {


        helper.setText(R.id.tv_index, item);

    }

}

/*
 * Binds each SystemBean into an item_msg_system row by copying its send time and content into two
 * text views; it shows no images and registers no click targets.
 */
package com.cn.solvano.adapter.msg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.msg.SystemBean;

import java.util.List;

public class MsgSystemRcvAdapter extends BaseQuickAdapter<SystemBean, BaseViewHolder> {
    public MsgSystemRcvAdapter(List<SystemBean> data) {
        super(R.layout.item_msg_system, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemBean item) {
        helper.setText(R.id.tv_time, item.getSendTime());
        helper.setText(R.id.tv_content, item.getContent());
    }
}

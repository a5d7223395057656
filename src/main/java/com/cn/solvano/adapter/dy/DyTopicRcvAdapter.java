/*
 * Binds DyTopic rows into item_dy_publish_topic: the topic title, plus a usage line built from
 * getNews().
 */
package com.cn.solvano.adapter.dy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.dy.DyTopic;

import java.util.List;

public class DyTopicRcvAdapter extends BaseQuickAdapter<DyTopic, BaseViewHolder> {
    public DyTopicRcvAdapter(List<DyTopic> data) {
        super(R.layout.item_dy_publish_topic, data);

    }

    /**
     * 设值/绑定控件
     */
    @Override
    protected void convert(BaseViewHolder helper, DyTopic item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The count is written as a number in front of the fixed suffix, so a count of 12 becomes
        // "12次用户使用".
        helper.setText(R.id.tv_used, item.getNews() + "次用户使用");
    }

}

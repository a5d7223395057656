/*
 * Binds FocusDynamicBean.HotTopicBean rows into item_dy_topic_item with the topic title and a
 * post-count line.
 */
package com.cn.solvano.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.home.FocusDynamicBean;

import java.util.List;

public class THomeDyTopicRcvAdapter extends BaseQuickAdapter<FocusDynamicBean.HotTopicBean, BaseViewHolder> {
    public THomeDyTopicRcvAdapter(List<FocusDynamicBean.HotTopicBean> data) {
        super(R.layout.item_dy_topic_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusDynamicBean.HotTopicBean item) {
        helper.setText(R.id.tv_topic, item.getTitle());
        // The count is written before a fixed suffix, so a getNews() of 7 shows as "7条动态".
        helper.setText(R.id.tv_topic_sub, item.getNews() + "条动态");
    }
}

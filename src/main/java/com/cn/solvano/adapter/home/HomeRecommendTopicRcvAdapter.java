/*
 * Binds each ReCommendBean.HotTopicBean into an item_home_topic_2 row by showing only its title.
 */
package com.cn.solvano.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.home.ReCommendBean;

import java.util.List;

public class HomeRecommendTopicRcvAdapter extends BaseQuickAdapter<ReCommendBean.HotTopicBean, BaseViewHolder> {

    public HomeRecommendTopicRcvAdapter(List<ReCommendBean.HotTopicBean> data) {
        super(R.layout.item_home_topic_2, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReCommendBean.HotTopicBean item) {
        // The row registers no child clicks, so taps reach only whatever item listeners the host
        // sets.
        helper.setText(R.id.tv_topic, item.getTitle());
    }

}

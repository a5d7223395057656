/*
 * Binds hot-topic search results, each row showing the topic's cover, its title and its
 * participant count.
 */
package com.cn.solvano.adapter.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.home.ReCommendBean;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class THomeSearchTopicRcvAdapter extends BaseQuickAdapter<ReCommendBean.HotTopicBean, BaseViewHolder> {
    public THomeSearchTopicRcvAdapter(List< ReCommendBean.HotTopicBean> data) {
        super(R.layout.item_home_search_topic,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReCommendBean.HotTopicBean item) {
        Glide.with(mContext)
                .load(item.getCover())
                .apply(GlideRequestOptionHelper.getOpt())
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_nickname,item.getTitle());
        // The number from getNews is followed by a fixed label; for example, 12 shows as 12 and
        // then the label.
        helper.setText(R.id.tv_desc,item.getNews()+"参与");
    }
}

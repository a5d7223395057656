/*
 * Binds comment and mention notifications into rows of the item_msg_hot_comments layout, which the
 * hot-content adapter also uses. Each row gets the sender's circular avatar, nickname, label and
 * time, an optional message body, and, for the two dynamic types, the dynamic's text and cover.
 */
package com.cn.solvano.adapter.msg;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.msg.CommentsAtBean;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class MsgCommentsAtRcvAdapter extends BaseQuickAdapter<CommentsAtBean, BaseViewHolder> {
    public MsgCommentsAtRcvAdapter(List<CommentsAtBean> data) {
        super(R.layout.item_msg_hot_comments, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsAtBean item) {
        Glide.with(mContext).load(item.getFrom_avatar()).apply(GlideRequestOptionHelper.getOptCircle()).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_nickname, item.getFrom_nickname());
        helper.setText(R.id.tv_label, item.getLabel());
        helper.setText(R.id.tv_time, item.getCreate_time());
        //content
        TextView tvContent = helper.getView(R.id.tv_content);
        // Both branches set visibility because rows are recycled. An empty or null content hides
        // the view, so a previous row's text never shows through.
        if (TextUtils.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getContent());
        }

        // Only "dot_comment" and "dot_at" fill the dynamic preview. The constant comes first in
        // equals, so a null type just skips the block.
        if ("dot_comment".equals(item.getType()) || "dot_at".equals(item.getType())) {
            helper.setText(R.id.tv_dy_content, item.getDynamic().getContent());
            Glide.with(mContext).load(item.getDynamic().getCover()).apply(GlideRequestOptionHelper.getOpt()).into((ImageView) helper.getView(R.id.iv_dy_img));
        }

        // Avatar taps reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.iv_img);
    }
}

/*
 * Binds reply rows inside a comment: author name, circular avatar, content followed by a smaller
 * gray time, and the like icon and count. Its like-area tap is registered as a child click, and
 * the owning TDyDetailCommentsLevel1RcvAdapter listens for it to forward the tap with both
 * positions.
 */
package com.cn.solvano.adapter.home;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.home.DyDetailCommentsBean;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class TDyDetailCommentsLevel2RcvAdapter extends BaseQuickAdapter<DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean, BaseViewHolder> {


    public TDyDetailCommentsLevel2RcvAdapter(List<DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean> data) {
        super(R.layout.item_dy_comments_level2, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean item) {

        helper.setText(R.id.tv_user_name, item.getComment_user().getNickname());

        ImageView iv = helper.getView(R.id.iv_img);
        Glide.with(mContext).load(item.getComment_user().getAvatar()).apply(GlideRequestOptionHelper.getOptCircle()).into(iv);


        TextView tvContent = helper.getView(R.id.tv_content);
        String time = item.getCreate_time();
        // A full-width space separates the content from the time, and setTVColor styles only the
        // trailing time.length() characters.
        setTVColor(item.getContent() + "　" + item.getCreate_time(), time, Color.parseColor("#999999"), tvContent);

        helper.setImageResource(R.id.iv_zan, item.isIs_hot() ? R.mipmap.t_ic_zan_focus_red : R.mipmap.t_ic_zan_focus_gray);
        helper.setText(R.id.tv_zan_sum, item.getHot() + "");

        // rl_zan2 is the id the level-1 adapter's nested listener switches on, so renaming it here
        // breaks like forwarding for replies.
        helper.addOnClickListener(R.id.rl_zan2);
    }

    public void setTVColor(String title, String subTitle, int color, TextView tv) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
        //通过spannableStringBuilder给其中一部分文字设置特殊样式
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(color),
                title.length() - subTitle.length(),
                title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spannableString = new SpannableString(spannableStringBuilder);
        //改变字体大小
        Object span = new AbsoluteSizeSpan(10, true);
        // The size span goes on a new SpannableString copied from the builder, so the color span
        // and the size span cover the same range.
        spannableString.setSpan(span, title.length() - subTitle.length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }
}

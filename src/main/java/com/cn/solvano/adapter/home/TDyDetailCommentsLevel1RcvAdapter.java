/*
 * Binds top-level comment rows: author name, circular avatar, content with a smaller gray time, a
 * like icon and count, and a nested reply list. Each bind with replies builds a new
 * TDyDetailCommentsLevel2RcvAdapter over that comment's loaded replies. Like taps inside the
 * nested list are passed up through ILevel2Listener with both positions. See-more and like taps on
 * the row itself go to the host's item-child click listener.
 */
package com.cn.solvano.adapter.home;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.home.DyDetailCommentsBean;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

import java.util.List;

public class TDyDetailCommentsLevel1RcvAdapter extends BaseQuickAdapter<DyDetailCommentsBean.DataBeanX, BaseViewHolder> {


    /**
     * Called without a null check when a reply's like area is tapped, so setmListener must be
     * called before any nested list can be tapped.
     */
    private ILevel2Listener mListener;
    public void setmListener(ILevel2Listener mListener) {
        this.mListener = mListener;
    }

    public interface ILevel2Listener {
        /**
         * pos is the outer comment's layout position at bind time, pos2 the reply's position in
         * the nested list, id the reply's id, and data the reply list the nested adapter shows, so
         * the host can update it in place.
         */
        void clickZan(int pos, int pos2, int id, List<DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean> data);
    }

    public TDyDetailCommentsLevel1RcvAdapter(List<DyDetailCommentsBean.DataBeanX> data) {
        super(R.layout.item_dy_comments_level1, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DyDetailCommentsBean.DataBeanX item) {

        helper.setText(R.id.tv_user_name, item.getComment_user().getNickname());

        ImageView iv = helper.getView(R.id.iv_img);
        Glide.with(mContext).load(item.getComment_user().getAvatar()).apply(GlideRequestOptionHelper.getOptCircle()).into(iv);


        TextView tvContent = helper.getView(R.id.tv_content);
        String time = item.getCreate_time();
        // A full-width space separates the content from the time; setTVColor then styles the last
        // time.length() characters as the time.
        setTVColor(item.getContent() + "　" + item.getCreate_time(), time, Color.parseColor("#999999"), tvContent);

        LinearLayout llsub = helper.getView(R.id.ll_2);
        RecyclerView rcv = helper.getView(R.id.rcv_commend_level2);
        TextView tvMore = helper.getView(R.id.tv_see_more);


        // Zero replies hides the whole reply block; otherwise the layout manager and adapter are
        // set again on every bind because the row view may be recycled from another comment.
        if (item.getReply_num() == 0) {
            llsub.setVisibility(View.GONE);

        } else {
            llsub.setVisibility(View.VISIBLE);
            rcv.setLayoutManager(new LinearLayoutManager(mContext));
            List<DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean> data = item.getReply().getData();
            TDyDetailCommentsLevel2RcvAdapter replyAdapter = new TDyDetailCommentsLevel2RcvAdapter(data);
            rcv.setAdapter(replyAdapter);
            // Passes the bind-time layout position so the listener can tell which top-level
            // comment a reply like belongs to.
            setLevel2AdapterListener(helper.getLayoutPosition(),replyAdapter,data);
            // See-more shows only while fewer replies are loaded than reply_num reports, e.g. 3
            // loaded out of 5 shows it, and 5 of 5 hides it.
            if (data.size() == item.getReply_num()) {
                tvMore.setVisibility(View.GONE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
            }
        }

        // is_hot picks the red or gray like icon, and the hot count is turned into a string by
        // appending an empty string.
        helper.setImageResource(R.id.iv_zan, item.isIs_hot() ? R.mipmap.t_ic_zan_focus_red : R.mipmap.t_ic_zan_focus_gray);
        helper.setText(R.id.tv_zan_sum, item.getHot() + "");


        // Registering these ids lets the host's OnItemChildClickListener receive see-more and
        // like-area taps for this row.
        helper.addOnClickListener(R.id.tv_see_more);
        helper.addOnClickListener(R.id.rl_zan);
    }

    /**
     * The click listener captures pos and data from this bind, so the reply id is read from the
     * same list the nested adapter shows.
     */
    private void setLevel2AdapterListener(int pos,TDyDetailCommentsLevel2RcvAdapter adapter,List<DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean> data) {

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.rl_zan2:
                        int replyId = data.get(position).getId();
                        // The id is taken from data at the tapped nested position, so data must
                        // stay the same list the nested adapter holds.
                        mListener.clickZan(pos,position,replyId,data);
                        break;
                }
            }
        });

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
        // The true flag makes 10 a dip size rather than pixels, so the time keeps the same
        // physical size across screen densities.
        spannableString.setSpan(span, title.length() - subTitle.length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }
}

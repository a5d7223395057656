/*
 * Binds the posts listed under one topic, using the same row layout as the home feed. Each row
 * loads a cover through setImg, which sizes it from the bitmap's ratio once the bitmap arrives.
 * setTVColor colors the topic titles in the content. Each row also shows the like count with its
 * icon and the author. Tapping a colored title shows it in a short toast, and like taps go to the
 * adapter's child click listener.
 */
package com.cn.solvano.adapter.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.solvano.R;
import com.cn.solvano.bean.topic.TopicListBean;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.ScreenUtil;
import com.cn.solvano.util.ToastUtil;

import java.util.List;

public class TopicDyListRcvAdapter extends BaseQuickAdapter<TopicListBean.DynamicBean, BaseViewHolder> {

    public TopicDyListRcvAdapter(List< TopicListBean.DynamicBean> data) {
        super(R.layout.s_item_home_recommend,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicListBean.DynamicBean item) {

        ImageView ivImg = helper.getView(R.id.iv_img);
        // Type 1 gets center crop, fit-center loading and an error image; other types get default
        // options. Unlike the other feed adapters here, both types load the cover URL unchanged.
        if (item.getType() == 1) {
            ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestOptions requestOptions = new RequestOptions()
                    .fitCenter()
                    .error(R.drawable.t_ic_logo_white);

            setImg(item.getCover(), requestOptions, ivImg);
        } else {
            setImg(item.getCover(), null, ivImg);

        }

        //视频icon隐藏显示
        helper.setVisible(R.id.iv_video, item.getType() == 2);

        // With no topics the content is plain text; otherwise the titles from getTopic_struct are
        // colored and made tappable.
        if (item.getTopic().size() == 0) {
            helper.setText(R.id.tv_content, item.getContent());
        } else {
            List<TopicListBean.DynamicBean.TopicStructBean> topicStruct = item.getTopic_struct();
            TextView text = helper.getView(R.id.tv_content);

            setTVColor(item.getContent(), topicStruct, Color.parseColor("#33c4a7"), text);
            // LinkMovementMethod is what routes taps on the text to the clickable spans.
            text.setMovementMethod(LinkMovementMethod.getInstance());
        }


        TextView tvWatch = helper.getView(R.id.tv_watch);
        tvWatch.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.t_ic_zan_not), null, null, null);
        tvWatch.setText("" + item.getHot());
        // The icon shows the filled state only when isIs_hot is true.
        if (item.isIs_hot()) {
            tvWatch.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.t_ic_zan_yes), null, null, null);
        } else {
            tvWatch.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.t_ic_zan_not), null, null, null);
        }

        // The author's nickname and circular avatar come from the post's user object.
        helper.setText(R.id.tv_user_name, item.getUser().getNickname());
        Glide.with(mContext)
                .load(item.getUser().getAvatar())
                .apply(GlideRequestOptionHelper.getOptCircle())
                .into((ImageView) helper.getView(R.id.iv_user_img));
        // Like taps are passed to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_watch);
    }

    /**
     * 获取图片宽高 并设置显示
     */
    public void setImg(String url, RequestOptions requestOption, ImageView ivImg) {
        // The size is applied only after the bitmap arrives, because it depends on the image's own
        // ratio.
        // The target is bound to the view, so binding a recycled row again cancels its earlier
        // load and an old bitmap cannot land on the new item.
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .apply(requestOption == null ? new RequestOptions() : requestOption)
                .into(new BitmapImageViewTarget(ivImg) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ViewGroup.LayoutParams rp = ivImg.getLayoutParams();
                        // Example on a 1440 px wide screen: width is (1440 - 60) / 2 = 690, and a
                        // 600x800 bitmap gives 800 / 600 * 1380 / 2 = 920.
                        rp.width = (ScreenUtil.getScreenWidth() - 60) / 2;
                        rp.height = (int) (((float) resource.getHeight()) /
                                (resource.getWidth()) * (ScreenUtil.getScreenWidth() - 60) / 2);
                        // Height stays between three quarters and four thirds of the width. With
                        // width 690 the bounds are 517 and 920, so the example's 920 is capped at
                        // 920.
                        if (rp.height <= rp.width * 3 / 4) {
                            rp.height = rp.width * 3 / 4;
                        }
                        if (rp.height >= rp.width * 4 / 3) {
                            rp.height = rp.width * 4 / 3;
                        }
                        // The changed params are set back on the view so that the new size
                        // applies.
                        ivImg.setLayoutParams(rp);
                        ivImg.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 设置指定字符串的颜色
     */
    public void setTVColor(String contents, List<TopicListBean.DynamicBean.TopicStructBean> titles, int color, TextView text) {
        SpannableStringBuilder style = new SpannableStringBuilder(contents);

        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i).getTitle();
            // Only the first occurrence of each title is colored.
            int indexBegin = contents.indexOf(title);
            if (indexBegin == -1) {
                // A title that is not in the content gets no span; the text is still shown.
                text.setText(style);
                continue;
            }
            int indexEnd = indexBegin + title.length();
            style.setSpan(new ForegroundColorSpan(color), indexBegin, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // A tap shows the title in a short toast; no listener is involved.
                    ToastUtil.toastShortMessage(title);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            };

            style.setSpan(clickableSpan, indexBegin, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(style);
        }

    }

}

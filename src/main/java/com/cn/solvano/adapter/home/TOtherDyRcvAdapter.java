/*
 * Binds a list of a user's posts with a single row layout. Each row gets a cover sized to its
 * bitmap, content text with tappable topic titles, a view count, and a like count with its icon.
 * setImg loads and sizes the cover, and setTVColor adds color and click spans for topics. Taps on
 * a title go to the listener given through setmListener, while like taps go to the adapter's child
 * click listener.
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
import com.cn.solvano.bean.home.DyBean;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.ScreenUtil;

import java.util.List;

public class TOtherDyRcvAdapter extends BaseQuickAdapter<DyBean.DataBean, BaseViewHolder> {

    /**
     * Receives the title of a tapped topic; taps are ignored while it is null.
     */
    private TOtherDyRcvAdapter.IClickTopicListener mListener;

    public interface IClickTopicListener {
        void topicClick(String topic);
    }

    public void setmListener(TOtherDyRcvAdapter.IClickTopicListener mListener) {
        this.mListener = mListener;
    }

    public TOtherDyRcvAdapter(List<DyBean.DataBean> data) {
        super(R.layout.s_item_user_customer_dy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DyBean.DataBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        // Type 1 covers load with the shared options; others get default options and the suffixed
        // URL.
        if (item.getType() == 1) {
            //图片
            ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //设置图片宽高 及居中缩放
            setImg(1, item.getCover(), GlideRequestOptionHelper.getOpt(), ivImg);
        } else {
            //视频
            setImg(2, item.getCover(), null, ivImg);
        }

        // With no topics the content is plain text; otherwise the spans are built from the titles
        // in getTopic_struct.
        if (item.getTopic().size() == 0) {
            helper.setText(R.id.tv_content, item.getContent());
        } else {
            List<DyBean.DataBean.TopicStructBean> topicStruct = item.getTopic_struct();
            TextView text = helper.getView(R.id.tv_content);
            setTVColor(item.getContent(), topicStruct, Color.parseColor("#33c4a7"), text);
            // Clickable spans only react to taps while LinkMovementMethod is set on the view.
            text.setMovementMethod(LinkMovementMethod.getInstance());

        }

        //视频icon隐藏显示
        helper.setVisible(R.id.iv_video, item.getType() == 2);

        // The view count and the like count go to separate views, and the like icon depends on
        // isIs_hot.
        helper.setText(R.id.tv_watch_num, "" + item.getView());
        TextView tvWatch = helper.getView(R.id.tv_watch);
        tvWatch.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.t_ic_zan_not), null, null, null);
        tvWatch.setText("" + item.getHot());
        if (item.isIs_hot()) {
            tvWatch.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.t_ic_zan_yes), null, null, null);
        } else {
            tvWatch.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.t_ic_zan_not), null, null, null);
        }
        // Like taps are reported to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_watch);
    }

    /**
     * 获取图片宽高 并设置显示
     * type 1 图片  type 2 视频
     */
    public void setImg(int type, String url, RequestOptions requestOption, ImageView ivImg) {
        // Video covers (type 2) get a fixed suffix appended to the URL. The size waits for the
        // bitmap because it depends on the image's ratio.
        // The target is bound to the view, so binding a recycled row again cancels its earlier
        // load and an old bitmap cannot land on the new item.
        Glide.with(mContext)
                .asBitmap()
                .load(type == 1 ? url : url + "?vframe/png/offset/1")
                .apply(requestOption == null ? new RequestOptions() : requestOption)
                .into(new BitmapImageViewTarget(ivImg) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ViewGroup.LayoutParams rp = ivImg.getLayoutParams();
                        // Example on a 720 px wide screen: width is (720 - 60) / 2 = 330, and a
                        // 1200x900 bitmap gives 900 / 1200 * 660 / 2 = 247.5, cast to 247.
                        rp.width = (ScreenUtil.getScreenWidth() - 60) / 2;
                        rp.height = (int) (((float) resource.getHeight()) /
                                (resource.getWidth()) * (ScreenUtil.getScreenWidth() - 60) / 2);

                        // Height is clamped to between three quarters and four thirds of the
                        // width. With width 330 the bounds are 247 and 440, so the example's 247
                        // stays as it is.
                        if (rp.height <= rp.width * 3 / 4) {
                            rp.height = rp.width * 3 / 4;
                        }
                        if (rp.height >= rp.width * 4 / 3) {
                            rp.height = rp.width * 4 / 3;
                        }
                        // The changed params must be set back on the view for the new size to
                        // apply.
                        ivImg.setLayoutParams(rp);
                        ivImg.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 设置指定字符串的颜色
     */
    public void setTVColor(String contents, List<DyBean.DataBean.TopicStructBean> titles, int color, TextView text) {
        // Spans go onto a builder made from the content, and the TextView is refreshed from it
        // after each matched title.
        SpannableStringBuilder style = new SpannableStringBuilder(contents);

        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i).getTitle();
            // Only the first occurrence of a title is colored and made tappable.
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
                    // The listener is read when the tap happens, not when the row is bound.
                    if (mListener != null) {
                        mListener.topicClick(title);
                    }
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

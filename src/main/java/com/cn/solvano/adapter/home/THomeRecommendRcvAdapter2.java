/*
 * Binds a mixed home feed in which each item is either a post bean or a list of hot topics. A
 * multi-type delegate picks the row layout from the item's runtime class, and convert fills that
 * layout. Post rows load a cover through setImg, which sizes the image only after the bitmap
 * arrives, and color topic titles inside the content through setTVColor. Tapping a colored title
 * calls the listener given to setmListener. A hot-topic row builds a nested list whose item clicks
 * open TopicListActivity with the tapped topic's title.
 */
package com.cn.solvano.adapter.home;

import android.content.Intent;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cn.solvano.R;
import com.cn.solvano.bean.home.ReCommendBean;
import com.cn.solvano.ui.activity.home.TopicListActivity;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.ScreenUtil;

import java.util.List;

public class THomeRecommendRcvAdapter2 extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Receives the title of a topic tapped in post text; while it is null, taps on titles do
     * nothing.
     */
    private IClickTopicListener mListener;

    public interface IClickTopicListener {
        void topicClick(String topic);
    }

    public void setmListener(IClickTopicListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Starts with no data. Each item's class decides its view type: a post is 1, any List is 2,
     * and anything else is 0, which has no layout registered here.
     */
    public THomeRecommendRcvAdapter2() {
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
            @Override
            protected int getItemType(Object s) {
                if (s instanceof ReCommendBean.DynamicBean) {
                    return 1;
                } else if (s instanceof List) {
                    return 2;
                } else {
                    return 0;
                }

            }
        });
        getMultiTypeDelegate().registerItemType(1, R.layout.s_item_home_recommend)
                .registerItemType(2, R.layout.item_home_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Rows are told apart by the view type the delegate chose, so each case casts the item to
        // the class that led to that type.
        switch (helper.getItemViewType()) {

            case 1:

                ReCommendBean.DynamicBean mTopicDy = (ReCommendBean.DynamicBean) item;
                ImageView ivImg = helper.getView(R.id.iv_img);

                // Type 1 posts get center crop plus fit-center loading with loading and error
                // images. Other posts load with default options and with the fixed suffix added to
                // the cover URL.
                if (mTopicDy.getType() == 1) {
                    ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    RequestOptions requestOptions = new RequestOptions()
                            .fitCenter()
                            .error(R.mipmap.bg_error_1)
                            .placeholder(R.mipmap.s_img_loading);
                    setImg(1, mTopicDy.getCover(), requestOptions, ivImg);

                } else {
                    setImg(2, mTopicDy.getCover(), null, ivImg);

                }
                //视频icon隐藏显示
                helper.setVisible(R.id.iv_video, mTopicDy.getType_str().endsWith("视频"));

                // With no topics the content is set as plain text. Otherwise the titles from the
                // topic structure list are colored and made tappable.
                if (mTopicDy.getTopic().size() == 0) {
                    helper.setText(R.id.tv_content, mTopicDy.getContent());
                } else {
                    List<ReCommendBean.DynamicBean.TopicStructBean> topicStruct = mTopicDy.getTopic_struct();
                    TextView text = helper.getView(R.id.tv_content);

                    setTVColor(mTopicDy.getContent(), topicStruct, Color.parseColor("#33c4a7"), text);
                    // Clickable spans only receive taps while the TextView uses
                    // LinkMovementMethod, so it is set right after the spans are added.
                    text.setMovementMethod(LinkMovementMethod.getInstance());
                }

                TextView tvWatch = helper.getView(R.id.tv_watch);
                tvWatch.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.t_ic_zan_not), null, null, null);
                tvWatch.setText("" + mTopicDy.getHot());
                // The like count is set first; the icon shows the filled state only when isIs_hot
                // is true.
                if (mTopicDy.isIs_hot()) {
                    tvWatch.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.t_ic_zan_yes), null, null, null);
                } else {
                    tvWatch.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.t_ic_zan_not), null, null, null);
                }

                helper.setText(R.id.tv_user_name, mTopicDy.getUser().getNickname());
                Glide.with(mContext)
                        .load(mTopicDy.getUser().getAvatar())
                        .apply(GlideRequestOptionHelper.getOptCircle())
                        .into((ImageView) helper.getView(R.id.iv_user_img));
                // Taps on the like view go to the adapter's item-child click listener and are not
                // handled here.
                helper.addOnClickListener(R.id.tv_watch);
                break;
            case 2:
                // The cast is unchecked: any List reaches this case, and its elements are read as
                // HotTopicBean.
                List<ReCommendBean.HotTopicBean> dataList = (List<ReCommendBean.HotTopicBean>) item;
                RecyclerView rcv = helper.getView(R.id.rcv_topics);
                // A new layout manager and a new nested adapter are made on every bind, so a
                // recycled row always shows its current item's topics.
                rcv.setLayoutManager(new LinearLayoutManager(mContext));
                HomeRecommendTopicRcvAdapter adapter = new HomeRecommendTopicRcvAdapter(dataList);
                rcv.setAdapter(adapter);
                setTopicListener(adapter, dataList);
                break;
        }
    }

    private void setTopicListener(HomeRecommendTopicRcvAdapter adapter, List<ReCommendBean.HotTopicBean> dataList) {
        // The listener captures the bound list and reads the tapped element by position to get the
        // title passed to TopicListActivity.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, TopicListActivity.class);
                intent.putExtra("topic", dataList.get(position).getTitle());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 获取图片宽高 并设置显示
     * type 1 图片  type 2 视频
     */
    public void setImg(int type, String url, RequestOptions requestOption, ImageView ivImg) {
        // Video covers (type 2) get a fixed suffix appended to the URL. The size is applied only
        // once the bitmap arrives, because it depends on the image's own ratio.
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
                        // Example on a 1080 px wide screen: width is (1080 - 60) / 2 = 510, and an
                        // 800x600 bitmap gives 600 / 800 * 1020 / 2 = 382.5, cast to 382.
                        rp.width = (ScreenUtil.getScreenWidth() - 60) / 2;
                        rp.height = (int) (((float) resource.getHeight()) /
                                (resource.getWidth()) * (ScreenUtil.getScreenWidth() - 60) / 2);

                        // Height is kept between three quarters and four thirds of the width. With
                        // width 510 the bounds are 382 and 680, so a 1000x2000 bitmap's height of
                        // 1020 becomes 680.
                        if (rp.height <= rp.width * 3 / 4) {
                            rp.height = rp.width * 3 / 4;
                        }
                        if (rp.height >= rp.width * 4 / 3) {
                            rp.height = rp.width * 4 / 3;
                        }
                        // The changed params are set back on the view so that the new size applies
                        // before the bitmap is shown.
                        ivImg.setLayoutParams(rp);
                        ivImg.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 设置指定字符串的颜色
     */
    public void setTVColor(String contents, List<ReCommendBean.DynamicBean.TopicStructBean> titles, int color, TextView text) {
        // Spans are laid over a builder made from the content, and the TextView is updated from
        // this builder inside the loop.
        SpannableStringBuilder style = new SpannableStringBuilder(contents);

        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i).getTitle();
            // Only the first occurrence of each title is colored, so a title listed twice adds
            // spans over the same range.
            int indexBegin = contents.indexOf(title);
            if (indexBegin == -1) {
                // A title that is not in the content gets no span; the text is still shown.
                text.setText(style);
                continue;
            }
            int indexEnd = indexBegin + title.length();
            // Exclusive-exclusive spans do not grow over text inserted at their edges.
            style.setSpan(new ForegroundColorSpan(color), indexBegin, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener is read at tap time, so a listener set after binding still
                    // receives taps.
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

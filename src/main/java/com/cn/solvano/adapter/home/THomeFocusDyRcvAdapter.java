/*
 * Binds a mixed feed of posts, banner ad lists and hot-topic lists into one RecyclerView. It picks
 * each row's layout from the item's runtime class and content. The multi-type delegate set up in
 * the constructor maps each item to a view type. convert then switches on that type to fill a
 * single-image row, a multi-image grid, a text-or-video row, a banner or a topic grid. Post rows
 * share setCommonData, which fills author, time, counters and topic-highlighted text, and
 * registers child clicks for the owning screen. Topic words in post text call back through
 * mListener, so setmListener must be called before those taps reach anything.
 */
package com.cn.solvano.adapter.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cn.solvano.R;
import com.cn.solvano.bean.home.FocusDynamicBean;
import com.cn.solvano.ui.activity.home.TopicListActivity;
import com.cn.solvano.ui.help.FindBannerHelper;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.BannerClickUtil;
import com.cn.solvano.util.LogUtil;
import com.cn.solvano.util.ScreenUtil;
import com.cn.solvano.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are plain Objects, so one list can hold both DynamicBean posts and ArrayLists; every
 * branch casts only after the view type has been decided.
 */
public class THomeFocusDyRcvAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {


    /**
     * Receives taps on the topic spans built in setTVColor; while it is null those taps do
     * nothing.
     */
    private IClickTopicListener mListener;
    public void setmListener(IClickTopicListener listener){
        this.mListener=listener;
    }


    /**
     * Starts with no data list, so rows are supplied later through the base adapter's data
     * methods.
     */
    public THomeFocusDyRcvAdapter() {
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
            @Override
            protected int getItemType(Object item) {
                // 0 is the fallback for anything unmatched, such as an empty list or an object of
                // another class, and no layout is registered for it.
                int type = 0;
                if (item instanceof FocusDynamicBean.DynamicBean) {
                    // The bean's own type is only a starting point: type 1 with exactly one
                    // picture becomes view type 1, type 1 with any other picture count becomes 3,
                    // and every other type becomes 5; e.g. type 1 with three pictures gives 3.
                    type = ((FocusDynamicBean.DynamicBean) item).getType();
                    if (type==1){
                        //一张图用横版大图，多张图用宫格
                        if (((FocusDynamicBean.DynamicBean) item).getPic_list().size()==1){
                            type=1;
                        }else{
                            type=3;
                        }
                    }else{
                        type=5;
                    }
                } else if (item instanceof ArrayList) {
                    //轮播或者热门话题
                    if (((ArrayList) item).size()>0){
                        // Lists are told apart by their first element only: a RoundBean first
                        // gives the banner row 6, a HotTopicBean first gives the topic row 7.
                        if (((ArrayList) item).get(0) instanceof FocusDynamicBean.RoundBean){
                            type=6;//轮播
                        }else if ( ((ArrayList) item).get(0) instanceof FocusDynamicBean.HotTopicBean){
                            type=7;//热门话题
                        }
                    }
                }
                return type;
            }
        });
        // These numbers must match both the values returned by getItemType and the cases in
        // convert; 2 and 4 are never produced.
        getMultiTypeDelegate().registerItemType(1, R.layout.item_dy_layout1)
                .registerItemType(3, R.layout.item_dy_layout3)
                .registerItemType(5, R.layout.item_dy_layout2)
                .registerItemType(6, R.layout.item_dy_layout5)
                .registerItemType(7, R.layout.item_dy_topic);
    }


    /**
     * item_dy_layout1.xml    单张图片
     * item_dy_layout2.xml    非图片动态
     * item_dy_layout3.xml    多张图片
     * item_dy_layout5.xml    顶部广告位
     * item_dy_topic.xml      热门话题
     */
    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        // Switches on the view type, not the bean's type field, so a post of any type other than 1
        // arrives at case 5.
        switch (helper.getItemViewType()) {
            case 1:
            case 5:
                FocusDynamicBean.DynamicBean dy1 = (FocusDynamicBean.DynamicBean) item;
                setCommonData(helper, dy1);
                ImageView ivImg = helper.getView(R.id.iv_pic_horizontal);
                String url = "";
                // The bean's type is read again here: view type 1 always has type 1 and view type
                // 5 never does, so only type-5 rows get the frame suffix on the cover URL.
                if (dy1.getType() == 1) {
                    //图片
                    url = dy1.getCover();
                } else {
                    //视频截帧
                    url = dy1.getCover()+"?vframe/png/offset/1";
                }
                Glide.with(mContext).load(url).apply(GlideRequestOptionHelper.getOpt()).into(ivImg);
                break;
            case 3:
                FocusDynamicBean.DynamicBean dy3 = (FocusDynamicBean.DynamicBean) item;
                setCommonData(helper, dy3);
                List<String> listImgs = dy3.getPic_list();
                // A four-picture list gets an extra entry at index 2, so the three-column grid
                // puts the real pictures at positions 0 and 1 in the first row and 3 and 4 in the
                // second. The list then has five entries, so if getPic_list returns the same list
                // on a later bind, this branch is skipped.
                if (listImgs.size() == 4) {
                    listImgs.add(2, "string");
                }
                RecyclerView recyclerView = helper.getView(R.id.rcv_imgs);
                RelativeLayout rl=helper.getView(R.id.rl_root_much);
                // A new layout manager and inner adapter are created on every bind, so a recycled
                // row always shows the current item's pictures.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                THomeDyImgRcvAdapter adapter3 = new THomeDyImgRcvAdapter(listImgs);
                recyclerView.setAdapter(adapter3);
                ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

                //把图片区域的触摸事件交给整个item处理
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning the outer layout's own touch result makes taps on the picture
                        // grid act like taps on the whole row instead of being consumed by the
                        // inner RecyclerView.
                        return rl.onTouchEvent(event);
                    }
                });
                break;
            case 6:
                LogUtil.d("---------ADS---");
                ConvenientBanner convenientBanner = helper.getView(R.id.convenientBanner);
                // URLs are collected in the same order as adsList, so a banner page position also
                // indexes the matching RoundBean in the click handler.
                ArrayList<String> listImgs6 = new ArrayList<>();
                List<FocusDynamicBean.RoundBean> adsList=(List<FocusDynamicBean.RoundBean>)item;
                for (int i = 0; i < adsList.size(); i++) {
                    listImgs6.add(adsList.get(i).getImg());
                }
                setBannerPlay(convenientBanner, listImgs6, adsList);
                break;
            case 7:
                //热门话题
                LogUtil.d("---------TOPIC---");
                // getItemType sent this list here only because its first element is a
                // HotTopicBean; the raw cast checks nothing else.
                final List<FocusDynamicBean.HotTopicBean> topicList = (List) item;
                RecyclerView rcvTopic = helper.getView(R.id.rcv_topic);
                rcvTopic.setLayoutManager(new GridLayoutManager(mContext, 3));
                THomeDyTopicRcvAdapter topicRcvAdapter = new THomeDyTopicRcvAdapter(topicList);
                rcvTopic.setAdapter(topicRcvAdapter);

                topicRcvAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapterView, View view, int i) {
                        // When AppUtil.goLogin returns true the tap ends here and no topic screen
                        // opens.
                        if (AppUtil.goLogin(mContext, null)) return;
                        // The tapped topic's title, getNews value and cover reach
                        // TopicListActivity under the keys topic, sum and cover.
                        Intent intent = new Intent(mContext, TopicListActivity.class);
                        intent.putExtra("topic", topicList.get(i).getTitle());
                        intent.putExtra("sum", topicList.get(i).getNews());
                        intent.putExtra("cover", topicList.get(i).getCover());
                        mContext.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * 填充公共数据
     */
    private void setCommonData(BaseViewHolder helper, FocusDynamicBean.DynamicBean dy) {
        // Avatar and nickname come from the bean's user; the avatar view is also registered for
        // child clicks at the end of this method.
        Glide.with(mContext).load(dy.getUser().getAvatar()).apply(GlideRequestOptionHelper.getOpt()).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_nickname, dy.getUser().getNickname());
        // Multiplying by the long literal 1000L makes the product a long, e.g. 1600000000 becomes
        // 1600000000000 without int overflow; the empty string turns the result into text.
        helper.setText(R.id.tv_date, TimeUtil.formatTime2(dy.getCreate_at() * 1000L) + "");
        // The address gets a middle-dot prefix and is cleared when empty, so a recycled row never
        // shows a previous post's address.
        if (!TextUtils.isEmpty(dy.getAddress())) {
            helper.setText(R.id.tv_addr, "·" + dy.getAddress());
        } else {
            helper.setText(R.id.tv_addr, "");
        }

        // The branch tests getTopic, but the highlighted titles come from getTopic_struct.
        if (dy.getTopic().size() == 0) {
            helper.setText(R.id.tv_content, dy.getContent());
        } else {
            List<FocusDynamicBean.DynamicBean.TopicStructBean> topicList = dy.getTopic_struct();
            TextView tvContent = helper.getView(R.id.tv_content);
            setTVColor(dy.getContent(), topicList, Color.parseColor("#33c4a7"), tvContent);
            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the
            // topics would be colored but not respond.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }



        //浏览数
        helper.setText(R.id.tv_watch, "浏览" + dy.getView());
        //点赞数
        TextView tvZan = helper.getView(R.id.tv_zan);
        // A hot count of 0 shows the label instead of a number, and the icon switches between red
        // and gray on isIs_hot; e.g. 12 with isIs_hot true shows 12 beside the red icon.
        tvZan.setText(dy.getHot() == 0 ? "赞" : dy.getHot() + "");
        if (dy.isIs_hot()) {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.t_ic_zan_focus_red), null, null, null);
        } else {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.t_ic_zan_focus_gray), null, null, null);
        }
        //评论数
        helper.setText(R.id.tv_comment, (dy.getComments().equals("0") ? ("评论") : (dy.getComments() + "")));
        // The comment count is a String, so only the exact text "0" becomes the label. The tv_zan
        // and iv_img taps registered here are delivered through the base adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.tv_zan);
        helper.addOnClickListener(R.id.iv_img);
    }

    /**
     * Loads url as a bitmap and, once decoded, makes img a square; a failed load shows the white
     * logo drawable.
     */
    private void set2Img(final ImageView img, String url) {
        RequestOptions options = new RequestOptions().fitCenter().error(R.drawable.t_ic_logo_white);
        Glide.with(mContext).asBitmap().load(url).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ViewGroup.LayoutParams lp = img.getLayoutParams();
                LogUtil.d("width=" + resource.getWidth() + "----height=" + resource.getHeight());
                // Half the screen width left after 92 dp: e.g. a 1080 px screen where 92 dp is 276
                // px gives (1080 - 276) / 2 = 402, and the height is set to the same 402.
                lp.width = (ScreenUtil.getScreenWidth() - ScreenUtil.dip2px(mContext, 92)) / 2;
                lp.height = lp.width;
                img.setLayoutParams(lp);
                img.setImageBitmap(resource);
            }
        });
    }


    //设置不同字体颜色
    public void setTVColor(final String content, final List<FocusDynamicBean.DynamicBean.TopicStructBean> list, final int color, final TextView tv) {
        // One builder spans the whole content, and each topic title found in it gets both a
        // clickable span and a color span.
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        for (int i = 0; i < list.size(); i++) {
            final FocusDynamicBean.DynamicBean.TopicStructBean bean = list.get(i);
            final String title = bean.getTitle();
            // Only the first match of each title gets a span; a title that is not in the text
            // (start -1) gets none.
            final int start = content.indexOf(title);
            // For a title that is not found, end is still computed from -1, but the check below
            // skips the spans, so that value is never used.
            final int end = start + title.length();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mListener != null) {
                        mListener.topicClick(title);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Paints the clickable text in the topic color without the default link
                    // underline.
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            };
            if (start != -1) {
                style.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The text is reset after each title with all spans added so far, so the last pass
            // shows them all. With an empty list this line never runs and the TextView keeps its
            // earlier text.
            tv.setText(style);
        }
    }

    /**
     * Implemented by the owning screen to receive the title of a tapped topic word.
     */
    public interface IClickTopicListener{
        void topicClick(String str);
    }


    /**
     * 设置内容里面的图片大小
     */
    public void setContentImg(String url, final ImageView ivImg) {
        // Sizes ivImg from the decoded bitmap's aspect ratio with 187 dp as the long side, then
        // sets the bitmap directly.
        Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
                // Wide or square: width is 187 dp and height follows the ratio, halved again when
                // it is at most half the width. E.g. with 187 dp as 561 px, a 1000x400 image gives
                // 561*400/1000 = 224, which is not over 280, so the height becomes 112.
                if (resource.getWidth()>=resource.getHeight()){
                    layoutParams.width = ScreenUtil.dip2px(mContext, 187);
                    layoutParams.height =ScreenUtil.dip2px(mContext, 187)*resource.getHeight()/resource.getWidth();
                    if (layoutParams.height<=layoutParams.width*1/2){
                        layoutParams.height=layoutParams.height*1/2;
                    }
                }else{
                    // Tall: height is 187 dp and width follows the ratio, raised to at least three
                    // quarters of the height. E.g. 561 px and a 300x1000 image give 168, below
                    // 561*3/4 = 420, so the width becomes 420.
                    layoutParams.height = ScreenUtil.dip2px(mContext, 187);
                    layoutParams.width =ScreenUtil.dip2px(mContext, 187)*resource.getWidth()/resource.getHeight();
                    if (layoutParams.width<=layoutParams.height*3/4){
                        layoutParams.width=layoutParams.height*3/4;
                    }
                }
                ivImg.setLayoutParams(layoutParams);
                ivImg.setImageBitmap(resource);
            }
        });

    }

    /**
     * banner设置
     *
     * @param convenientBanner v
     * @param urls             url
     */
    private void setBannerPlay(ConvenientBanner convenientBanner, ArrayList<String> urls, final List<FocusDynamicBean.RoundBean> adsList) {
        // Pages are built by FindBannerHelper from urls, and a tapped page's position indexes
        // adsList.
        convenientBanner.setPages(new CBViewHolderCreator<FindBannerHelper>() {
            @Override
            public FindBannerHelper createHolder() {
                return new FindBannerHelper();
            }
        }, urls)
                //设置两个点图片
                .setPageIndicator(new int[]{R.drawable.shape_circle_gray, R.drawable.shape_circle_yellow})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        // A tap stops when AppUtil.goLogin returns true; otherwise the RoundBean's
                        // jump type and params pick the target through BannerClickUtil.
                        if (AppUtil.goLogin(mContext, null)) return;
                        if (adsList != null && adsList.size() > 0) {
                            String action = adsList.get(position).getJump_type();
                            String params = adsList.get(position).getJump_params();
                            BannerClickUtil.goActivity(mContext, action, params);
                        }
                    }
                });

        //设置是否转动
        if (!convenientBanner.isTurning()) {
            // Turning starts only when the banner is not already turning, so rebinding the row
            // does not restart it; pages change every 3000 ms.
            convenientBanner.startTurning(3 * 1000);
        }
    }


}

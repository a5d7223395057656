/*
 * Shows a paged, two-column staggered feed of recommended posts with a banner above it, loaded
 * through HomePresenter and returned through IHomeView.response. index is the page to fetch, and
 * refreshFlag records whether a pull-to-refresh (1) or a load-more (2) is pending. updateUI uses
 * that flag to end the right animation, and showError uses it to step index back after a failure.
 * mDyList backs the adapter: after page 1 it holds the hot-topic list at position 0 followed by
 * DynamicBean items, and each later page appends to it. From initView until onDestroyView,
 * EventBus events update like counts and reload page 1 on login or logout.
 */
package com.cn.solvano.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.home.THomeRecommendRcvAdapter2;
import com.cn.solvano.bean.home.FocusUser;
import com.cn.solvano.bean.home.ReCommendBean;
import com.cn.solvano.event.LoginEvent;
import com.cn.solvano.event.ZanEvent;
import com.cn.solvano.iview.IHomeView;
import com.cn.solvano.presenter.HomePresenter;
import com.cn.solvano.ui.activity.home.TDyDetailActivity;
import com.cn.solvano.ui.activity.home.TDyVideoDetailActivity;
import com.cn.solvano.ui.activity.home.TopicListActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseFragment;
import com.cn.solvano.ui.help.FindBannerHelper;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.BannerClickUtil;
import com.cn.solvano.util.LogUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeRecommendFragment extends BaseFragment<HomePresenter> implements IHomeView {


    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;

    /**
     * 1-based page number sent to getRecommend; refresh and the login events reset it, and
     * load-more increments it before requesting.
     */
    private int index = 1;
    /**
     * Value taken from each response and sent back with the next request; null until the first
     * response arrives.
     */
    String recommend = null;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    private ArrayList<String> bannerImgList;
    private THomeRecommendRcvAdapter2 mAdapter;
    private ReCommendBean recommendBean;
    /**
     * Mixed list holding the hot-topic list at index 0, then DynamicBean items; the click handlers
     * check instanceof so the header is skipped.
     */
    private List<Object> mDyList;
    private List<ReCommendBean.RoundBean> mRoundList;
    /**
     * 0 when nothing is pending, 1 for refresh, 2 for load-more.
     */
    private int refreshFlag;
    /**
     * The item of the last like request, whose position is found again when the reply arrives,
     * since a refresh may change the list in between.
     */
    private ReCommendBean.DynamicBean mZanDy;


    public static HomeRecommendFragment newInstance() {

        Bundle args = new Bundle();

        HomeRecommendFragment fragment = new HomeRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_recommend;
    }

    @Override
    protected void initView() {
        mRoundList = new ArrayList<>();
        mDyList = new ArrayList<>();
        bannerImgList = new ArrayList<>();

        index = 1;
        initRecy();

        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().register(this);
        }
    }

    private void initRecy() {

        // Two columns; with GAP_HANDLING_NONE the manager does not move items by itself, so span
        // assignments are invalidated on each scroll-state change instead.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        rcvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动的时候通知瀑布流布局重新判断位置
                layoutManager.invalidateSpanAssignments();
            }
        });

        // With no item animator, notifyItemChanged after a like redraws the card in place without
        // an animation.
        rcvContent.setItemAnimator(null);
        rcvContent.setLayoutManager(layoutManager);

        mAdapter = new THomeRecommendRcvAdapter2();
        mAdapter.setNewData(mDyList);
        rcvContent.setAdapter(mAdapter);

        rcvContent.setNestedScrollingEnabled(true);

        srfRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        srfRefresh.setRefreshFooter(new ClassicsFooter(getContext()));


        setListener();

    }


    private void setListener() {

        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: on page 2, load-more asks for page 3; if that fails, showError can
                // bring index back to 2.
                index++;
                refreshFlag = 2;
                initData();
            }
        });

        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                refreshFlag = 1;
                initData();
            }
        });

        //点击item
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // On page 1, position 0 holds the hot-topic list, which the instanceof check
                // ignores.
                Object o = mDyList.get(position);
                if (o instanceof ReCommendBean.DynamicBean) {
                    ReCommendBean.DynamicBean dynamic = (ReCommendBean.DynamicBean) o;
                    // Type 1 opens the post detail and type 2 the video detail, with the cover
                    // passed as videoUrl; other types do nothing.
                    if (dynamic.getType() == 1) {
                        Intent intent = new Intent(getContext(), TDyDetailActivity.class);
                        intent.putExtra("dyId", dynamic.getId());
                        startActivity(intent);
                    } else if (dynamic.getType() == 2) {
                        Intent intent_video = new Intent(getContext(), TDyVideoDetailActivity.class);
                        intent_video.putExtra("dyId", dynamic.getId());
                        intent_video.putExtra("videoUrl", dynamic.getCover());
                        startActivity(intent_video);
                    }
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_watch) {
                    //点赞
                    if (AppUtil.goLogin(mContext, null)) {
                        return;
                    }
                    Object o = mDyList.get(position);
                    if (o instanceof ReCommendBean.DynamicBean) {
                        ReCommendBean.DynamicBean dynamic = (ReCommendBean.DynamicBean) o;
                        // Remembered so that response case 1 knows which item to toggle; a second
                        // like sent before the first reply replaces it.
                        mZanDy = dynamic;
                        String token = SPUtils.getStr(mContext, "token", "");
                        mPresenter.dyZan(1, dynamic.getId(), token);
                    }
                }
            }
        });

        mAdapter.setmListener(new THomeRecommendRcvAdapter2.IClickTopicListener() {
            @Override
            public void topicClick(String topicName) {
                //点击热门话题
                Intent intent = new Intent(getContext(), TopicListActivity.class);
                intent.putExtra("topic", topicName);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        String token = SPUtils.getStr(mContext, "token", "");
        // An empty stored token is sent as null.
        if (TextUtils.isEmpty(token)) {
            token = null;
        }
        mPresenter.getRecommend(0, index, recommend, token);
    }

    private void showAds() {
        if (bannerImgList.size() > 0) {
            bannerImgList.clear();
        }
        // With no banner entries the banner is hidden and no pages are set; with some it shows
        // again.
        if (mRoundList.size() == 0) {
            convenientBanner.setVisibility(View.GONE);
            return;
        }
        convenientBanner.setVisibility(View.VISIBLE);

        // Image URLs are copied in mRoundList order, so a banner position indexes mRoundList
        // directly in the click handler.
        for (int i = 0; i < mRoundList.size(); i++) {
            bannerImgList.add(mRoundList.get(i).getImg());
        }
        setBannerPlay();
    }

    /**
     * 首页广告轮播
     */
    private void setBannerPlay() {
        // Rebuilt on every page-1 response; pages turn every 2000 ms, the first indicator drawable
        // marks unselected dots and the second marks the selected one.
        convenientBanner.setPages(new CBViewHolderCreator<FindBannerHelper>() {
            @Override
            public FindBannerHelper createHolder() {
                return new FindBannerHelper();
            }
        }, bannerImgList)
                .startTurning(2000)
                .setPageIndicator(new int[]{R.drawable.shape_circle_gray, R.drawable.shape_circle_yellow})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //点击跳转
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (AppUtil.goLogin(getContext(), null)) {
                            return;
                        }
                        if (mRoundList != null && mRoundList.size() > 0) {
                            String jump_type = mRoundList.get(position).getJump_type();
                            String jump_params = mRoundList.get(position).getJump_params();
                            BannerClickUtil.goActivity(getContext(), jump_type, jump_params);
                        }
                    }
                });
    }

    @Override
    public void focusUser(int role, List<FocusUser> mData) {

    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        LogUtil.d(msg);
        // When AppUtil.finishFailedLoad returns true, the failed page is taken back, so the next
        // load-more asks for it again; refreshFlag is then cleared whatever the result.
        if (AppUtil.finishFailedLoad(srfRefresh, refreshFlag)) {
            index--;
        }
        refreshFlag = 0;
    }

    @Override
    public void response(int flag, BaseBean bean) {
        switch (flag) {
            case 0:
                //首页推荐
                recommendBean = (ReCommendBean) bean.getData();
                updateUI(recommendBean);
                break;
            case 1:
                //点赞
                ReCommendBean.DynamicBean dynamicBean = mZanDy;
                // Example: is_hot false with hot 10 becomes true with 11; is_hot true with hot 10
                // becomes false with 9.
                boolean is_hot = dynamicBean.isIs_hot();
                int hot = dynamicBean.getHot();
                ToastUtil.toastShortMessage(is_hot ? "取消点赞成功" : "点赞成功");
                dynamicBean.setIs_hot(!is_hot);
                dynamicBean.setHot(is_hot?hot - 1:hot+1);
                // The item is found again, since a refresh meanwhile may have moved it or replaced
                // it with a new one.
                int zanPos = mDyList.indexOf(dynamicBean);
                if (zanPos != -1) {
                    mAdapter.notifyItemChanged(zanPos);
                }

                break;
        }
    }

    private void updateUI(ReCommendBean recommendBean) {
        recommend = recommendBean.getRecommend();
        List<ReCommendBean.DynamicBean> dynamic = recommendBean.getDynamic();

        // The old size is where new posts start when a page is appended.
        int positionStart = mDyList.size();

        // Ends only the animation that was started; for the login and logout reloads refreshFlag
        // keeps its current value.
        if (refreshFlag == 1) {
            srfRefresh.finishRefresh();
        } else if (refreshFlag == 2) {
            srfRefresh.finishLoadMore();
        }
        // The pending refresh or load-more is done, so a later failure has none to undo.
        refreshFlag = 0;
        //第一页
        if (index == 1) {
            mRoundList.clear();
            // Banner entries are read only from page 1.
            mRoundList.addAll(recommendBean.getRound());
            showAds();
            mDyList.clear();
            List<ReCommendBean.HotTopicBean> hotTopic = recommendBean.getHotTopic();
            //热门话题
            mDyList.add(0, hotTopic);
            positionStart = 0;
        }
        mDyList.addAll(dynamic);
        // Example: with the header and 20 posts shown, a 20-post page 2 inserts at 21 with count
        // 20; page 1 replaces everything, so the whole list is redrawn.
        if (positionStart == 0) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyItemRangeInserted(positionStart, dynamic.size());
        }
    }


    /**
     * 动态点赞刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateZan(ZanEvent mEvent) {
        // Only flag 1 events apply; every item with the event's id gets is_hot set and its count
        // moved by one in the matching direction.
        if (1 == mEvent.getFlag()) {
            int dyId = mEvent.getDyId();
            boolean hot = mEvent.isHot();
            LogUtil.d("hot=====>点赞=" + hot);

            for (int i = 0; i < mDyList.size(); i++) {
                if (mDyList.get(i) instanceof ReCommendBean.DynamicBean) {
                    ReCommendBean.DynamicBean dynamic = (ReCommendBean.DynamicBean) mDyList.get(i);
                    if (dynamic.getId() == dyId) {
                        int hotCount = dynamic.getHot();
                        dynamic.setIs_hot(hot);

                        if (hot) {
                            hotCount++;
                        } else {
                            hotCount--;
                        }
                        dynamic.setHot(hotCount);
                        mAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * 登录成功，刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(LoginEvent mEvent) {
        // Reloads from page 1 so the feed matches the new login state.
        if (mEvent != null) {
            index = 1;
            initData();
        }
    }


    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(String mEvent) {
        // Every posted String reaches this subscriber, and it acts only on this one.
        if ("login_out".equals(mEvent)) {
            index = 1;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

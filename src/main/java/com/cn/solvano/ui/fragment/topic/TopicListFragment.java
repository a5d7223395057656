/*
 * Lists the posts of one topic in a two-column staggered grid, with pull-to-refresh, page-by-page
 * load-more, opening a post and liking it. initView reads flag and topic from the arguments, sets
 * up the grid and listeners, and registers with EventBus. Every load runs through initData to the
 * presenter; page answers arrive as response type 1, like answers as type 2, and failures in
 * showError. index and refreshFlag are read and written by the listeners, initData, updateDyUI and
 * showError, so they are set before initData runs. String and ZanEvent bus events refresh the list
 * or its like counts after actions on other screens.
 */
package com.cn.solvano.ui.fragment.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.home.TopicDyListRcvAdapter;
import com.cn.solvano.bean.topic.TopicListBean;
import com.cn.solvano.event.ZanEvent;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.TopicPresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.home.TDyDetailActivity;
import com.cn.solvano.ui.activity.home.TDyVideoDetailActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseFragment;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.LogUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;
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

public class TopicListFragment extends BaseFragment<TopicPresenter> implements IMeView {

    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;
    private TopicDyListRcvAdapter mAdapter;
    /**
     * Same list object the adapter was built with in initRecycler; rows are changed only by
     * editing it in place and notifying the adapter, and click positions index it directly.
     */
    List<TopicListBean.DynamicBean> mList;
    private int mFlag;
    /**
     * Tells which spinner waits for the pending answer: 1 pull refresh, 2 load-more, 0 none;
     * cleared when the answer or an error comes back.
     */
    private int refreshFlag;
    /**
     * Current page number; starts at 1 in initView, grows by one on each load-more and may drop
     * back after a failure.
     */
    private int index = 0;
    private String mTopic;
    /**
     * "hot" when flag is 1, otherwise an empty type; passed with every list request.
     */
    private String mType;

    /**
     * The arguments Bundle keeps flag and topic across fragment recreation; initView reads them
     * back.
     */
    public static TopicListFragment newInstance(int flag, String topic) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("topic", topic);
        TopicListFragment fragment = new TopicListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TopicPresenter createPresenter() {
        return new TopicPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_layout_recycler;
    }

    @Override
    protected void initView() {
        mFlag = getArguments().getInt("flag");
        mTopic = getArguments().getString("topic");
        mType =  mFlag == 1 ? "hot" : "";
        index = 1;
        initRecycler();
        setListener();
        // Guarded so a recreated view does not register twice, which EventBus refuses with an
        // exception; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setListener() {
        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Always asks for page 1 again, however few items are shown.
                index = 1;
                refreshFlag = 1;
                initData();
            }
        });
        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fewer than 10 loaded rows means no next page is requested and the footer is just
                // closed: 6 rows sends nothing, 20 rows moves index from 2 to 3 and asks for page
                // 3.
                if (mList.size() < 10) {
                    srfRefresh.finishLoadMore();
                } else {
                    index++;
                    refreshFlag = 2;
                    initData();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicListBean.DynamicBean bean = mList.get(position);
                int typeP = bean.getType();

                // Type 1 goes to the image-text detail, type 2 to the video detail with the cover
                // value passed as "videoUrl"; other types are ignored.
                switch (typeP) {
                    case 1://图文
                        Intent intent = new Intent(getContext(), TDyDetailActivity.class);
                        intent.putExtra("dyId", bean.getId());
                        startActivity(intent);
                        break;
                    case 2://视频
                        Intent intent2 = new Intent(getContext(), TDyVideoDetailActivity.class);
                        intent2.putExtra("dyId", bean.getId());
                        intent2.putExtra("videoUrl", bean.getCover());
                        startActivity(intent2);
                        break;
                }

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_watch:
                        // A true result from goLogin ends the tap without a like request.
                        boolean flag = AppUtil.goLogin(mContext, null);
                        if (flag) {
                            return;
                        }
                        Object o = mList.get(position);
                        if (o instanceof TopicListBean.DynamicBean) {
                            // Kept because dyZan sends only the post id; response type 2 reads
                            // this position to pick the row it updates.
                            mZanPos = position;
                            TopicListBean.DynamicBean dynamicBean = (TopicListBean.DynamicBean) o;
                            String token = SPUtils.getStr(mContext, "token", "");
                            mPresenter.dyZan(2, dynamicBean.getId(), token);
                        }
                        break;
                }
            }
        });
    }

    private void initRecycler() {
        // GAP_HANDLING_NONE leaves gaps to this code: each scroll-state change drops the span
        // assignments, so the next layout places items into columns again by their current sizes.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rcvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mLayoutManager.invalidateSpanAssignments();
            }
        });
        mList = new ArrayList<>();
        rcvContent.setLayoutManager(mLayoutManager);
        mAdapter = new TopicDyListRcvAdapter(mList);
        mAdapter.setNewData(mList);
        rcvContent.setAdapter(mAdapter);
        rcvContent.setNestedScrollingEnabled(true);
        srfRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        srfRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
    }

    @Override
    protected void initData() {
        LogUtil.d("----------TopicListFragment------");

        String token = SPUtils.getStr(mContext, "token", "");
        // The 1 passed here and the 2 passed by dyZan are the values response switches on; index
        // selects the page and the token is empty when none is stored.
        mPresenter.getTopicList(1, mTopic, mType, index, token);
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        ToastUtil.toastShortMessage(errorMsg);
        // A true result from finishFailedLoad steps index back so a retry requests the same page.
        if (AppUtil.finishFailedLoad(srfRefresh, refreshFlag)) {
            index--;
        }
        refreshFlag = 0;
    }

    /**
     * Position of the row last tapped for a like; used by response type 2.
     */
    private int mZanPos;

    @Override
    public void response(int type, BaseBean baseBean) {
        switch (type) {
            case 1:
                Object data = baseBean.getData();
                // The payload is typed only as Object, so a JSON round trip through Gson turns it
                // into a TopicListBean.
                String jsonInfo = new Gson().toJson(data);
                TopicListBean topicListBean = new Gson().fromJson(jsonInfo, TopicListBean.class);
                updateDyUI(topicListBean);
                break;
            case 2:
                // The row at mZanPos is toggled locally from its own state: is_hot false with hot
                // "0" shows the like toast and becomes is_hot true, hot "1".
                TopicListBean.DynamicBean bean = mList.get(mZanPos);
                boolean isHot = bean.isIs_hot();
                int hot = Integer.parseInt(bean.getHot());

                String content = isHot ? "取消点赞成功" : "点赞成功";
                ToastUtil.toastShortMessage(content);
                bean.setIs_hot(!isHot);
                if (isHot) {
                    bean.setHot((hot - 1) + "");
                } else {
                    bean.setHot((hot + 1) + "");
                }

                mAdapter.notifyItemChanged(mZanPos);
                break;
        }
    }

    /**
     * 根据点赞事件更新列表中对应动态的点赞状态和点赞数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateZan(ZanEvent zanEvent) {
        // Applied only for flag 1. Every row whose id matches gets the event's like state and a
        // count one higher or lower: true with hot "7" gives "8", false gives "6". A non-numeric
        // hot makes parseInt throw.
        if (1 == zanEvent.getFlag()) {
            int id = zanEvent.getDyId();
            boolean isHot = zanEvent.isHot();
            for (int i = 0; i < mList.size(); i++) {
                Object o = mList.get(i);
                if (o instanceof TopicListBean.DynamicBean) {
                    TopicListBean.DynamicBean bean = mList.get(i);
                    if (bean.getId() == id) {
                        String hotStr = bean.getHot();
                        int hot = Integer.parseInt(hotStr);
                        bean.setIs_hot(isHot);
                        if (isHot) {
                            hot++;
                        } else {
                            hot--;
                        }
                        bean.setHot(hot + "");
                        mAdapter.notifyItemChanged(i);

                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDy(String reFrash) {
        // Any String other than this one is ignored. After reloading page 1, resetNoMoreData
        // reopens the footer if an empty page had closed it.
        if ("dy_publish_success".equals(reFrash)) {
            index = 1;
            initData();
            srfRefresh.resetNoMoreData();
        }
    }

    private void updateDyUI(TopicListBean topicListBean) {
        // refreshFlag names the spinner waiting for this page and is then cleared, so a reload
        // from the publish event finishes none.
        if (refreshFlag == 2) {
            srfRefresh.finishLoadMore();
        } else if (refreshFlag == 1) {
            srfRefresh.finishRefresh();
        }
        refreshFlag = 0;

        // Only page 1 clears the list, so a refresh replaces the rows while later pages add to
        // them.
        if (index == 1) mList.clear();

        List<TopicListBean.DynamicBean> list = topicListBean.getDynamic();
        LogUtil.d("list=" + list.size());
        // Empty page 1 shows the empty view; an empty later page, e.g. page 4 with 0 items, puts
        // the footer into its no-more-data state.
        if (list.size() == 0) {
            if (index == 1) {
                View emptyView = AppUtil.getEmptyView1(MyApplication.getContext(),rcvContent,"暂无数据~");
                mAdapter.setEmptyView(emptyView);
            } else {
                srfRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView, stopping bus events once the views are destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}

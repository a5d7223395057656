/*
 * Shows search results for posts in a two-column staggered grid, with pull-to-refresh and paged
 * load-more. A SearchEvent arriving over EventBus stores the keyword, resets to page 1 and asks
 * SearchPresenter for results. Refresh and load-more reuse that keyword and record in mRefreshFlag
 * which gesture started the request. Replies come back through response: type 1 carries a page
 * that updateUI merges into mDyList, and type 2 confirms a like toggled from a card. index,
 * mRefreshFlag and mZanPos are shared between the listeners and these callbacks, while ZanEvent
 * keeps like state in step with changes made elsewhere.
 */
package com.cn.solvano.ui.fragment.search;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.home.TOtherDyRcvAdapter;
import com.cn.solvano.bean.home.DyBean;
import com.cn.solvano.event.SearchEvent;
import com.cn.solvano.event.ZanEvent;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.SearchPresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.home.TDyDetailActivity;
import com.cn.solvano.ui.activity.home.TDyVideoDetailActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseFragment;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.GsonUtil;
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

/**
 * 搜索动态列表
 */
public class SearchDyFragment extends BaseFragment<SearchPresenter> implements IMeView {

    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;

    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;

    /**
     * Page number for the request being made; a new search or a refresh sets it to 1, and each
     * load-more raises it by one.
     */
    private int index;

    /**
     * Which gesture started the pending request: 1 for pull-to-refresh, 2 for load-more, 0 once a
     * reply or error has been handled.
     */
    private int mRefreshFlag;

    /**
     * Adapter position of the card whose like button was tapped last; response type 2 uses it to
     * find the item to flip.
     */
    private int mZanPos;

    /**
     * Backing list given to the adapter; it is cleared and filled in place, so the adapter keeps
     * seeing this same instance.
     */
    private ArrayList<DyBean.DataBean> mDyList;

    private TOtherDyRcvAdapter mAdapter;

    private boolean isViewCreate;
    private boolean isUIVisiable;

    /**
     * Last search received; requestData sends nothing while this or its content is null.
     */
    private SearchEvent mEvent;

    public static SearchDyFragment getInstance() {
        return new SearchDyFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_search_dy;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        LogUtil.d("mPresenter=" + String.valueOf(mPresenter));
        index = 1;
        initRecycler();
        setListener();
        // The check stops a repeated initView from registering this instance twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Every new search starts again at page 1, with load-more open again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchEvent(SearchEvent event) {
        this.mEvent = event;
        index = 1;
        srfRefresh.resetNoMoreData();
        // Restores the presenter's link to this view if it has been cleared, before the request is
        // sent.
        if (mPresenter.baseView == null) {
            mPresenter.baseView = this;
        }
        // A search leaves mRefreshFlag as it is, normally 0, so updateUI fills page 1 without
        // finishing a refresh header.
        requestData();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items between columns on its own; the
        // listener below asks for that re-layout whenever the scroll state changes.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // 滚动状态变化时重新分配瀑布流的列
        rcvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });

        mDyList = new ArrayList<>();
        rcvContent.setLayoutManager(layoutManager);
        mAdapter = new TOtherDyRcvAdapter(mDyList);
        rcvContent.setAdapter(mAdapter);

        // Hint shown before any search; updateUI swaps in a different one when a search finds
        // nothing.
        View emptyView = AppUtil.getEmptyView3(MyApplication.getContext(), rcvContent, R.mipmap.t_common_no_data, "输入关键词，搜索试试吧~");
        mAdapter.setEmptyView(emptyView);

        //初始化refresh
        srfRefresh.setRefreshHeader(new ClassicsHeader(mContext));
        srfRefresh.setRefreshFooter(new ClassicsFooter(mContext));
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // With no keyword, no request goes out, so the refresh or load-more animation that led
        // here is closed now, since no reply will close it.
        if (mEvent == null || mEvent.getContent() == null) {
            ToastUtil.toastShortMessage("请输入内容后搜索~");
            if (mRefreshFlag == 1) {
                srfRefresh.finishRefresh();
            } else if (mRefreshFlag == 2) {
                srfRefresh.finishLoadMore();
            }
            return;
        }
        // Falls back to an empty string when no token is stored.
        String token = SPUtils.getStr(mContext, "token", "");
        mPresenter.homeSearch(1, index, 3, mEvent.getContent(), token);
    }

    private void setListener() {
        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                mRefreshFlag = 1;
                requestData();
            }
        });
        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; showError steps it back if the request fails.
                index++;
                mRefreshFlag = 2;
                requestData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DyBean.DataBean dataBean = mDyList.get(position);
                int type = dataBean.getType();
                // Type 1 opens the picture-and-text detail and type 2 the video detail; any other
                // type does nothing.
                if (type == 1) {
                    // 图文详情
                    Intent intent = new Intent(MyApplication.getContext(), TDyDetailActivity.class);
                    intent.putExtra("dyId", dataBean.getId());
                    startActivity(intent);
                } else if (type == 2) {
                    // 视频详情
                    Intent intent = new Intent(MyApplication.getContext(), TDyVideoDetailActivity.class);
                    intent.putExtra("dyId", dataBean.getId());
                    // The videoUrl extra is filled from the item's cover field.
                    intent.putExtra("videoUrl", dataBean.getCover());
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_watch view inside a card sends a like request. The position is saved
                // first because response finds the card through mZanPos.
                if (view.getId() == R.id.tv_watch) {
                    mZanPos = position;
                    String token = SPUtils.getStr(mContext, "token", "");
                    mPresenter.dyZan(2, mDyList.get(position).getId(), token);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView, so a later search does not reach a fragment whose
        // views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showError(String error) {
        ToastUtil.toastShortMessage(error);
        // index drops by one only when AppUtil.finishFailedLoad returns true for this flag; for
        // example, a failed load-more of page 3 then leaves index at 2, so the next load-more asks
        // for page 3 again.
        if (AppUtil.finishFailedLoad(srfRefresh, mRefreshFlag)) {
            index--;
        }
        mRefreshFlag = 0;
    }

    @Override
    public void response(int type, BaseBean bean) {

        // Type 1 is a page of search results and type 2 the answer to a like request; other types
        // are ignored.
        switch (type) {
            case 1:
                updateUI(bean);
                break;
            case 2:
                // Flips the saved card locally instead of reloading: not liked with hot 5 becomes
                // liked with hot 6, and liked with hot 6 goes back to 5.
                DyBean.DataBean dataBean = mDyList.get(mZanPos);
                boolean isZan = dataBean.isIs_hot();
                int hot = dataBean.getHot();
                ToastUtil.toastShortMessage(isZan ? "取消点赞成功" : "点赞成功");
                dataBean.setIs_hot(!isZan);
                dataBean.setHot(isZan ? hot - 1 : hot + 1);
                mAdapter.notifyItemChanged(mZanPos);
                break;
            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateZan(ZanEvent zanEvent) {
        // Only events with flag 1 change anything here.
        int flag = zanEvent.getFlag();
        if (1 == flag) {
            int dyId = zanEvent.getDyId();
            boolean isZan = zanEvent.isHot();
            // Every item with a matching id is updated, not just the first one.
            for (int i = 0; i < mDyList.size(); i++) {
                DyBean.DataBean dataBean = mDyList.get(i);
                int id = dataBean.getId();
                if (id == dyId) {
                    int hot = dataBean.getHot();
                    dataBean.setIs_hot(isZan);
                    // The count moves one step in the direction of the event's value, whatever the
                    // item's earlier is_hot was; for example, hot 8 with isHot true gives 9.
                    hot = isZan ? hot + 1 : hot - 1;
                    dataBean.setHot(hot);
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    private void updateUI(BaseBean bean) {
        // data is written back to JSON with Gson and parsed as a list, which turns the loosely
        // typed payload into DataBean items.
        Object data = bean.getData();
        String json = new Gson().toJson(data);
        List<DyBean.DataBean> list = GsonUtil.parseJsonArrToList(json, DyBean.DataBean.class);
        // Page 1 replaces the list and later pages append. For example, a refresh returning 10
        // items clears the old results, closes the header and shows the 10.
        if (index == 1) {
            mDyList.clear();
            if (mRefreshFlag == 1) {
                srfRefresh.finishRefresh();
            }
            // An empty first page gets the "try another keyword" hint in place of the initial one.
            if (list.size() == 0) {
                View emptyView = AppUtil.getEmptyView3(MyApplication.getContext(),
                        rcvContent, R.mipmap.t_common_no_data, "换个关键词搜索试试~");
                mAdapter.setEmptyView(emptyView);
            } else {
                mDyList.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // An empty reply to a load-more marks the footer as having no more data; the next
            // searchEvent reopens it with resetNoMoreData.
            if (mRefreshFlag == 2) {
                if (list.size() == 0) {
                    srfRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    srfRefresh.finishLoadMore();
                }
            }
            mDyList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
        // Reset so the reply to the next search is not taken for a refresh or a load-more.
        mRefreshFlag = 0;
    }

}

/*
 * Shows product search results in a two-column grid with pull-to-refresh and paged load-more, and
 * opens a product's detail screen on tap. A SearchEvent over EventBus keeps the keyword, resets to
 * page 1 and asks SearchPresenter for results. Refresh and load-more reuse the stored keyword and
 * record in mRefreshFlag which gesture started the request. response turns each reply into
 * StoreGoods items, replacing the list on page 1 and appending later pages, then closes the
 * matching animation; showError does the closing for failures.
 */
package com.cn.solvano.ui.fragment.search;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TStoreGoodsRcvAdapter;
import com.cn.solvano.bean.store.StoreGoods;
import com.cn.solvano.event.SearchEvent;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.SearchPresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.store.GoodsDetailActivity;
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
 * 搜索商品
 */
public class SearchGoodsFragment extends BaseFragment<SearchPresenter> implements IMeView {

    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;

    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;

    /**
     * Backing list given to the adapter, changed in place.
     */
    private List<StoreGoods.DataBean> mList;

    /**
     * Page number for the next request; it is 1 after a search or refresh and raised by each
     * load-more.
     */
    private int index;

    /**
     * 1 for a refresh, 2 for a load-more and 0 once a reply or error has been handled.
     */
    private int mRefreshFlag;

    private TStoreGoodsRcvAdapter mAdapter;

    private SearchEvent mEvent;

    public static SearchGoodsFragment getInstance() {
        return new SearchGoodsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_search_goods;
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
        index = 1;
        initRecycler();
        setListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        rcvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new TStoreGoodsRcvAdapter(mList);
        rcvContent.setAdapter(mAdapter);
        //关闭item变化动画
        DefaultItemAnimator animator = (DefaultItemAnimator) rcvContent.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        // Hint shown before any search has been made.
        View emptyView = AppUtil.getEmptyView3(MyApplication.getContext(), rcvContent, R.mipmap.t_common_no_data, "输入关键词，搜索试试吧~");
        mAdapter.setEmptyView(emptyView);

        //初始化refresh
        srfRefresh.setRefreshHeader(new ClassicsHeader(mContext));
        srfRefresh.setRefreshFooter(new ClassicsFooter(mContext));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchEvent(SearchEvent event) {
        LogUtil.d(event.getContent());
        this.mEvent = event;
        index = 1;
        // A new keyword may have more pages, so the footer's no-more-data state is cleared.
        srfRefresh.resetNoMoreData();
        if (mPresenter.baseView == null) {
            mPresenter.baseView = this;
        }
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // With no keyword, nothing is sent, so the animation that led here is closed now.
        if (mEvent == null || mEvent.getContent() == null) {
            ToastUtil.toastShortMessage("请输入内容后搜索~");
            if (mRefreshFlag == 1) {
                srfRefresh.finishRefresh();
            } else if (mRefreshFlag == 2) {
                srfRefresh.finishLoadMore();
            }
            return;
        }
        String token = SPUtils.getStr(mContext, "token", "");
        mPresenter.homeSearch(1, index, 4, mEvent.getContent(), token);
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
                // Raised before the request; showError lowers it again when finishFailedLoad
                // returns true.
                index++;
                mRefreshFlag = 2;
                requestData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly, since the adapter shows that list.
                StoreGoods.DataBean item = mList.get(position);
                int id = item.getId();
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId", id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the subscription made in initView so that searches stop arriving once the views
        // are gone.
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showError(String error) {
        ToastUtil.toastShortMessage(error);
        // For example, a failed load-more of page 3 leaves index at 2 when finishFailedLoad
        // returns true, so the next load-more retries page 3.
        if (AppUtil.finishFailedLoad(srfRefresh, mRefreshFlag)) {
            index--;
        }
        mRefreshFlag = 0;
    }

    @Override
    public void response(int type, BaseBean bean) {
        // The reply's type is not checked: every reply is treated as a page of products, and page
        // 1 clears the list before parsing.
        if (index == 1) {
            mList.clear();
        }
        if (mRefreshFlag == 1) {
            srfRefresh.finishRefresh();
        }

        Object data = bean.getData();
        String json = new Gson().toJson(data);
        // data is written back to JSON and parsed as a list, which turns the loosely typed payload
        // into DataBean items.
        List<StoreGoods.DataBean> list = GsonUtil.parseJsonArrToList(json, StoreGoods.DataBean.class);
        int size = list.size();
        // An empty page 1 shows the "try another keyword" hint; an empty later page marks the
        // footer as having no more data, whichever gesture started it.
        if (size == 0) {
            if (index == 1) {
                View emptyView = AppUtil.getEmptyView3(MyApplication.getContext(),
                        rcvContent,R.mipmap.t_common_no_data, "换个关键词搜索试试~");
                mAdapter.setEmptyView(emptyView);
                mAdapter.notifyDataSetChanged();
            } else {
                srfRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            // The footer is closed only when a load-more started this request; for example, 20
            // items on page 2 are appended after the first page's items.
            if (mRefreshFlag == 2) {
                srfRefresh.finishLoadMore();
            }
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
        // Back to 0 once the page is shown: a new search's request is neither a refresh nor a
        // load-more.
        mRefreshFlag = 0;
    }
}

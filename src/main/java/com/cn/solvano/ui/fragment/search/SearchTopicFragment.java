/*
 * Shows the topic results of a keyword search in a paged list with pull-to-refresh and load-more.
 * A SearchEvent posted on EventBus stores the keyword and starts page 1. The refresh and load-more
 * listeners reuse that keyword, setting index and mRefreshFlag before requestData asks
 * SearchPresenter for the page. The reply arrives in response, which replaces the list for page 1
 * or appends to it for later pages, ends the matching animation and clears mRefreshFlag; failures
 * go to showError. Tapping a row opens TopicListActivity for that topic's title.
 */
package com.cn.solvano.ui.fragment.search;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.home.THomeSearchTopicRcvAdapter;
import com.cn.solvano.bean.home.ReCommendBean;
import com.cn.solvano.event.SearchEvent;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.SearchPresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.home.TopicListActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseFragment;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.GsonUtil;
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

public class SearchTopicFragment extends BaseFragment<SearchPresenter> implements IMeView {

    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;
    /**
     * The adapter is built over mList itself, so response edits mList in place and then calls
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    private THomeSearchTopicRcvAdapter mAdapter;
    private List<ReCommendBean.HotTopicBean> mList;
    /**
     * Latest search event; while it is null, requestData sends nothing and only shows a prompt.
     */
    private SearchEvent mEvent;
    /**
     * 1-based page number sent with every search; when a reply comes in, 1 means it replaces the
     * list and anything higher means it is appended.
     */
    private int index;
    /**
     * 1 = the pending request came from pull-to-refresh, 2 = from load-more; 0 otherwise, so a
     * search-triggered request finishes no refresh animation. Reset once its reply or failure is in.
     */
    private int mRefreshFlag;


    /**
     * Returns a fresh instance with no arguments; the keyword only arrives later, by event.
     */
    public static SearchTopicFragment getInstance() {
        return new SearchTopicFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_search_topic;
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
        index=1;
        initRecycler();
        setListener();

        // EventBus throws when an object registers twice, so the check keeps a repeated initView
        // from failing; onDestroyView unregisters again.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    private void initRecycler() {
        mList=new ArrayList<>();
        //rcvContent初始化
        rcvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new THomeSearchTopicRcvAdapter(mList);
        rcvContent.setAdapter(mAdapter);
        //初始化空视图
        View emptyView = AppUtil.getEmptyView3(MyApplication.getContext(), rcvContent, R.mipmap.t_common_no_data, "输入关键词，搜索试试吧~");
        // Shown while mList is empty before any search; response swaps in a different empty view
        // when a search finds nothing.
        mAdapter.setEmptyView(emptyView);

        //初始化下拉刷新
        srfRefresh.setRefreshHeader(new ClassicsHeader(mContext));
        srfRefresh.setRefreshFooter(new ClassicsFooter(mContext));
    }

    /*通知搜索结果*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchEvent(SearchEvent event){
        // ThreadMode.MAIN delivers the event on the main thread, so the handler may touch views;
        // the event is kept so later refresh and load-more requests search the same keyword.
        this.mEvent = event;
        index=1;
        // A new keyword may have more pages even if the last one ran out.
        srfRefresh.resetNoMoreData();
        // Puts this fragment back as the presenter's view if that link has been cleared, so the
        // reply can reach response.
        if (mPresenter.baseView == null) {
            mPresenter.baseView = this;
        }
        requestData();
    }
    /**
     * Sends the search for page index with the stored keyword and the token saved under "token"
     * (empty if none); with no keyword it only prompts and ends the animation the flag names, so
     * the header or footer stops spinning.
     */
    private void requestData() {
        if (mEvent!=null&&mEvent.getContent()!=null){
            String token = SPUtils.getStr(mContext, "token", "");
            // This fragment's response treats every reply as a search page, whatever the first
            // argument is.
            mPresenter.homeSearch(1,index,2,mEvent.getContent(),token);
        }else {
            ToastUtil.toastShortMessage("请输入内容后搜索~");
            if (mRefreshFlag==1){
                srfRefresh.finishRefresh();
            }else if (mRefreshFlag==2){
                srfRefresh.finishLoadMore();
            }
        }
    }

    private void setListener() {
        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with the current keyword; flag 1 tells response to
                // finish the header.
                index=1;
                mRefreshFlag=1;
                requestData();
            }
        });
        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is bumped before the request, so after three load-mores page 4 is
                // requested; showError steps it back when the request fails.
                index++;
                mRefreshFlag=2;
                requestData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //打开话题广场页
                Intent intent=new Intent(mContext, TopicListActivity.class);
                // position indexes mList because the adapter shows that same list; the title goes
                // out as the "topic" extra.
                intent.putExtra("topic",mList.get(position).getTitle());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView, so search events stop reaching a fragment whose
        // views are gone.
        if (EventBus.getDefault()!=null){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showError(String error) {
        ToastUtil.toastShortMessage(error);
        // AppUtil.finishFailedLoad closes the animation for the current flag; when it returns true
        // the page is stepped back, so after a failed page-3 load-more index is 2 and the next
        // load-more asks for page 3 again.
        if (AppUtil.finishFailedLoad(srfRefresh, mRefreshFlag)) {
            index--;
        }
        mRefreshFlag = 0;
    }

    @Override
    public void response(int requestCode, BaseBean bean) {
        // getData holds the page as a generic object; writing it back to JSON and parsing it as
        // HotTopicBean yields typed items.
        Object object = bean.getData();
        String json = new Gson().toJson(object);
        List<ReCommendBean.HotTopicBean> list = GsonUtil.parseJsonArrToList(json, ReCommendBean.HotTopicBean.class);
        // index, not the flag, decides between replacing and appending, so a searchEvent (flag 0)
        // and a pull-to-refresh (flag 1) both clear the old results.
        if (index==1){
            mList.clear();
            if (mRefreshFlag==1){
                srfRefresh.finishRefresh();
            }
            if (list.size()==0){
                // An empty first page leaves mList empty and installs a second empty view that
                // suggests another keyword.
                View emptyView = AppUtil.getEmptyView3(MyApplication.getContext(), rcvContent, R.mipmap.t_common_no_data, "换个关键词搜索试试~");
                mAdapter.setEmptyView(emptyView);
            }else {
                mList.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
        }else {
            // An empty later page tells the footer there is no more data, which stops further
            // load-more until the next refresh or search.
            if (mRefreshFlag==2){
                if (list.size()==0){
                    srfRefresh.finishLoadMoreWithNoMoreData();
                }else {
                    srfRefresh.finishLoadMore();
                }
            }
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
        // Clearing the flag keeps a later search-triggered reply from finishing any animation.
        mRefreshFlag = 0;
    }
}

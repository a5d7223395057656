/*
 * Shows the user results of a keyword search in a paged list with pull-to-refresh and load-more,
 * and lets each row follow or unfollow that user. A SearchEvent from EventBus stores the keyword
 * and starts page 1; refresh and load-more set index and mRefreshFlag before requestData asks
 * SearchPresenter for a page. Replies reach response, whose request code separates search pages,
 * passed to updateUI, from follow replies, which rewrite real_type on the row at mClickedPos.
 * Failures go to showError, and tapping a row opens TOthersMainPageActivity with that user's id.
 */
package com.cn.solvano.ui.fragment.search;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.home.THomeSearchUserRcvAdapter;
import com.cn.solvano.bean.home.SearchUserBean;
import com.cn.solvano.event.SearchEvent;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.SearchPresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.home.TOthersMainPageActivity;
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

public class SearchUserFragment extends BaseFragment<SearchPresenter> implements IMeView {

    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;

    private List<SearchUserBean> mList;
    private THomeSearchUserRcvAdapter mAdapter;
    /**
     * 1-based page number; 1 makes updateUI replace the list, higher values make it append.
     */
    private int index;
    /**
     * 1 while a pull-to-refresh is pending, 2 for load-more, 0 otherwise; updateUI and showError
     * clear it, follow replies leave it alone.
     */
    private int mRefreshFlag;
    private SearchEvent mEvent;
    /**
     * Row of the last follow button tap; follow replies update this row because the reply itself
     * names none.
     */
    private int mClickedPos;


    public static SearchUserFragment getInstance() {
        return new SearchUserFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_list2;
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

        // EventBus throws on a second registration, so the check keeps a repeated initView from
        // failing; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    private void initRecycler() {
        mList=new ArrayList<>();
        //rcvContent初始化
        rcvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter shares mList, so edits to mList show after a notify call.
        mAdapter = new THomeSearchUserRcvAdapter(mList);
        rcvContent.setAdapter(mAdapter);
        //初始化空视图
        View emptyView = AppUtil.getEmptyView3(MyApplication.getContext(), rcvContent, R.mipmap.t_common_no_data, "输入关键词，搜索试试吧~");
        // Shown until a search returns rows; updateUI replaces it when a search finds nothing.
        mAdapter.setEmptyView(emptyView);

        //初始化下拉刷新
        srfRefresh.setRefreshHeader(new ClassicsHeader(mContext));
        srfRefresh.setRefreshFooter(new ClassicsFooter(mContext));
    }

    /*通知搜索结果*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchEvent(SearchEvent event){
        LogUtil.d(event.getContent());
        // The event is kept for later refresh and load-more, the page restarts at 1, and the
        // footer's no-more-data state is cleared so the new keyword can page again.
        this.mEvent = event;
        index=1;
        srfRefresh.resetNoMoreData();
        // Restores the presenter's link to this fragment if it was cleared, so replies can reach
        // response.
        if (mPresenter.baseView == null) {
            mPresenter.baseView = this;
        }
        requestData();
    }

    /**
     * Asks for page index with the stored keyword and saved token; the leading 1 matches the case
     * response hands to updateUI. Without a keyword it only prompts and closes the animation the
     * flag names.
     */
    private void requestData() {
        if (mEvent!=null&&mEvent.getContent()!=null){
            String token = SPUtils.getStr(mContext, "token", "");
            mPresenter.homeSearch(1,index,1,mEvent.getContent(),token);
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
                index=1;
                // Flag 1 lets updateUI finish the header once page 1 arrives.
                mRefreshFlag=1;
                requestData();
            }
        });
        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pages are 1-based and incremented before the request; showError steps index
                // back when the load fails.
                index++;
                mRefreshFlag=2;
                requestData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转他人主页
                int uid = mList.get(position).getId();
                Intent intent=new Intent(MyApplication.getContext(), TOthersMainPageActivity.class);
                intent.putExtra("uid",uid);
                startActivity(intent);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saving position in mClickedPos before the request lets the reply find the row to
                // update.
                String token = SPUtils.getStr(mContext, "token", "");
                int uid = mList.get(position).getId();
                mClickedPos = position;
                switch (view.getId()){
                    // tv_state1 always sends a follow with code 2, whose reply sets real_type to
                    // 1.
                    case R.id.tv_state1:
                        //关注
                        mPresenter.followOther(2,uid,token);
                        break;
                    case R.id.tv_state2:
                        // The request depends on the row's current real_type: 1 sends cancel code
                        // 3 (reply sets 0), 2 sends cancel code 4 (reply sets 3), 3 sends follow
                        // code 5 (reply sets 2); any other value sends nothing.
                        int followStatus = mList.get(position).getReal_type();
                        if (followStatus==1){
                            //取消关注
                            mPresenter.cancelFollowOther(3,uid,token);
                        }else if (followStatus==2){
                            //取消互关
                            mPresenter.cancelFollowOther(4,uid,token);
                        }else if (followStatus==3){
                            //去关注
                            mPresenter.followOther(5,uid,token);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView so no events arrive after the views are destroyed.
        if (EventBus.getDefault()!=null){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showError(String error) {
        ToastUtil.toastShortMessage(error);
        // When AppUtil.finishFailedLoad returns true for the current flag, the page is stepped
        // back, so a failed page-2 load-more leaves index at 1 and the next load-more retries page
        // 2.
        if (AppUtil.finishFailedLoad(srfRefresh, mRefreshFlag)) {
            index--;
        }
        mRefreshFlag = 0;
    }

    @Override
    public void response(int requestCode, BaseBean bean) {
        // Codes 2 to 5 are follow replies: each toasts getData, which the cast expects to be a
        // String, then sets the clicked row's real_type and redraws only that row; an unknown code
        // does nothing.
        switch (requestCode){
            case 1:
                updateUI(bean);
                break;
            case 2:
                ToastUtil.toastShortMessage((String) bean.getData());
                mList.get(mClickedPos).setReal_type(1);
                mAdapter.notifyItemChanged(mClickedPos);
                break;
            case 3:
                ToastUtil.toastShortMessage((String) bean.getData());
                mList.get(mClickedPos).setReal_type(0);
                mAdapter.notifyItemChanged(mClickedPos);
                break;
            case 4:
                ToastUtil.toastShortMessage((String) bean.getData());
                mList.get(mClickedPos).setReal_type(3);
                mAdapter.notifyItemChanged(mClickedPos);
                break;
            case 5:
                ToastUtil.toastShortMessage((String) bean.getData());
                mList.get(mClickedPos).setReal_type(2);
                mAdapter.notifyItemChanged(mClickedPos);
                break;

        }
    }

    private void updateUI(BaseBean bean) {
        // getData is a generic object; a round trip through JSON turns it into a typed
        // SearchUserBean list.
        Object object = bean.getData();
        String json = new Gson().toJson(object);
        List<SearchUserBean> list = GsonUtil.parseJsonArrToList(json, SearchUserBean.class);
        // index alone picks replace or append, so a search (flag 0) and a refresh (flag 1) both
        // clear the old rows, but only a refresh finishes the header.
        if (index==1){
            mList.clear();
            if (mRefreshFlag==1){
                srfRefresh.finishRefresh();
            }
            if (list.size()==0){
                View emptyView = AppUtil.getEmptyView3(MyApplication.getContext(), rcvContent, R.mipmap.t_common_no_data, "换个关键词搜索试试~");
                mAdapter.setEmptyView(emptyView);
            }else {
                mList.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
        }else {
            // The footer closes only for a load-more reply; an empty later page marks no more
            // data, which blocks further load-more until searchEvent calls resetNoMoreData.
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
        // Reset so a later search-triggered reply finishes no animation.
        mRefreshFlag = 0;
    }
}

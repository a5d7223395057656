/*
 * Shows the signed-in user's blacklist as a paged list with pull-to-refresh and load-more, and
 * lets the user remove an entry by tapping its state button. Both swipe gestures set refreshFlag
 * and the page counter index, then call initData, which asks the presenter for that page with the
 * stored token. The presenter answers through response, which tells a list page (request type 1)
 * from a removal (request type 2), or through showError on failure. index, refreshFlag and
 * mCancelIndex are shared between the listeners and those callbacks.
 */
package com.cn.solvano.ui.activity.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.me.MeBlacklistRcvAdapter;
import com.cn.solvano.bean.me.MeBlacklistBean;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.TMePresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.AppUtil;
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

/**
 *@describe 黑名单
 */
public class TMeBlackListActivity extends BaseActivity<TMePresenter> implements IMeView {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Rows loaded so far; response appends each page, clears it on page 1 and removes rows by
     * position, then notifies the adapter.
     */
    List<MeBlacklistBean.DataBean> mList;
    MeBlacklistRcvAdapter mAdapter;
    /**
     * Adapter position of the row whose removal request is pending; set on click and read when the
     * type 2 reply arrives.
     */
    private int mCancelIndex;

    /**
     * 1-based page number sent with every list request; reset to 1 by pull-to-refresh and raised
     * by load-more.
     */
    private int index = 1;
    /**
     * 1 = pull-to-refresh in progress, 2 = load-more in progress; picks which spinner to stop when
     * a reply or error arrives, and goes back to 0 once it is stopped.
     */
    private int refreshFlag;    //刷新标记
    @Override
    protected TMePresenter createPresenter() {
        return new TMePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_list1;
    }
    @Override
    protected void initView() {
        tvTitle.setText("黑名单");
        mList = new ArrayList<>();
        rcvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MeBlacklistRcvAdapter(mList);
        rcvContent.setAdapter(mAdapter);
        srfRefresh.setRefreshHeader(new ClassicsHeader(this));
        srfRefresh.setRefreshFooter(new ClassicsFooter(this));
        setListener();
    }

    private void setListener() {
        //下拉刷新
        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshFlag = 1;
                // Back to page 1 so the reply clears the old rows instead of appending to them.
                index = 1;
                initData();
            }
        });
        //上拉加载
        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshFlag = 2;
                // Advanced before the request; showError steps it back if the load-more fails.
                index++;
                initData();
            }
        });

        //移除黑名单
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_state:
                        String token = SPUtils.getStr(TMeBlackListActivity.this,"token","");
                        // Saved before the request so response knows which row to drop once
                        // removal succeeds.
                        mCancelIndex = position;
                        mPresenter.removeBlacklist(2,mList.get(position).getId(),token);
                        break;
                }
            }
        });
    }


    @Override
    protected void initData() {
        //判断用户是否登录
        if (!SPUtils.getBoolean(this,"islogin",false)){
            // No request is sent when the stored login flag is false or missing.
            return;
        }

        String token = SPUtils.getStr(this,"token","");
        // Request type 1 routes the reply to the list branch of response.
        mPresenter.getMyBlackList(1,index,token);
    }



    @Override
    public void showError(String error) {
        super.showError(error);
        ToastUtil.toastShortMessage(error);
        if (AppUtil.finishFailedLoad(srfRefresh, refreshFlag)) {
            // Example: a failed load-more that asked for page 3 moves index back to 2, so the next
            // load-more asks for page 3 again.
            index--;
        }
        // Cleared so a later reply does not try to stop a spinner that is already stopped.
        refreshFlag = 0;

    }

    @Override
    public void response(int requestType, BaseBean bean) {
        switch (requestType){
            case 1://获取黑名单
                // Stops only the spinner for the gesture that started this request; with flag 0
                // neither is touched.
                if (refreshFlag == 1) {
                    srfRefresh.finishRefresh();
                } else if (refreshFlag == 2) {
                    srfRefresh.finishLoadMore();
                }
                refreshFlag = 0;
                //第一页时清除
                if (index == 1){
                    mList.clear();
                }
                // Serialising the generic data and parsing it again turns it into a typed
                // MeBlacklistBean.
                String json = new Gson().toJson(bean.getData());
                MeBlacklistBean  blacklistBean = new Gson().fromJson(json,MeBlacklistBean.class);
                List<MeBlacklistBean.DataBean> list = blacklistBean.getData();
                // An empty page 1 shows the empty view; an empty later page marks the footer as
                // having no more data.
                if (list.size() == 0){
                    if (index == 1){
                        //空布局
                        View empty = AppUtil.getEmptyView1(MyApplication.getContext(),rcvContent,"暂无数据~");
                        mAdapter.setEmptyView(empty);

                    }else {
                        //没有更多数据了
                        srfRefresh.finishLoadMoreWithNoMoreData();
                    }
                }else {
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 2://移除黑名单
                // Only code 200 removes the row; any other code leaves the list unchanged.
                if (200 == bean.getCode()){
                    ToastUtil.toastShortMessage("移出黑名单成功~");
                    mList.remove(mCancelIndex);
                    if (mList.size() == 0){
                        //空布局
                        View empty = AppUtil.getEmptyView1(MyApplication.getContext(),rcvContent,"暂无数据~");
                        mAdapter.setEmptyView(empty);
                    }
                    mAdapter.notifyDataSetChanged();

                }
                break;
        }

    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}

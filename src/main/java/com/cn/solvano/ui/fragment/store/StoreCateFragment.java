/*
 * Shows the goods of one store category in a two-column grid, one page per request. initData asks
 * for page 1 and each load-more asks for the next page. The reply arrives in response under tag 1
 * and is appended to mGoodsList, while showError steps the page back after a failed load-more.
 * Pull refresh is off, so rows are only ever added. Tapping a product opens GoodsDetailActivity
 * with its id.
 */
package com.cn.solvano.ui.fragment.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TStoreGoodsRcvAdapter;
import com.cn.solvano.bean.store.StoreGoods;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.store.GoodsDetailActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseFragment;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class StoreCateFragment extends BaseFragment<StorePresenter> implements IMeView {

    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;

    private int index;
    /**
     * 2 while a load-more waits and 0 otherwise; with refresh disabled it never takes another
     * value.
     */
    private int refreshFlag;
    private int mCateId;
    private List<StoreGoods.DataBean> mGoodsList;
    private TStoreGoodsRcvAdapter mAdapter;

    /**
     * The category id travels in the arguments and is read back in initView.
     */
    public static StoreCateFragment getInstance(int cateId) {
        StoreCateFragment fragment = new StoreCateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cate_id", cateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_list3;
    }

    @Override
    protected void initView() {
        mCateId = getArguments().getInt("cate_id");
        mGoodsList = new ArrayList<>();
        rcvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new TStoreGoodsRcvAdapter(mGoodsList);
        rcvContent.setAdapter(mAdapter);
        ((DefaultItemAnimator) rcvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        // Refresh is disabled, so the only way to get more rows is the footer's load-more.
        srfRefresh.setEnableRefresh(false);
        srfRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        setListener();
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int goods_id = mGoodsList.get(position).getId();
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId", goods_id);
                startActivity(intent);
            }
        });
        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                index += 1;
                refreshFlag = 2;
                // The ternary yields an Integer, so a category id of 0 reaches the presenter as
                // null and any other id is boxed.
                mPresenter.shopCateGoodsList(1, mCateId == 0 ? null : mCateId, index);
            }
        });
    }

    @Override
    protected void initData() {
        // The first request always asks for page 1; load-more counts up from here.
        index = 1;
        mPresenter.shopCateGoodsList(1, mCateId == 0 ? null : mCateId, index);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        ToastUtil.toastShortMessage(msg);
        // finishFailedLoad gets the pending refreshFlag, and when it returns true the page steps
        // back: after page 3 fails, the next load-more asks for page 3 again.
        if (AppUtil.finishFailedLoad(srfRefresh, refreshFlag)) {
            index--;
        }
        refreshFlag = 0;
    }

    @Override
    public void response(int action, BaseBean bean) {
        switch (action) {
            case 1:
                //商品列表
                Object data = bean.getData();
                String json = new Gson().toJson(data);
                List<StoreGoods.DataBean> dataList = new Gson().fromJson(json, StoreGoods.class).getData();
                // No rows on page 1 shows the empty view. No rows on a later page marks the footer
                // as having no more data.
                if (dataList.size() == 0) {
                    if (index == 1) {
                        View noLoadView = AppUtil.getEmptyView3(MyApplication.getContext(), rcvContent, R.mipmap.t_common_no_fans, "暂无商品~");
                        mAdapter.setEmptyView(noLoadView);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        srfRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Only a waiting load-more has a footer to finish; the first page arrives with
                    // refreshFlag at 0.
                    if (refreshFlag == 2) {
                        srfRefresh.finishLoadMore();
                    }
                    mGoodsList.addAll(dataList);
                    mAdapter.notifyDataSetChanged();
                }
                // Back to 0 once the page is shown, so a failed first page steps no page back.
                refreshFlag = 0;
                break;
        }
    }
}

/*
 * Pages through the goods awaiting review and opens either the review form or the after-sale form
 * for a row. index and refreshFlag are shared by the pull-to-refresh, load-more and event paths:
 * each path sets them, initData requests the page, and response uses them to finish the right
 * indicator and to choose between replacing and appending rows. Two EventBus subscriptions reload
 * from page 1 when a review is published or an after-sale request changes. Registration in
 * initView is matched by the unregister in onDestroy.
 */
package com.cn.solvano.ui.activity.store;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TOrderWaitCommentsRcvAdapter;
import com.cn.solvano.bean.store.OrderWaitComments;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待评价: received goods not yet reviewed (api/my/order/evaluate), one row per goods line, with
 * 写评价 (OrderPublishCommentsActivity) and 申请售后 (OrderDetailApplyAfterSaleActivity).
 */
public class OrderWaitCommentsActivity extends BaseActivity<StorePresenter> implements IMeView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;

    /**
     * The page number is 1-based; page 1 replaces the list, and later pages append to it.
     */
    private int index = 1;
    /**
     * It starts at 0 for the first load from onCreate, so response finishes neither indicator
     * then.
     */
    private int refreshFlag; //1下拉刷新  2上拉加载
    private List<OrderWaitComments.DataBean> mList;
    private TOrderWaitCommentsRcvAdapter mAdapter;

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_list1;
    }

    @Override
    protected void initView() {
        tvTitle.setText("待评价");
        mList = new ArrayList<>();
        rcvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TOrderWaitCommentsRcvAdapter(mList);
        rcvContent.setAdapter(mAdapter);
        srfRefresh.setRefreshHeader(new ClassicsHeader(this));
        srfRefresh.setRefreshFooter(new ClassicsFooter(this));
        setListener();
        // The check keeps a repeated initView from registering twice, which EventBus would reject
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setListener() {
        srfRefresh.setOnRefreshListener(refreshLayout -> reload());
        srfRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page number is raised before the request, so response sees an index above 1 and
            // appends.
            index += 1;
            refreshFlag = 2;
            initData();
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderWaitComments.DataBean bean = mList.get(position);
                String normText = "";
                List<OrderWaitComments.DataBean.SpecBeanX> spec = bean.getSpec();
                if (spec != null) {
                    for (int i = 0; i < spec.size(); i++) {
                        normText += spec.get(i).getTitle() + ":" + spec.get(i).getValue() + "　";
                    }
                }
                Intent intent;
                switch (view.getId()) {
                    case R.id.tv_comments:
                        intent = new Intent(OrderWaitCommentsActivity.this, OrderPublishCommentsActivity.class);
                        break;
                    case R.id.tv_apply_after_pay:
                        intent = new Intent(OrderWaitCommentsActivity.this, OrderDetailApplyAfterSaleActivity.class);
                        intent.putExtra("pay_money", bean.getTotal_price());
                        intent.putExtra("express_fee", bean.getFreight_price());
                        break;
                    // Clicks on any other child view open nothing.
                    default:
                        return;
                }
                // The same goods extras OrderDetailDoneActivity and the after-sale list pass.
                intent.putExtra("goodsId", bean.getGoods_id());
                intent.putExtra("goodsImg", bean.getGoods_pic());
                intent.putExtra("goodsTitle", bean.getGoods_title());
                intent.putExtra("goodsNormTxt", normText);
                intent.putExtra("goodsNormIndexs", bean.getIndexs());
                intent.putExtra("order_sn", bean.getOrder_sn());
                startActivity(intent);
            }
        });
    }

    private void reload() {
        index = 1;
        refreshFlag = 1;
        initData();
    }

    @Override
    protected void initData() {
        String token = SPUtils.getStr(this, "token", "");
        mPresenter.shopOrderWaitComments(1, token, index);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void response(int flag, BaseBean bean) {
        if (flag != 1) {
            return;
        }
        if (refreshFlag == 1) {
            srfRefresh.finishRefresh();
        } else if (refreshFlag == 2) {
            srfRefresh.finishLoadMore();
        }
        // Page 1 clears the old rows before the new ones are added, so a reload does not duplicate
        // rows.
        if (index == 1) {
            mList.clear();
        }
        // Re-serialises the envelope's data and parses it as OrderWaitComments, so the server's
        // data object must itself hold the row list under data.
        List<OrderWaitComments.DataBean> list = new Gson().fromJson(new Gson().toJson(bean.getData()), OrderWaitComments.class).getData();
        // An empty first page shows the placeholder, and an empty later page marks the end so the
        // footer stops loading more.
        if (list == null || list.size() == 0) {
            if (index == 1) {
                mAdapter.setEmptyView(AppUtil.getEmptyView3(MyApplication.getContext(), rcvContent, R.mipmap.t_common_no_data, "暂无待评价商品~"));
            } else {
                srfRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A published review posts 200 (as the order screens do); the list then drops the reviewed
     * goods.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(Integer code) {
        // Only code 200 reloads; other Integer events posted on the bus are ignored here.
        if (code == 200) {
            reload();
        }
    }

    /**
     * A sent after-sale request changes the row's state and its 申请售后 button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAfterSale(String event) {
        if ("order_after_sale_update".equals(event)) {
            reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

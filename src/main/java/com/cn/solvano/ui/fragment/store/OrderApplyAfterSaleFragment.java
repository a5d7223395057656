/*
 * Shows one tab of a paged list of after-sale order items for a single order number, with
 * pull-to-refresh, load-more and taps that open follow-up screens. initView reads the tab flag and
 * order number from the arguments, builds the adapter over mList, wires the listeners and
 * registers with EventBus. initData asks StorePresenter for page index, and response turns the
 * reply into OrderAfterSale items that updateUi appends or replaces. index and refreshFlag are
 * shared state: each trigger sets them before calling initData, and updateUi or showError reads
 * them and then clears refreshFlag. An "order_after_sale_update" event reloads page one.
 */
package com.cn.solvano.ui.fragment.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TOrderAfterSaleRcvAdapter;
import com.cn.solvano.bean.store.OrderAfterSale;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.store.OrderAfterSaleDetailActivity;
import com.cn.solvano.ui.activity.store.OrderDetailApplyAfterSaleActivity;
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

public class OrderApplyAfterSaleFragment extends BaseFragment<StorePresenter> implements IMeView {

    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;

    /**
     * One-based page number sent with each request; updateUi treats index 1 as the first page when
     * deciding between the empty view and the no-more-data footer.
     */
    private int index;
    /**
     * Request type derived from mFlag in initView and sent unchanged with every page request.
     */
    private String mType;

    /**
     * The same list instance is handed to the adapter, so updateUi changes the display by clearing
     * or appending to it and then notifying; replacing the reference would detach it from the
     * adapter.
     */
    private List<OrderAfterSale.DataBean> mList;
    private TOrderAfterSaleRcvAdapter mAdapter;
    private String mOrderSn = "";
    /**
     * Set before each request so updateUi (or showError) knows whether to clear the list and which
     * footer or header to finish; back to 0 once the reply or failure is handled.
     */
    private int refreshFlag; //1下拉刷新  2上拉加载
    private int mFlag;//0申请售后 1售后中 2已完成

    /**
     * Stores the tab flag and order number under the keys that initView reads back, so the keys
     * here and there must stay in step.
     */
    public static OrderApplyAfterSaleFragment getInstance(int flag, String orderSn) {
        OrderApplyAfterSaleFragment fragment = new OrderApplyAfterSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("orderSn", orderSn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_order_item;
    }

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected void initView() {
        index = 1;
        mFlag = getArguments().getInt("flag");
        // Maps the tab flag to a request type, for example flag 1 gives "process"; any value other
        // than 0 or 1 falls through to "finish".
        mType = mFlag == 0 ? "apply" : mFlag == 1 ? "process" : "finish";
        mOrderSn = getArguments().getString("orderSn");
        mList = new ArrayList<>();
        rcvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TOrderAfterSaleRcvAdapter(mList);
        rcvContent.setAdapter(mAdapter);
        srfRefresh.setRefreshHeader(new ClassicsHeader(mContext));
        srfRefresh.setRefreshFooter(new ClassicsFooter(mContext));

        // Called after mAdapter is created, because it attaches the click listeners to the
        // adapter.
        setListener();

        // The check stops a second registration when initView runs again for a new view, since
        // EventBus rejects registering the same subscriber twice.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    private void setListener() {
        //下拉刷新
        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page one, and refreshFlag 1 makes updateUi clear the old
                // rows and finish the header.
                index = 1;
                refreshFlag = 1;
                initData();
            }
        });
        //上拉加载
        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request; showError steps it back when the
                // request fails.
                index += 1;
                refreshFlag = 2;
                initData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderAfterSale.DataBean bean = mList.get(position);

                // On the apply tab a tap opens the apply screen with the goods details; on the
                // other tabs it opens the after-sale detail screen.
                if (mFlag == 0) {
                    List<OrderAfterSale.DataBean.SpecBeanX> spec = bean.getSpec();
                    String normText = "";
                    if (spec != null && spec.size() > 0) {
                        for (int i = 0; i < spec.size(); i++) {
                            normText += spec.get(i).getTitle() + ":" + spec.get(i).getValue() + "　";
                        }
                    }

                    Intent intent = new Intent(getContext(), OrderDetailApplyAfterSaleActivity.class);
                    intent.putExtra("goodsId", bean.getGoods_id());
                    intent.putExtra("goodsImg",bean.getGoods_pic());
                    intent.putExtra("goodsTitle",bean.getGoods_title());
                    intent.putExtra("goodsNormTxt",normText);
                    intent.putExtra("goodsNormIndexs", bean.getIndexs());
                    intent.putExtra("order_sn", bean.getOrder_sn());
                    intent.putExtra("pay_money", bean.getTotal_price());
                    intent.putExtra("express_fee", bean.getFreight_price());
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(mContext, OrderAfterSaleDetailActivity.class);
                    // The other tabs pass only the id of the item's after-sale record.
                    intent.putExtra("oa_id", mList.get(position).getAfterSale().getId());
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_btn child is handled, and only on the apply tab, where it opens the
                // same apply screen as tapping the whole item.
                switch (view.getId()) {
                    case R.id.tv_btn:
                        if(mFlag == 0){
                            OrderAfterSale.DataBean bean = mList.get(position);

                            if (mFlag == 0) {
                                List<OrderAfterSale.DataBean.SpecBeanX> spec = bean.getSpec();
                                String normText = "";
                                if (spec != null && spec.size() > 0) {
                                    for (int i = 0; i < spec.size(); i++) {
                                        normText += spec.get(i).getTitle() + ":" + spec.get(i).getValue() + "　";
                                    }
                                }

                                Intent intent = new Intent(getContext(), OrderDetailApplyAfterSaleActivity.class);
                                intent.putExtra("goodsId", bean.getGoods_id());
                                intent.putExtra("goodsImg",bean.getGoods_pic());
                                intent.putExtra("goodsTitle",bean.getGoods_title());
                                intent.putExtra("goodsNormTxt",normText);
                                intent.putExtra("goodsNormIndexs", bean.getIndexs());
                                intent.putExtra("order_sn", bean.getOrder_sn());
                                intent.putExtra("pay_money", bean.getTotal_price());
                                intent.putExtra("express_fee", bean.getFreight_price());
                                startActivity(intent);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        String token = SPUtils.getStr(getContext(), "token", "");
        // The first argument 1 is the request code that response checks to send the reply to
        // updateUi.
        mPresenter.shopOrderApplyAfterSaleList(1, token, index, mType, mOrderSn);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.toastShortMessage(errorMsg);
        if (AppUtil.finishFailedLoad(srfRefresh, refreshFlag)) {
            index--;
        }
        // Clearing the flag after a failure means a later reply is handled as neither a refresh
        // nor a load-more.
        refreshFlag = 0;
    }

    @Override
    public void response(int method, BaseBean baseBean) {
        // Replies to any other request code are ignored.
        if (method == 1) {
            Object data = baseBean.getData();
            // getData is typed Object, so the reply is written back to JSON and parsed as
            // OrderAfterSale to get typed items.
            String json = new Gson().toJson(data);
            updateUi(new Gson().fromJson(json, OrderAfterSale.class).getData());
        }
    }

    private void updateUi(List<OrderAfterSale.DataBean> list) {
        // On a refresh the old rows are dropped before the new page is added, and the header is
        // finished even when the page is empty.
        if (refreshFlag == 1) {
            srfRefresh.finishRefresh();
            mList.clear();
        }
        // An empty reply on page one shows the empty view; on a later page it tells the footer
        // that there is no more data.
        if (list.size() == 0) {
            if (index == 1) {
                View emptyView = AppUtil.getEmptyView3(MyApplication.getContext(), rcvContent, R.mipmap.t_common_no_fans, "暂无数据~");
                mAdapter.setEmptyView(emptyView);
                mAdapter.notifyDataSetChanged();
            } else {
                srfRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            // Only a load-more reply finishes the footer here; the empty-page case finishes it
            // with the no-more-data state instead.
            if (refreshFlag == 2) {
                srfRefresh.finishLoadMore();
            }
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
        refreshFlag = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(String event){
        // The event string must match exactly, and other String events are ignored; a match
        // reloads from page one the same way pull-to-refresh does.
        if ("order_after_sale_update".equals(event)) {
            index = 1;
            refreshFlag = 1;
            initData();
            LogUtil.d("刷新界面------");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering when the view is destroyed pairs with the registration in initView, so
        // events stop reaching a fragment that has no views.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}

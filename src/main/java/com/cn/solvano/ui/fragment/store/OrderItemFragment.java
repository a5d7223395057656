/*
 * Shows one tab of the store's order list as a paged RecyclerView and drives the actions on each
 * order. Every request goes through StorePresenter with a numeric tag, and response or showError
 * handles the reply according to that tag. The list request uses index as the page and refreshFlag
 * to know whether a reload or a load-more is waiting. Taps open a detail screen chosen by order
 * status, while cancel, refund and confirm-receipt go through a confirm dialog first. Payment
 * fetches pay parameters, hands them to the WeChat SDK, and reloads page 1 when the SDK result
 * arrives as a WxEvent over EventBus.
 */
package com.cn.solvano.ui.fragment.store;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TOrderListRcv1Adapter;
import com.cn.solvano.bean.store.OrderListBean;
import com.cn.solvano.bean.store.OrderWxInfo2;
import com.cn.solvano.event.WxEvent;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.store.OrderApplyAfterSaleListActivity;
import com.cn.solvano.ui.activity.store.OrderDetailApplyPayback2Activity;
import com.cn.solvano.ui.activity.store.OrderDetailCancelActivity;
import com.cn.solvano.ui.activity.store.OrderDetailDoneActivity;
import com.cn.solvano.ui.activity.store.OrderDetailWaitDeliverActivity;
import com.cn.solvano.ui.activity.store.OrderDetailWaitPayActivity;
import com.cn.solvano.ui.activity.store.OrderDetailWaitReceiveActivity;
import com.cn.solvano.ui.activity.store.OrderWaitCommentsActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseFragment;
import com.cn.solvano.ui.dialog.basedialog.BaseDialog;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderItemFragment extends BaseFragment<StorePresenter> implements IMeView {

    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;

    /**
     * List filter taken from the "flag" argument and sent unchanged with every list request.
     */
    private int mFlag;
    /**
     * Page number of the most recent list request, counted from 1; reset to 1 before every full
     * reload.
     */
    private int index;
    /**
     * Which kind of load is waiting: 1 for a reload of page 1, 2 for a load-more, 0 when none;
     * showError and showOrderList read it to finish the right indicator.
     */
    private int refreshFlag;
    /**
     * Rows shown by mAdapter, which is built from this list. Page-1 replies clear it and later
     * pages are appended, each change followed by notifyDataSetChanged. Click handlers index into
     * it by adapter position.
     */
    List<OrderListBean.DataBean> mList;
    TOrderListRcv1Adapter mAdapter;

    /**
     * Creates the fragment for one order tab. initView reads the flag back from these arguments,
     * so the fragment needs to be made here.
     */
    public static OrderItemFragment getInstance(int flag) {
        OrderItemFragment itemFragment = new OrderItemFragment();
        Bundle bun = new Bundle();
        bun.putInt("flag", flag);
        itemFragment.setArguments(bun);
        return itemFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on every resume but only once, because registering the same subscriber twice
        // makes EventBus throw. It stays registered until onDestroyView, so a WxEvent posted while
        // the payment app is in front still reaches wxPayCallback.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_order_item;
    }

    @Override
    protected void initView() {
        index = 1;
        mFlag = getArguments().getInt("flag");
        mList = new ArrayList<>();
        rcvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TOrderListRcv1Adapter(mList);
        rcvContent.setAdapter(mAdapter);
        srfRefresh.setRefreshHeader(new ClassicsHeader(mContext));
        srfRefresh.setRefreshFooter(new ClassicsFooter(mContext));
        // Listeners are attached only after mAdapter exists, because setListener registers click
        // handlers on it.
        setListener();
    }

    private void setListener() {
        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull refresh restarts at page 1; the rows are cleared only when the page-1 reply
                // arrives in showOrderList.
                index = 1;
                refreshFlag = 1;
                initData();
            }
        });
        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page, and the result is appended. A failed request steps index
                // back (showError), so the next load-more asks for the same page.
                index += 1;
                refreshFlag = 2;
                initData();
            }
        });
        // The adapter calls cancelOrder to ask for a reload. The list restarts from page 1, and
        // the position and order number passed in are not used.
        mAdapter.setmListener(new TOrderListRcv1Adapter.ICountDownEndListener() {
            @Override
            public void cancelOrder(int postion, String orderSn) {
                index = 1;
                refreshFlag = 1;
                initData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The order's status picks the detail screen, and each screen gets the order
                // number as "order_sn". A status outside 0 to 6 opens nothing.
                switch (mList.get(position).getStatus()) {
                    case 0:
                        //待付款
                        Intent intent = new Intent(mContext, OrderDetailWaitPayActivity.class);
                        intent.putExtra("order_sn", mList.get(position).getOrder_sn());
                        startActivity(intent);
                        break;
                    case 1:
                        //待卖家发货
                        intent = new Intent(mContext, OrderDetailWaitDeliverActivity.class);
                        intent.putExtra("order_sn", mList.get(position).getOrder_sn());
                        startActivity(intent);
                        break;
                    case 2:
                        //待收货
                        intent = new Intent(mContext, OrderDetailWaitReceiveActivity.class);
                        intent.putExtra("order_sn", mList.get(position).getOrder_sn());
                        startActivity(intent);
                        break;
                    case 3:
                        //已完成
                        intent = new Intent(mContext, OrderDetailDoneActivity.class);
                        intent.putExtra("order_sn", mList.get(position).getOrder_sn());
                        startActivity(intent);
                        break;
                    case 4:
                        //已取消
                        intent = new Intent(mContext, OrderDetailCancelActivity.class);
                        intent.putExtra("order_sn", mList.get(position).getOrder_sn());
                        startActivity(intent);
                        break;
                    case 5:
                    case 6:
                        //退款中、已退款
                        intent = new Intent(mContext, OrderDetailApplyPayback2Activity.class);
                        intent.putExtra("order_sn", mList.get(position).getOrder_sn());
                        startActivity(intent);
                        break;
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String token = SPUtils.getStr(getContext(), "token", "");
                OrderListBean.DataBean bean = mList.get(position);
                // Stores the tapped row so doPay can look up its order number.
                mCurPos = position;
                switch (view.getId()) {
                    case R.id.rl_pay:
                        //支付
                        if (!mPayClick) {
                            mPayClick = true;
                            doPay();
                        } else {
                            ToastUtil.toastShortMessage("请不要重复点击~");
                        }
                        break;
                    case R.id.tv_cancel:
                        //取消订单
                        showOurDialog(2, bean);
                        break;
                    case R.id.tv_confirm:
                        //确认收货
                        showOurDialog(5, bean);
                        break;
                    case R.id.tv_recevie_payback:
                        //申请退款
                        showOurDialog(3, bean);
                        break;
                    case R.id.tv_apply_payback:
                        //申请售后、申请详情: a done order's after-sale records, a refund's detail
                        if (bean.getStatus() == 3) {
                            Intent intent = new Intent(mContext, OrderApplyAfterSaleListActivity.class);
                            intent.putExtra("orderSn", bean.getOrder_sn());
                            startActivity(intent);
                        } else if (bean.getStatus() == 5 || bean.getStatus() == 6) {
                            Intent intent = new Intent(mContext, OrderDetailApplyPayback2Activity.class);
                            intent.putExtra("order_sn", bean.getOrder_sn());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Opens a confirm dialog for one order action. The action number chooses the prompt text and
     * the presenter call made on OK, and it is passed to that call as its tag so response(action,
     * ...) handles the reply. Any other number leaves the layout's text, and OK then only closes
     * the dialog.
     */
    private void showOurDialog(int action, OrderListBean.DataBean bean) {
        BaseDialog mBaseDialog = new BaseDialog.Builder(getContext(), R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_common_tips1)
                .setWidthAndHeight(234, 143)
                .addDefaultAnimation()
                .show();
        TextView tv_txt1 = mBaseDialog.getView(R.id.tv_txt1);
        switch (action) {
            case 2:
                //取消订单
                tv_txt1.setText("您确定要取消此订单？");
                break;
            case 3:
                //申请退款
                tv_txt1.setText("您确定要申请退款？");
                break;
            case 5:
                //确认收货
                tv_txt1.setText("您是否确定收到此订单商品？");
                break;
        }
        mBaseDialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();
            }
        });
        mBaseDialog.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, and the token is read at the
                // moment of confirming.
                mBaseDialog.dismiss();
                String token = SPUtils.getStr(getContext(), "token", "");
                switch (action) {
                    case 2:
                        //取消订单
                        mPresenter.shopOrderCancel(2, token, bean.getOrder_sn());
                        break;
                    case 3:
                        //申请退款
                        mPresenter.shopOrderApplyRefund(3, token, bean.getOrder_sn());
                        break;
                    case 5:
                        //确认收货
                        mPresenter.shopOrderConfirmGoods(5, token, bean.getOrder_sn());
                        break;
                }
            }
        });
    }

    private boolean mPayClick;
    private int mCurPos;

    /**
     * Sets up wxApi before the pay-parameters request, so it is ready when response case 4 calls
     * wxPay. The order comes from mCurPos, the row last tapped, and tag 4 routes the reply to
     * response.
     */
    private void doPay() {
        wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
        String orderSn = mList.get(mCurPos).getOrder_sn();
        String token = SPUtils.getStr(mContext, "token", "");
        mPresenter.shopOrderPay(4, "weixin", orderSn, token);
    }

    /**
     * Requests the page held in index for this tab's mFlag under tag 1. Callers set index and
     * refreshFlag first, and the reply lands in showOrderList.
     */
    @Override
    protected void initData() {
        String token = SPUtils.getStr(getContext(), "token", "");
        mPresenter.shopOrderList(1, token, mFlag, index);
    }

    /**
     * Handles the failure of any tagged request. Clearing mPayClick lets the pay button work
     * again. finishFailedLoad gets the pending refreshFlag, and when it returns true the page
     * steps back: a load-more that moved index from 2 to 3 and fails leaves index at 2.
     */
    @Override
    public void showError(String msg) {
        ToastUtil.toastShortMessage(msg);
        if (mPayClick) {
            mPayClick = false;
        }
        if (AppUtil.finishFailedLoad(srfRefresh, refreshFlag)) {
            index--;
        }
        refreshFlag = 0;
    }

    /**
     * Dispatches a successful reply by the tag given with its request. After a cancel or a refund
     * the list reloads from page 1, so the order shows its new status.
     */
    @Override
    public void response(int action, BaseBean bean) {
        switch (action) {
            case 1:
                //订单列表
                showOrderList(bean);
                break;
            case 2:
                //取消订单
                ToastUtil.toastShortMessage("取消订单成功");
                index = 1;
                refreshFlag = 1;
                initData();
                break;
            case 3:
                //申请退款
                ToastUtil.toastShortMessage("申请退款成功，您支付金额将原路返回~");
                index = 1;
                refreshFlag = 1;
                initData();
                break;
            case 4:
                //去支付
                mPayClick = false;
                // getData returns a plain object. Writing it back to JSON and parsing it as
                // OrderWxInfo2 turns it into typed pay parameters.
                Object data = bean.getData();
                String json = new Gson().toJson(data);
                OrderWxInfo2 wxInfo2 = new Gson().fromJson(json, OrderWxInfo2.class);
                wxPay(wxInfo2);
                break;
            case 5:
                //确认收货
                ToastUtil.toastShortMessage("确认收货成功");
                // After receipt is confirmed, the order-comments screen opens and the hosting
                // activity closes, so this tab is not reloaded.
                startActivity(new Intent(getContext(), OrderWaitCommentsActivity.class));
                getActivity().finish();
                break;
        }
    }

    /**
     * SDK handle created in doPay and used by wxPay.
     */
    private IWXAPI wxApi;

    /**
     * Copies the server's pay parameters field by field into a PayReq and hands it to the SDK. Any
     * exception, for example from a null orderWxInfo, is caught and printed, so a failed send
     * shows the user no message.
     */
    private void wxPay(OrderWxInfo2 orderWxInfo) {
        PayReq payReq = new PayReq();
        //应用ID
        try {
            payReq.appId = orderWxInfo.getAppid();
            //商户号
            payReq.partnerId = orderWxInfo.getPartnerid();
            //预支付交易会话ID
            payReq.prepayId = orderWxInfo.getPrepayid();
            //随机字符串
            payReq.nonceStr = orderWxInfo.getNoncestr();
            //时间戳
            payReq.timeStamp = orderWxInfo.getTimestamp();
            //扩展字段
            payReq.packageValue = orderWxInfo.getPackageX();
            //验签
            payReq.sign = orderWxInfo.getSign();
            // sendReq only reports whether the request was handed over; the payment result arrives
            // later as a WxEvent.
            boolean sent = wxApi.sendReq(payReq);
            Log.d("zero", "微信支付suc: " + sent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the payment result on the main thread. Success reloads page 1 so the paid order
     * moves to its next status. Error and cancel only show a toast, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayCallback(WxEvent wxEvent) {
        int errCode = wxEvent.getCode();
        //errCode   {BaseResp.ErrCode.ERR_COMM错误，BaseResp.ErrCode.ERR_OK支付成功，BaseResp.ErrCode.ERR_USER_CANCEL取消}
        switch (errCode) {
            case 0:
                //支付成功
                ToastUtil.toastShortMessage("支付成功");
                index = 1;
                refreshFlag = 1;
                initData();
                break;
            case -1:
                //错误
                ToastUtil.toastShortMessage("连接错误，请售后重试");
                break;
            case -2:
                //取消
                ToastUtil.toastShortMessage("您取消了支付");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销事件
        if (EventBus.getDefault().isRegistered(this)) {
            // Pairs the registration done in onResume, so the fragment stops receiving events once
            // its view is gone.
            EventBus.getDefault().unregister(this);
        }
    }

    int count = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(Integer code) {
        // Any Integer posted on EventBus reaches this subscriber; only 200 triggers a reload from
        // page 1, and other values are ignored.
        if (code == 200) {
            index = 1;
            refreshFlag = 1;
            initData();
        }
    }

    /**
     * 显示订单列表
     *
     * @param bean
     */
    private void showOrderList(BaseBean bean) {
        // A page-1 response replaces the rows, even when two refreshes were under way and the
        // first reply already set refreshFlag back to 0. A later page is appended. refreshFlag
        // goes back to 0 once the page is shown, so a later failure of another request steps no
        // page back.
        if (index == 1) {
            srfRefresh.finishRefresh();
            mList.clear();
        }
        Object data = bean.getData();
        String json = new Gson().toJson(data);
        OrderListBean orderList = new Gson().fromJson(json, OrderListBean.class);
        List<OrderListBean.DataBean> list_order = orderList.getData();
        // An empty page 1 shows the empty view. An empty later page marks the footer as having no
        // more data, so load-more stops.
        if (list_order.size() == 0) {
            if (index == 1) {
                View noLoadView = AppUtil.getEmptyView3(MyApplication.getContext(), rcvContent, R.mipmap.t_common_no_fans, "暂无订单~");
                mAdapter.setEmptyView(noLoadView);
                mAdapter.notifyDataSetChanged();
            } else {
                srfRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            // Only a load-more has a footer to finish; for a page-1 reply the refresh was already
            // finished above.
            if (refreshFlag == 2) {
                srfRefresh.finishLoadMore();
            }
            mList.addAll(list_order);
            mAdapter.notifyDataSetChanged();
        }
        refreshFlag = 0;
    }
}

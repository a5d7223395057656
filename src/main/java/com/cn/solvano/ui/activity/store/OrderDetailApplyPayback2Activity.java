/*
 * Loads one order by its order number and fills a detail page with the receiver's address, the
 * order's goods list and its order, payment and refund times. initView reads order_sn and attaches
 * the adapter to mList. initData sends the request with the saved token, and the presenter's reply
 * comes back through response. For flag 1 the reply data is converted to an OrderDetail and handed
 * to updateUI, which fills the list and calls updateAddr before setting the text fields.
 */
package com.cn.solvano.ui.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TOrderDetailApplyPaybackRcvAdapter;
import com.cn.solvano.bean.store.OrderDetail;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.GsonUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款2
 */
public class OrderDetailApplyPayback2Activity extends BaseActivity<StorePresenter> implements IMeView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.iv_loc)
    ImageView ivLoc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_txt1)
    TextView tvTxt1;
    @BindView(R.id.rl_up)
    LinearLayout rlUp;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_order_apply_time)
    TextView tvOrderApplyTime;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.tv_no_addr)
    TextView tvNoAddr;
    @BindView(R.id.rcv_goods)
    RecyclerView rcvGoods;
    @BindView(R.id.tv_txt2)
    TextView tvTxt2;
    /**
     * Order number from the launching Intent, passed unchanged to the detail request.
     */
    private String mOrderSn;

    private OrderDetail mBean;

    /**
     * The adapter is built over mList itself, so goods are shown by changing mList and calling
     * notifyDataSetChanged rather than by giving the adapter a new list.
     */
    TOrderDetailApplyPaybackRcvAdapter mAdapter;
    List<OrderDetail.OrderBean.GoodsBean> mList;
    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_order_detail_apply_payback2;
    }

    @Override
    protected void initView() {
        tvTitle.setText("订单详情");
        mOrderSn = getIntent().getStringExtra("order_sn");
        mList = new ArrayList<>();
        rcvGoods.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TOrderDetailApplyPaybackRcvAdapter(mList);
        rcvGoods.setAdapter(mAdapter);
        setListener();
    }

    @Override
    protected void initData() {
        // The token falls back to an empty string when none is stored; the 1 passed next is the
        // flag that response matches.
        String token = SPUtils.getStr(this, "token", "");
        mPresenter.shopOrderDetail(1, token, mOrderSn);
    }
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showError(String error) {
        ToastUtil.toastShortMessage(error);
    }

    @Override
    public void response(int flag, BaseBean bean) {
        switch (flag){
            case 1:
                // getData is typed Object, so the payload is written back to JSON with Gson and
                // parsed again into OrderDetail to get typed fields.
                Object data = bean.getData();
                //进行解析，
                Gson gson = new Gson();
                String json = gson.toJson(data);
                OrderDetail orderDetail = GsonUtil.parseJsonToBean(json, OrderDetail.class);
                updateUI(orderDetail);
                break;

                default:
                    break;
        }
    }
    private void updateUI(OrderDetail orderDetail){
        // Keeps the whole parsed result in mBean; every line after this reads through orderBean,
        // which must be non-null.
        mBean = orderDetail;
        OrderDetail.OrderBean orderBean = orderDetail.getOrder();

        orderBean.getStatus();
        List<OrderDetail.OrderBean.GoodsBean> goods = orderBean.getGoods();
        // Goods are appended to whatever mList already holds, and then the adapter is told the
        // whole data set changed.
        mList.addAll(goods);
        mAdapter.notifyDataSetChanged();
        // The address is filled before the order fields; an order without an address shows
        // 暂无收货地址 instead.
        updateAddr(orderDetail.getOrder());
        //订单信息的显示、

        tvOrderSn.setText("订单编号：" + orderBean.getOrder_sn());
        // The times arrive already formatted as *_str fields and are shown as sent, with no
        // parsing here.
        tvOrderTime.setText("下单时间：" + orderBean.getCreate_time_str());
        tvOrderPayType.setText("支付方式：" + orderBean.getPay_type_str());
        tvOrderPayTime.setText("支付时间：" + orderBean.getPay_time_str());
        tvOrderApplyTime.setText("申请退款时间：" + orderBean.getRefund_time_str());
    }


    /**
     * Name and phone are set before the address check, so they appear even when the order has no
     * address object.
     */
    private void updateAddr(OrderDetail.OrderBean order){
        tvName.setText(order.getReceive_name());
        tvPhone.setText(order.getReceive_mobile());
        if (order.getAddress() == null) {
            tvNoAddr.setVisibility(View.VISIBLE);
            return;
        }
        StringBuilder addr = new StringBuilder();
        addr.append(order.getAddress().getProvince());
        addr.append("　");
        addr.append(order.getAddress().getCity());
        addr.append("　");
        addr.append(order.getAddress().getArea());
        addr.append("　");
        addr.append(order.getAddress().getAddress());
        tvAddr.setText(addr);
    }

    private void setListener() {

    }
}

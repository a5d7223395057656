package com.cn.solvano.ui.activity.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TOrderDetailWaitReceiveRcvAdapter;
import com.cn.solvano.bean.store.OrderDetail;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.dialog.basedialog.BaseDialog;
import com.cn.solvano.util.CalculateUtil;
import com.cn.solvano.util.GsonUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情-待收货: address, goods, totals, order and express info; 确认收货, and 申请退款 while the
 * order's pay_status is 0 (the same rule as the order list row).
 */
public class OrderDetailWaitReceiveActivity extends BaseActivity<StorePresenter> implements IMeView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.rcv_goods)
    RecyclerView rcvGoods;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.tv_order_deliver_time)
    TextView tvOrderDeliverTime;
    @BindView(R.id.tv_order_express_cop)
    TextView tvOrderExpressCop;
    @BindView(R.id.tv_order_express_num)
    TextView tvOrderExpressNum;
    @BindView(R.id.tv_payback)
    TextView tvPayback;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private String mOrderSn;
    private List<OrderDetail.OrderBean.GoodsBean> mList;
    private TOrderDetailWaitReceiveRcvAdapter mAdapter;

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_order_detail_wait_receive;
    }

    @Override
    protected void initView() {
        tvTitle.setText("订单详情");
        mOrderSn = getIntent().getStringExtra("order_sn");
        mList = new ArrayList<>();
        rcvGoods.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TOrderDetailWaitReceiveRcvAdapter(mList);
        rcvGoods.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        String token = SPUtils.getStr(this, "token", "");
        mPresenter.shopOrderDetail(1, token, mOrderSn);
    }

    @OnClick({R.id.rl_back, R.id.tv_payback, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_payback:
                showOurDialog(3);
                break;
            case R.id.tv_confirm:
                showOurDialog(2);
                break;
        }
    }

    /**
     * action is also the request flag: 2 confirms receipt, 3 asks for a refund.
     */
    private void showOurDialog(final int action) {
        final BaseDialog mBaseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_common_tips1)
                .setWidthAndHeight(234, 143)
                .addDefaultAnimation()
                .show();
        TextView tv_txt1 = mBaseDialog.getView(R.id.tv_txt1);
        tv_txt1.setText(action == 2 ? "您是否确定收到此订单商品？" : "您确定要申请退款？");
        mBaseDialog.setOnClickListener(R.id.tv_cancel, v -> mBaseDialog.dismiss());
        mBaseDialog.setOnClickListener(R.id.tv_ok, v -> {
            mBaseDialog.dismiss();
            String token = SPUtils.getStr(OrderDetailWaitReceiveActivity.this, "token", "");
            if (action == 2) {
                mPresenter.shopOrderConfirmGoods(2, token, mOrderSn);
            } else {
                mPresenter.shopOrderApplyRefund(3, token, mOrderSn);
            }
        });
    }

    @Override
    public void showError(String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void response(int flag, BaseBean bean) {
        switch (flag) {
            case 1:
                OrderDetail detail = GsonUtil.parseJsonToBean(new Gson().toJson(bean.getData()), OrderDetail.class);
                updateUI(detail.getOrder());
                break;
            case 2:
                // As from the order list: the order lists reload, and the goods go on to review.
                ToastUtil.toastShortMessage("确认收货成功");
                EventBus.getDefault().post(200);
                startActivity(new Intent(this, OrderWaitCommentsActivity.class));
                finish();
                break;
            case 3:
                ToastUtil.toastShortMessage("申请退款成功，您支付金额将原路返回~");
                EventBus.getDefault().post(200);
                finish();
                break;
        }
    }

    private void updateUI(OrderDetail.OrderBean order) {
        mList.clear();
        mList.addAll(order.getGoods());
        mAdapter.notifyDataSetChanged();
        tvNum.setText("共" + order.getBuy_goods_num() + "件");
        tvExpressPrice.setText(order.getFreight_price().equals("0.00") ? "(免运费)" : "(含运费" + order.getFreight_price() + ")");
        tvTotalPrice.setText(String.format("%.2f", CalculateUtil.add(Double.valueOf(order.getOrder_price()), Double.valueOf(order.getFreight_price()))));

        tvName.setText(order.getReceive_name());
        tvPhone.setText(order.getReceive_mobile());
        OrderDetail.OrderBean.AddressBean address = order.getAddress();
        if (address != null) {
            tvAddr.setText(address.getProvince() + "　" + address.getCity() + "　" + address.getArea() + "　" + address.getAddress());
        }

        tvOrderSn.setText("订单编号：" + order.getOrder_sn());
        tvOrderTime.setText("下单时间：" + order.getCreate_time_str());
        tvOrderPayTime.setText("支付时间：" + order.getPay_time_str());
        tvOrderPayType.setText("支付方式：" + order.getPay_type_str());
        tvOrderDeliverTime.setText("发货时间：" + order.getDeliver_time_str());
        tvOrderExpressCop.setText("物流公司：" + (TextUtils.isEmpty(order.getExpress_name()) ? "平台未填写" : order.getExpress_name()));
        tvOrderExpressNum.setText("快递单号：" + (TextUtils.isEmpty(order.getExpress_number()) ? "平台未填写" : order.getExpress_number()));
        tvPayback.setVisibility(order.getPay_status() == 0 ? View.VISIBLE : View.GONE);
    }
}

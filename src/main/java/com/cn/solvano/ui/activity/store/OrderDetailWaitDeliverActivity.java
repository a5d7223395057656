/*
 * Shows the detail of one shop order that is waiting to ship and lets the user ask for a refund on
 * it. initView reads the order number from the "order_sn" intent extra and wires an empty goods
 * list to the adapter. initData then asks the presenter for the detail as request type 1. response
 * parses that reply and fills the views through updateUI and updateAddr. The refund text opens a
 * confirm dialog whose OK button sends request type 2, and that reply shows a toast, posts 200 on
 * the EventBus and closes the screen.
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
import com.cn.solvano.adapter.store.TOrderDetailWaitDeliverRcvAdapter;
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

// 订单详情-待出货
public class OrderDetailWaitDeliverActivity extends BaseActivity<StorePresenter> implements IMeView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_txt1)
    TextView tvTxt1;
    @BindView(R.id.tv_txt2)
    TextView tvTxt2;
    @BindView(R.id.rl_up)
    LinearLayout rlUp;
    @BindView(R.id.iv_loc)
    ImageView ivLoc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.rcv_goods)
    RecyclerView rcvGoods;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.tv_payback)
    TextView tvPayback;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;


    /**
     * Order number from the intent extra; both the detail request and the refund request use it.
     */
    private String mOrderSn;
    /**
     * Backing list shared with mAdapter: updateUI adds into this same object and then notifies the
     * adapter, so it must not be replaced by a new list.
     */
    List<OrderDetail.OrderBean.GoodsBean> mList;
    TOrderDetailWaitDeliverRcvAdapter mAdapter;
    /**
     * Last parsed detail, stored by updateUI.
     */
    private OrderDetail mBean;

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_order_detail_wait_deliver;
    }

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("订单详情");
        mOrderSn = getIntent().getStringExtra("order_sn");
        mList = new ArrayList<>();
        rcvGoods.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TOrderDetailWaitDeliverRcvAdapter(mList);
        rcvGoods.setAdapter(mAdapter);
    }


    /**
     * Shows a 234 by 143 confirm dialog; cancel only dismisses it, while OK dismisses it and sends
     * the refund request as type 2, which the case 2 branch of response handles.
     */
    private void showOurDialog(int pos) {
        final BaseDialog mBaseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_common_tips1)
                .setWidthAndHeight(234, 143)
                .addDefaultAnimation()
                .show();

        TextView tv_txt1 = mBaseDialog.getView(R.id.tv_txt1);
        tv_txt1.setText("您确定要申请退款吗？");

        mBaseDialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBaseDialog.dismiss();
            }
        });
        mBaseDialog.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request is sent, so it is already gone when
                // the reply arrives.
                mBaseDialog.dismiss();

                // 申请退款
                String token = SPUtils.getStr(OrderDetailWaitDeliverActivity.this, "token", "");
                // The refund targets this screen's order, so it needs no detail loaded first.
                mPresenter.shopOrderApplyRefund(2, token, mOrderSn);
            }
        });


    }

    @Override
    protected void initData() {
        String token = SPUtils.getStr(this, "token", "");
        // Request type 1 comes back to the case 1 branch of response.
        mPresenter.shopOrderDetail(1, token, mOrderSn);
    }

    @OnClick({R.id.rl_back, R.id.tv_payback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_payback:
                // The refund is asked for this screen's order (mOrderSn).
                showOurDialog(0);

                break;
        }
    }

    @Override
    public void showError(String message) {
        ToastUtil.toastShortMessage(message);
    }

    @Override
    public void response(int type, BaseBean bean) {
        switch (type) {
            case 1:
                // 订单详情
                Object data = bean.getData();
                // getData returns a plain Object, so it is turned back into JSON with Gson and
                // parsed again as OrderDetail.
                OrderDetail orderDetail = GsonUtil.parseJsonToBean(new Gson().toJson(data), OrderDetail.class);
                updateUI(orderDetail);
                break;
            case 2:
                // 申请退款
                ToastUtil.toastShortMessage("申请退款成功");
                // Posts the integer 200 so EventBus subscribers can react to the refund before
                // this screen closes.
                EventBus.getDefault().post(200);
                finish();
                break;
        }
    }

    private void updateUI(OrderDetail orderDetail) {
        // Fills the goods list, the count, the price line, the address and the order fields from
        // the parsed order.
        mBean = orderDetail;
        OrderDetail.OrderBean orderBean = orderDetail.getOrder();
        // 订单状态
        orderBean.getStatus();
        mList.addAll(orderBean.getGoods());
        mAdapter.notifyDataSetChanged();
        // 共x件
        tvNum.setText("共" + orderBean.getBuy_goods_num() + "件");
        // 运费（含）
        tvExpressPrice.setText(orderBean.getFreight_price().equals("0.00") ? "(免运费)" : "(含运费" + orderBean.getFreight_price() + ")");
        // 计算实付总价，商品总价+运费
        String totalPrice = String.format("%.2f", CalculateUtil.add(Double.valueOf(orderBean.getOrder_price()), Double.valueOf(orderBean.getFreight_price())));
        // String.format with %.2f keeps two decimals, so a sum of 107.9 shows as "107.90"; because
        // no locale is passed, the default locale sets the decimal mark.
        tvTotalPrice.setText(totalPrice);
        // The same order bean is handed on for the receiver block.
        updateAddr(orderDetail.getOrder());

        tvOrderSn.setText("订单编号：" + orderBean.getOrder_sn());
        tvOrderTime.setText("下单时间：" + orderBean.getCreate_time_str());
        tvOrderPayTime.setText("支付时间：" + orderBean.getPay_time_str());
        tvOrderPayType.setText("支付方式：" + orderBean.getPay_type_str());
    }

    private void updateAddr(OrderDetail.OrderBean bean) {
        // Name and phone are set even when there is no address object; the early return then
        // leaves tvAddr with whatever it held before.
        tvName.setText(bean.getReceive_name());
        tvPhone.setText(bean.getReceive_mobile());
        if (bean.getAddress() == null) {
            return;
        }
        StringBuilder addr = new StringBuilder();
        // The address parts are joined with full-width spaces; null parts show as the text "null".
        addr.append(bean.getAddress().getProvince())
                .append("　")
                .append(bean.getAddress().getCity())
                .append("　")
                .append(bean.getAddress().getArea())
                .append("　")
                .append(bean.getAddress().getAddress());
        tvAddr.setText(addr);
    }
}

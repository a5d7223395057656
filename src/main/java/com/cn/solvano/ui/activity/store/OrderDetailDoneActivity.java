/*
 * Shows an order's details together with payment, delivery and express information. initView reads
 * the order number from the intent and wires the goods list to its adapter. initData requests the
 * detail as request 1, and response parses the reply into OrderDetail for updateUI. updateUI fills
 * the rows, passes the pay status to the adapter, and fills the receiver block and the order
 * fields. Two row buttons lead onward: one opens the after-sale list unless the row's status
 * blocks it, and the other opens the comment screen with the goods data and spec text. Each of
 * them closes this screen.
 */
package com.cn.solvano.ui.activity.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TOrderDetailDoneRcvAdapter;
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

public class OrderDetailDoneActivity extends BaseActivity<StorePresenter> implements IMeView {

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
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;


    /**
     * Backing list shared with mAdapter; updateUI appends to it, and the click handler indexes it
     * by adapter position.
     */
    List<OrderDetail.OrderBean.GoodsBean> mList;
    TOrderDetailDoneRcvAdapter mAdapter;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_order_deliver_time)
    TextView tvOrderDeliverTime;
    @BindView(R.id.tv_order_express_cop)
    TextView tvOrderExpressCop;
    @BindView(R.id.tv_order_express_num)
    TextView tvOrderExpressNum;

    private String mOrderSn;
    private OrderDetail mBean;

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("订单详情");

        // Order number from the launching intent under order_sn; initData sends it as the detail
        // request key.
        mOrderSn = getIntent().getStringExtra("order_sn");

        mList = new ArrayList<>();

        rcvGoods.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TOrderDetailDoneRcvAdapter(mList);
        rcvGoods.setAdapter(mAdapter);

        setListener();
    }

    private void setListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderDetail.OrderBean.GoodsBean item = mList.get(position);
                List<OrderDetail.OrderBean.GoodsBean.SpecBean> spec = item.getSpec();

                StringBuilder sb = new StringBuilder();
                if(spec != null && spec.size() > 0){
                    for(int i = 0; i < spec.size(); i++){
                        sb.append(spec.get(i).getTitle()).append(":")
                                .append(spec.get(i).getValue()).append("　");
                    }
                }
                switch (view.getId()){
                    case R.id.tv_apply_after_pay:
                        // Row status 2 shows a toast and stops, status 4 stops silently, and any
                        // other status continues to the after-sale list.
                        if(item.getStatus() == 2){
                            ToastUtil.toastShortMessage("售后中订单不能再次申请~");
                            return;
                        }
                        if(item.getStatus() == 4){
                            return;
                        }
                        // The order number is taken from the goods row, not from mOrderSn.
                        String order_sn = item.getOrder_sn();
                        Intent intent = new Intent(OrderDetailDoneActivity.this, OrderApplyAfterSaleListActivity.class);
                        intent.putExtra("orderSn", order_sn);
                        startActivity(intent);
                        // This screen finishes right after the launch, so going back from the next
                        // screen does not return here.
                        finish();
                        break;
                    case R.id.tv_comments:
                        Intent intent1 = new Intent(OrderDetailDoneActivity.this, OrderPublishCommentsActivity.class);
                        intent1.putExtra("goodsId", item.getGoods_id());
                        intent1.putExtra("goodsImg", item.getGoods_pic());
                        intent1.putExtra("goodsTitle", item.getGoods_title());
                        // The spec text built above, which is empty when the row has no specs.
                        intent1.putExtra("goodsNormTxt", sb.toString());
                        intent1.putExtra("goodsNormIndexs", item.getIndexs());
                        intent1.putExtra("order_sn", item.getOrder_sn());
                        startActivity(intent1);
                        finish();
                        break;
                    default:break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_order_detail_done;
    }

    @Override
    protected void initData() {
        String token = SPUtils.getStr(this, "token", "");
        // Tagged 1 so that response can recognise the detail reply; mOrderSn must already be set
        // by initView.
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
    public void response(int requestType, BaseBean baseBean) {
        if(requestType == 1){
            Object data = baseBean.getData();
            // The untyped payload is serialized back to JSON and then parsed as OrderDetail.
            String json = new Gson().toJson(data);
            OrderDetail bean = GsonUtil.parseJsonToBean(json, OrderDetail.class);
            updateUI(bean);
        }
    }

    private void updateUI(OrderDetail bean) {
        mBean = bean;

        OrderDetail.OrderBean order = bean.getOrder();
        int status = order.getStatus();
        int pay_status = order.getPay_status();

        mList.addAll(order.getGoods());
        // The pay status is handed to the adapter before the notify, so the rows are bound with
        // the new value.
        mAdapter.setPayStatus(pay_status);
        mAdapter.notifyDataSetChanged();

        updateAddr(bean.getOrder());

        tvOrderSn.setText("订单编号：" + order.getOrder_sn()+"");
        tvOrderTime.setText("下单时间："+order.getCreate_time_str());
        tvOrderPayTime.setText("支付时间："+ order.getPay_time_str());
        tvOrderPayType.setText("支付方式："+ order.getPay_type_str());
        tvOrderDeliverTime.setText("发货时间："+ order.getDeliver_time_str());
        // An empty or null express name or number shows a fixed placeholder after the label
        // instead of leaving the label bare.
        if(!TextUtils.isEmpty(order.getExpress_name())) {
            tvOrderExpressCop.setText("物流公司：" + order.getExpress_name());
        }else tvOrderExpressCop.setText("物流公司：平台未填写");
        if(!TextUtils.isEmpty(order.getExpress_number())) {
            tvOrderExpressNum.setText("快递单号：" + order.getExpress_number());
        }else tvOrderExpressNum.setText("快递单号：平台未填写");
    }

    private void updateAddr(OrderDetail.OrderBean bean) {
        tvName.setText(bean.getReceive_name());
        tvPhone.setText(bean.getReceive_mobile());
        // Name and phone are already set, so they show even when no address object came back;
        // tvAddr then keeps its layout text.
        if (bean.getAddress() == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Address parts are joined with a full-width space.
        sb.append(bean.getAddress().getProvince()).append("　")
                .append(bean.getAddress().getCity()).append("　")
                .append(bean.getAddress().getArea()).append("　")
                .append(bean.getAddress().getAddress()).append("");
        tvAddr.setText(sb);
    }
}

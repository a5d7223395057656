/*
 * Shows one order's details on a screen with a bracketed reason line. initView reads the order
 * number from the launching intent and wires the goods list to its adapter. initData asks
 * StorePresenter for the order detail, tagged as request 1, and response turns that reply into an
 * OrderDetail for updateUI. updateUI fills the goods rows, the receiver block, the order number,
 * the order time, the pay type and the reason. Tapping a row's add-to-cart child sends that row's
 * goods id, spec indexes and quantity to the cart call, tagged as request 2.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TOrderDetailCancelRcvAdapter;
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

public class OrderDetailCancelActivity extends BaseActivity<StorePresenter> implements IMeView {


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
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;

    /**
     * Backing list shared with mAdapter, which is built over this same instance; updateUI appends
     * to it and then notifies the adapter, so swapping in a new list would leave the adapter
     * showing the old one.
     */
    List<OrderDetail.OrderBean.GoodsBean> mList;
    TOrderDetailCancelRcvAdapter mAdapter;

    private String mOrderSn;
    private OrderDetail mBean;

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("订单详情");

        // The caller passes the order number under the key order_sn; it is the only order input
        // initData sends to the detail request, and it is null if the extra was not supplied.
        mOrderSn = getIntent().getStringExtra("order_sn");

        mList = new ArrayList<>();

        rcvGoods.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TOrderDetailCancelRcvAdapter(mList);
        rcvGoods.setAdapter(mAdapter);

        setListener();
    }

    private void setListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly, which holds because the adapter was constructed
                // over mList.
                OrderDetail.OrderBean.GoodsBean item = mList.get(position);
                int good_id = item.getGoods_id();
                String indexs = item.getIndexs();
                int num = item.getGoods_num();
                switch (view.getId()){
                    case R.id.tv_add_shopcar:
                        //加入购物车
                        String token = SPUtils.getStr(OrderDetailCancelActivity.this, "token", "");
                        // Request type 2 tags the add-to-cart call; response only acts on type 1,
                        // so the cart reply changes nothing on this screen.
                        mPresenter.shopAddToCart(2, good_id, indexs, num, token);
                        break;
                    default:break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_order_detail_cancel;
    }

    @Override
    protected void initData() {
        String token = SPUtils.getStr(this, "token", "");
        // Tagged 1 so response can recognise the detail reply; this relies on initView having
        // already stored mOrderSn.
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
            // The payload arrives as an untyped object, so it is serialized back to JSON with Gson
            // and parsed again as OrderDetail.
            String json = new Gson().toJson(data);
            OrderDetail bean = GsonUtil.parseJsonToBean(json, OrderDetail.class);
            updateUI(bean);
        }
    }

    private void updateUI(OrderDetail bean) {
        mBean = bean;

        OrderDetail.OrderBean order = bean.getOrder();
        int status = order.getStatus();

        // Goods are appended to the existing rows rather than replacing them, and the adapter is
        // then told that the whole data set changed.
        mList.addAll(order.getGoods());
        mAdapter.notifyDataSetChanged();

        updateAddr(bean.getOrder());

        tvOrderSn.setText("订单编号：" + order.getOrder_sn()+"");
        tvOrderTime.setText("下单时间："+order.getCreate_time_str());
        tvOrderPayType.setText("支付方式："+ order.getPay_type_str());

        // The reason is trimmed and wrapped in parentheses; for example, " no stock " becomes "(no
        // stock)".
        String reason = order.getReason();
        String trim = reason.trim();
        StringBuilder sb = new StringBuilder();
        sb.append("(").append(trim).append(")");
        tvTxt2.setText(sb+"");
    }

    private void updateAddr(OrderDetail.OrderBean bean) {
        tvName.setText(bean.getReceive_name());
        tvPhone.setText(bean.getReceive_mobile());
        // Name and phone are set before this check, so they still show when the reply has no
        // address object, and tvAddr then keeps its layout text.
        if (bean.getAddress() == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Parts are joined with a full-width space.
        sb.append(bean.getAddress().getProvince()).append("　")
                .append(bean.getAddress().getCity()).append("　")
                .append(bean.getAddress().getArea()).append("　")
                .append(bean.getAddress().getAddress()).append("");
        tvAddr.setText(sb);
    }
}

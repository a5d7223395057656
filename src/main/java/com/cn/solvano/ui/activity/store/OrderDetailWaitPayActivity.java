/*
 * Shows one shop order fetched by its order number and lets the user pay for it or cancel it while
 * it waits for payment. initView reads the order_sn extra and sets up the goods list, and initData
 * asks the presenter for the order detail. response routes each result by its request code: 1
 * fills the screen through updateUI, 2 reports a cancel and 3 starts the pay request. The pay
 * click creates wxApi before asking for a pay order, so wxPay can only send after that click. The
 * payment result comes back later as a WxEvent on the default EventBus, which this activity joins
 * in initView and leaves in onDestroy.
 */
package com.cn.solvano.ui.activity.store;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TOrderDetailRcvAdapter;
import com.cn.solvano.bean.store.OrderDetail;
import com.cn.solvano.bean.store.OrderWxInfo2;
import com.cn.solvano.bean.store.StoreConfirmOrder;
import com.cn.solvano.event.WxEvent;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.dialog.basedialog.BaseDialog;
import com.cn.solvano.ui.help.StoreHelper;
import com.cn.solvano.util.CalculateUtil;
import com.cn.solvano.util.GsonUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情-待付款
 */
public class OrderDetailWaitPayActivity extends BaseActivity<StorePresenter> implements IMeView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.countdown_up)
    CountdownView countdownUp;
    @BindView(R.id.rl_up)
    RelativeLayout rlUp;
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
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.iv_cb_wx)
    ImageView ivCbWx;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.tv_ali)
    TextView tvAli;
    @BindView(R.id.iv_cb_ali)
    ImageView ivCbAli;
    @BindView(R.id.rl_ali)
    RelativeLayout rlAli;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_change_addr)
    TextView tvChangeAddr;
    @BindView(R.id.countdown)
    CountdownView countdown;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.ll_wait_pay)
    LinearLayout llWaitPay;
    @BindView(R.id.tv_apply_payback)
    TextView tvApplyPayback;
    @BindView(R.id.tv_buy_again)
    TextView tvBuyAgain;
    @BindView(R.id.ll_btns_others)
    LinearLayout llBtnsOthers;
    @BindView(R.id.tv_apply_after_pay)
    TextView tvApplyAfterPay;
    @BindView(R.id.tv_buy_again2)
    TextView tvBuyAgain2;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.ll_wait_comments)
    LinearLayout llWaitComments;
    @BindView(R.id.tv_recevie_payback)
    TextView tvReceviePayback;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_wait_receive)
    LinearLayout llWaitReceive;
    @BindView(R.id.tv_txt1)
    TextView tvTxt1;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_price_num)
    RelativeLayout rlPriceNum;
    /**
     * Order number taken from the "order_sn" extra, or null when the extra is absent. The detail,
     * pay and cancel requests all send it.
     */
    private String mOrderSn;
    private int mCurPos;
    /**
     * Last order detail shown by updateUI. doChangeAddr reads its address, so it stays null until
     * the first detail response arrives.
     */
    private OrderDetail mBean;
    /**
     * Backing list handed to mAdapter. updateUI clears and refills this same list so the adapter
     * keeps seeing it; assigning a new list here would leave the adapter on the old one.
     */
    List<OrderDetail.OrderBean.GoodsBean> mList;
    TOrderDetailRcvAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.act_store_order_detail_wait_pay;
    }

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected void initView() {
        mOrderSn = getIntent().getStringExtra("order_sn");
        tvTitle.setText("订单详情");
        mList = new ArrayList<>();
        rcvGoods.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TOrderDetailRcvAdapter(mList);
        rcvGoods.setAdapter(mAdapter);
        // EventBus throws when the same subscriber registers twice, so this check lets initView
        // run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        String token = SPUtils.getStr(this, "token", "");
        // Request code 1 is what response uses to send the result to updateUI. The token falls
        // back to an empty string when none is stored.
        mPresenter.shopOrderDetail(1, token, mOrderSn);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    /**
     * Dispatches on the request code given to each presenter call: 1 from shopOrderDetail, 2 from
     * shopOrderCancel and 3 from shopOrderPay. Any other code is ignored.
     */
    @Override
    public void response(int requestCode, BaseBean baseBean) {
        switch (requestCode) {
            case 1:
                Object data = baseBean.getData();
                // getData returns an untyped Object, so it is written back to JSON and parsed
                // again into the typed OrderDetail.
                String json = new Gson().toJson(data);
                OrderDetail bean = GsonUtil.parseJsonToBean(json, OrderDetail.class);
                updateUI(bean);
                break;
            case 2:
                ToastUtil.toastShortMessage("订单取消成功");
                // The integer 200 is posted to every subscriber on the default bus that takes
                // Integer events, before this screen closes.
                EventBus.getDefault().post(200);
                finish();
                break;
            case 3:
                //支付下单成功，拉起微信支付
                Object data2 = baseBean.getData();
                String json2 = new Gson().toJson(data2);
                OrderWxInfo2 wxInfo = new Gson().fromJson(json2, OrderWxInfo2.class);
                wxPay(wxInfo);
                break;
        }
    }

    /**
     * Created and registered only by the rl_pay click, which comes before the pay request whose
     * response reaches wxPay.
     */
    private IWXAPI wxApi;

    /**
     * Copies the server's pay fields into a PayReq and hands it to the WeChat SDK. Any exception
     * is printed and no request is sent, including one thrown because wxApi was never created.
     */
    private void wxPay(OrderWxInfo2 wxInfo) {
        PayReq req = new PayReq();
        try {
            req.appId = wxInfo.getAppid();
            req.partnerId = wxInfo.getPartnerid();
            req.prepayId = wxInfo.getPrepayid();
            req.nonceStr = wxInfo.getNoncestr();
            req.timeStamp = wxInfo.getTimestamp();
            req.packageValue = wxInfo.getPackageX();
            req.sign = wxInfo.getSign();
            wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For every order this fills the goods list, the item count and the price lines. Only for
     * status 0 does it also start the countdown, show the address, preselect the WeChat option and
     * write the order number and time.
     */
    private void updateUI(OrderDetail data) {
        mBean = data;
        OrderDetail.OrderBean order = data.getOrder();
        int status = order.getStatus();
        mList.clear();
        mList.addAll(order.getGoods());
        mAdapter.notifyDataSetChanged();
        tvNum.setText("共" + order.getBuy_goods_num() + "件");
        // Only the exact string "0.00" counts as free shipping. Any other value is placed in the
        // freight text as received.
        tvExpressPrice.setText(order.getFreight_price().equals("0.00") ? "(免运费)" : ("(含运费" + order.getFreight_price() + ")"));

        // Both strings are parsed as doubles and added. For example, an order price of "12.50" and
        // freight of "3.00" give 15.5, which is formatted as "15.50". A value that is not a number
        // throws NumberFormatException.
        String price = String.format("%.2f", CalculateUtil.add(Double.valueOf(order.getOrder_price()), Double.valueOf(order.getFreight_price())));
        tvTotalPrice.setText(price);

        if (status == 0) {
            //考虑类型：待付款
            //订单取消时间
            long destTime = order.getDead_time() * 1000L;
            long curTime = System.currentTimeMillis();
            // dead_time is in seconds and is scaled to milliseconds before the current time is
            // subtracted. For example, a deadline 900 s from now gives a leftTime of 900,000 ms, a
            // 15-minute countdown.
            long leftTime = destTime - curTime;
            //倒计时开启
            countdownUp.start(leftTime);
            // When the countdown ends, initData fetches the detail again so the screen shows the
            // order's state after the deadline.
            setCountDownListener();

            //地址信息
            updateAddr(order);
            //默认选中微信
            ivCbWx.setSelected(true);
            tvOrderSn.setText("订单编号：" + order.getOrder_sn());
            tvOrderTime.setText("下单时间：" + order.getCreate_time_str());
        }
    }

    private void setCountDownListener() {
        countdownUp.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView countdownView) {
                initData();
            }
        });
    }

    /**
     * Name and phone are set even when the address object is null; in that case only the address
     * line is skipped.
     */
    private void updateAddr(OrderDetail.OrderBean order) {
        tvName.setText(order.getReceive_name());
        tvPhone.setText(order.getReceive_mobile());
        if (order.getAddress() == null) {
            return;
        }
        StringBuilder addr = new StringBuilder();
        // The parts are joined with a full-width (ideographic) space.
        addr.append(order.getAddress().getProvince()).append("　")
                .append(order.getAddress().getCity()).append("　").append(order.getAddress().getArea())
                .append("　").append(order.getAddress().getAddress());
        tvAddr.setText(addr);
    }

    @OnClick({R.id.rl_back, R.id.rl_addr, R.id.tv_cancel, R.id.tv_change_addr, R.id.rl_pay})
    public void onViewClicked(View view) {
        String token = SPUtils.getStr(this, "token", "");
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_pay:
                // wxApi has to exist before the code-3 response from shopOrderPay reaches wxPay,
                // so it is created and registered before the request goes out.
                wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                wxApi.registerApp("YOUR_WX_APP_ID");
                mPresenter.shopOrderPay(3, "weixin", mOrderSn, token);
                break;
            case R.id.tv_cancel:
                //取消订单
                showOurDialog();
                break;
        }
    }

    /**
     * Shows a confirm dialog. Its own tv_cancel only dismisses it, while tv_ok dismisses it and
     * asks the presenter to cancel the order with request code 2.
     */
    private void showOurDialog() {
        final BaseDialog mBaseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim).setContentView(R.layout.dialog_common_tips1).setWidthAndHeight(234, 143).addDefaultAnimation().show();
        TextView tvPrompt = mBaseDialog.getView(R.id.tv_txt1);
        tvPrompt.setText("您确定要取消此订单？");
        mBaseDialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();
            }
        });
        mBaseDialog.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();
                String token = SPUtils.getStr(OrderDetailWaitPayActivity.this, "token", "");
                mPresenter.shopOrderCancel(2, token, mOrderSn);
            }
        });
    }

    /**
     * Copies province, city, area, receiver name and mobile from mBean into the shared
     * StoreHelper, then opens GoodsSwitchAddrActivity. mBean and its address must already be
     * loaded, and the street line is not copied.
     */
    private void doChangeAddr() {
        Intent intent = new Intent(this, GoodsSwitchAddrActivity.class);
        StoreConfirmOrder.AddressBean addrBean = new StoreConfirmOrder.AddressBean();
        //订单详情页
        addrBean.setProvince_str(mBean.getOrder().getAddress().getProvince());
        addrBean.setCity_str(mBean.getOrder().getAddress().getCity());
        addrBean.setArea_str(mBean.getOrder().getAddress().getArea());
        addrBean.setRealname(mBean.getOrder().getReceive_name());
        addrBean.setMobile(mBean.getOrder().getReceive_mobile());
        StoreHelper.getInstance().setmAddrBean(addrBean);
        startActivity(intent);
    }

    /**
     * Runs on the main thread because it shows toasts and may finish the activity. Codes other
     * than success, user cancel and the general error are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayCallback(WxEvent event) {
        int code = event.getCode();
        switch (code) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.toastShortMessage("支付成功");
                EventBus.getDefault().post(200);
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.toastShortMessage("您取消了支付");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtil.toastShortMessage("连接错误，请稍后重试");
                break;
        }
    }

    /**
     * Unregistering here stops the bus from delivering WxEvent to this activity, or keeping it
     * referenced, after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

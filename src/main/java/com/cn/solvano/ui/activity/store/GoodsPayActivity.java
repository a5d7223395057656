/*
 * Shows the payment screen for the cart rows marked as selected. It fetches the server's order
 * confirmation, lets the user change the delivery address, then submits the order and passes the
 * returned prepay data to the WeChat SDK. initData builds the request list from the groups held by
 * StoreHelper. Each presenter call carries a type number (1 confirm, 2 address switch, 3 commit),
 * and response switches on that same number. EventBus delivers address changes and the payment
 * result, while clickPay and the pay button's enabled state block a second submit until an error
 * or the payment result resets them.
 */
package com.cn.solvano.ui.activity.store;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TStoreOrderConfirmRcv1Adapter;
import com.cn.solvano.bean.store.GoodsPaySimple;
import com.cn.solvano.bean.store.OrderWxInfo;
import com.cn.solvano.bean.store.StoreCart;
import com.cn.solvano.bean.store.StoreConfirmOrder;
import com.cn.solvano.event.StoreEvent;
import com.cn.solvano.event.WxEvent;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.activity.me.TMeEditAddrActivity;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.help.StoreHelper;
import com.cn.solvano.util.GsonUtil;
import com.cn.solvano.util.LogUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 商品支付页
 */
public class GoodsPayActivity extends BaseActivity<StorePresenter> implements IMeView {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.rcv_goods)
    RecyclerView rcvGoods;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.tv_g_sum)
    TextView tvGSum;
    @BindView(R.id.tv_txt)
    TextView tvTxt;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_price3)
    TextView tvPrice3;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    private RelativeLayout rlCenter;
    private TextView tvName, tvPhone, tvAddr, tvNoAddr;
    private List<StoreConfirmOrder.GoodsListBeanX> mDataList;
    private TStoreOrderConfirmRcv1Adapter mAdapter;
    private List<List<StoreCart.DataBean>> mList;
    private String flag;
    private StoreConfirmOrder mConfirmBean;
    private List<GoodsPaySimple> mRequestList;
    /**
     * Counts selected cart rows, not units: a row with goods_num 3 still adds 1 here.
     */
    private int sum = 0;
    /**
     * Zero means no address is chosen; addAddrHeader and changeAddr both treat 0 as empty, and
     * commitOrder sends it as is.
     */
    private int mCurAddrId;
    private StoreConfirmOrder.AddressBean mCurAddrBean;
    /**
     * Freight summed over the latest goods list; reset to 0.0 on every updateGoodsList call so an
     * address switch does not add freight twice.
     */
    private double totalFee;
    /**
     * Goods subtotal (price times quantity over selected rows), built once in getSimpleGoodsList
     * and reused for every freight recalculation.
     */
    private double totalMoney;
    /**
     * True while no order submit is in flight; showError, the wxPay catch and wxPayCallback set it
     * back to true.
     */
    private boolean clickPay = true;

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_pay;
    }

    @Override
    protected void initView() {
        tvTitle.setText("订单支付");
        mRequestList = new ArrayList<>();
        mDataList = new ArrayList<>();
        mDataList.clear();
        rcvGoods.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps mDataList itself, so updateGoodsList refills this same list instead of
        // replacing it.
        mAdapter = new TStoreOrderConfirmRcv1Adapter(mDataList);
        rcvGoods.setAdapter(mAdapter);
        // 需要将wx的AppID设置进去，然后通过指定调用的微信接口发起请求
        // appid需要保持一致
        String appid = "YOUR_WX_APP_ID";
        // wxPay sends its PayReq through this instance, so it must be created and registered
        // before any commit response arrives.
        wxApi = WXAPIFactory.createWXAPI(this, appid);
        wxApi.registerApp(appid);
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed only in onDestroy, so address and payment events still
        // arrive while another screen, such as the address switcher, is in front.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private IWXAPI wxApi;

    private String mOrderSn;

    /** The 备注 last reported by the order rows, sent as the order's note. */
    private String mNote = "";

    private void setListener() {
        mAdapter.setmListener(new TStoreOrderConfirmRcv1Adapter.IPayNoteListener() {
            @Override
            public void note(int position, String content) {
                // The row position is ignored, so with several rows the note last edited by any
                // row is the one sent.
                mNote = content;
            }
        });
    }

    @Override
    protected void initData() {
        flag = getIntent().getStringExtra("flag");
        // Cart groups are shared through the StoreHelper singleton; flag is forwarded unchanged to
        // the confirm and commit requests.
        mList = StoreHelper.getInstance().getmList();
        getSimpleGoodsList();
    }

    private void getSimpleGoodsList() {
        // With no groups, the method shows a toast and makes no request, so the list, header and
        // prices stay empty.
        if (mList == null || mList.size() == 0) {
            ToastUtil.toastShortMessage("商品数据信息有误，请稍后重试~");
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            List<StoreCart.DataBean> group = mList.get(i);
            for (int k = 0; k < group.size(); k++) {
                StoreCart.DataBean bean = group.get(k);
                // Only rows with state 1 go into the request and the totals.
                if (bean.getState() == 1) {
                    GoodsPaySimple gps = new GoodsPaySimple();
                    gps.setGoods_id(bean.getGoods_id());
                    gps.setIndexs(bean.getIndexs());
                    gps.setGoods_num(bean.getGoods_num());
                    sum++;
                    // Example: rows priced "12.50" x2 and "3" x1 give totalMoney 28.0 and sum 2,
                    // shown as "共2件，".
                    totalMoney += Double.parseDouble(bean.getGoods_price()) * bean.getGoods_num();
                    mRequestList.add(gps);
                }
            }
        }
        // If no row is selected, no confirmation is requested.
        if (mRequestList.size() > 0) {
            tvGSum.setText("共" + sum + "件，");
            // Shows the raw double until updateGoodsList replaces it with a two-decimal total that
            // includes freight.
            tvPrice3.setText(totalMoney + "");
            String json = new Gson().toJson(mRequestList);
            LogUtil.d("str=" + json);
            String token = SPUtils.getStr(this, "token", "");
            mPresenter.shopOrderConfirm(1, token, flag, json);
        }
    }

    @OnClick({R.id.rl_back, R.id.btn_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_1:
                // The first tap disables the button and clears clickPay before the request; later
                // taps only show a toast until a reset.
                if (clickPay) {
                    showLoading();
                    clickPay = false;
                    btn1.setEnabled(false);
                    commitOrder();
                } else {
                    ToastUtil.toastShortMessage("请不要重复点击~");
                }
                break;
        }
    }

    private void commitOrder() {
        String token = SPUtils.getStr(this, "token", "");
        String json = new Gson().toJson(mRequestList);
        // The type 3 result reaches response; the pay method is fixed to "weixin", and the address
        // id is 0 if none was chosen.
        mPresenter.shopCommitOrder(3, token, flag, mCurAddrId, "weixin", mNote, json);
    }

    @Override
    public void showError(String message) {
        ToastUtil.toastShortMessage(message);
        // Resets only when a submit is pending, so failures of the confirm or address requests
        // leave the button as it is.
        if (!clickPay) {
            hideLoading();
            clickPay = true;
            btn1.setEnabled(true);
        }
    }

    @Override
    public void response(int type, BaseBean bean) {
        switch (type) {
            case 1:
                Object data = bean.getData();
                String json = new Gson().toJson(data);
                // The confirm result carries the address, goods list and pay type; the data is
                // converted to JSON first to map it onto StoreConfirmOrder.
                updateUI(GsonUtil.parseJsonToBean(json, StoreConfirmOrder.class));
                break;
            case 2:
                Object data3 = bean.getData();
                String json3 = new Gson().toJson(data3);
                // The address-switch result is only the goods array, repriced for the new address,
                // so just the list and totals are refreshed.
                List<StoreConfirmOrder.GoodsListBeanX> goodsList = GsonUtil.parseJsonArrToList(json3, StoreConfirmOrder.GoodsListBeanX.class);
                updateGoodsList(goodsList);
                break;
            case 3:
                hideLoading();
                // 先判断是否安装微信APP
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
                boolean wxInstalled = api.isWXAppInstalled();
                if (!wxInstalled) {
                    ToastUtil.toastShortMessage("您还未安装微信客户端~");
                    return;
                }
                Object data2 = bean.getData();
                String json2 = new Gson().toJson(data2);

                wxPay(new Gson().fromJson(json2, OrderWxInfo.class));
                break;
        }
    }


    private void wxPay(OrderWxInfo wxBean) {
        showLoading();
        // The prepay object carries every PayReq field; the order number is kept in mOrderSn.
        OrderWxInfo.PrepayBean prepay = wxBean.getPrepay();

        mOrderSn = wxBean.getOrder_sn();
        PayReq request = new PayReq();
        // Any exception while copying fields or sending, such as a null prepay, re-enables the
        // button so the user can pay again.
        try {
            request.appId = prepay.getAppid();
            request.partnerId = prepay.getPartnerid();
            request.prepayId = prepay.getPrepayid();
            request.nonceStr = prepay.getNoncestr();
            request.timeStamp = prepay.getTimestamp();
            request.packageValue = prepay.getPackageX();
            request.sign = prepay.getSign();
            wxApi.sendReq(request);
        } catch (Exception e) {
            if (!clickPay) {
                clickPay = true;
                btn1.setEnabled(true);
            }
            hideLoading();
            e.printStackTrace();
        } finally {
            // Runs on every path, so the loading shown at the start of wxPay never stays after
            // sendReq returns.
            hideLoading();
        }
    }

    private void updateUI(StoreConfirmOrder bean) {
        mConfirmBean = bean;
        StoreConfirmOrder.AddressBean addAddr = bean.getAddress();
        // The header must be built before updateAddr runs, because updateAddr writes to the views
        // captured there.
        addAddrHeader(addAddr);
        List<StoreConfirmOrder.GoodsListBeanX> goodsList = bean.getGoods_list();
        updateGoodsList(goodsList);
        @SuppressWarnings("unused")
        String pay_type = bean.getPay_type();
        View footer = LayoutInflater.from(this)
                .inflate(R.layout.common_foot_order_confirm, rcvGoods, false);
        ImageView iv = footer.findViewById(R.id.iv_cb_wx);
        // The footer shows WeChat as the preselected pay option, matching the fixed "weixin" sent
        // in commitOrder.
        iv.setSelected(true);
        mAdapter.addFooterView(footer);
    }

    private void updateGoodsList(List<StoreConfirmOrder.GoodsListBeanX> goodsList) {
        totalFee = 0.0;
        mDataList.clear();
        // Copies into the adapter's list.
        mDataList.addAll(goodsList);
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < goodsList.size(); i++) {
            String freight_price = goodsList.get(i).getFreight_price();
            // Rows marked "免运费" add no freight; every other value must parse as a number.
            if (!"免运费".equals(freight_price)) {
                totalFee += Double.parseDouble(freight_price);
            }
        }
        // Example: totalMoney 28.0 with freights "5" and "免运费" gives totalFee 5.0 and the text
        // "33.00" after HALF_UP rounding to two places.
        String totalPrice = String.format("%.2f", new BigDecimal((totalMoney + totalFee)).setScale(2, RoundingMode.HALF_UP).doubleValue());
        tvPrice3.setText(totalPrice);

    }

    private void addAddrHeader(StoreConfirmOrder.AddressBean addAddr) {
        View header = LayoutInflater.from(this)
                .inflate(R.layout.common_head_order_confirm, rcvGoods, false);
        RelativeLayout rlAddr = header.findViewById(R.id.rl_addr);
        rlCenter = header.findViewById(R.id.rl_name);
        tvName = header.findViewById(R.id.tv_name);
        tvPhone = header.findViewById(R.id.tv_phone);
        tvAddr = header.findViewById(R.id.tv_addr);
        tvNoAddr = header.findViewById(R.id.tv_no_addr);
        mAdapter.addHeaderView(header);
        // A null address or id 0 shows the "no address" text and hides the name block.
        if (addAddr == null || addAddr.getId() == 0) {
            tvNoAddr.setVisibility(View.VISIBLE);
            rlCenter.setVisibility(View.GONE);
        } else {
            mCurAddrBean = addAddr;
            mCurAddrId = addAddr.getId();
            updateAddr();
        }
        rlAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no address, opens the editor with flag 1; otherwise it stores the current
                // address in StoreHelper for the switch page and opens that page.
                if (mCurAddrBean == null) {
                    Intent intent = new Intent(GoodsPayActivity.this, TMeEditAddrActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(GoodsPayActivity.this, GoodsSwitchAddrActivity.class);
                    StoreHelper.getInstance().setmAddrBean(mCurAddrBean);
                    startActivity(intent);
                }
            }
        });
    }

    private void updateAddr() {
        // Depends on the header views set in addAddrHeader, so it can run only after the type 1
        // response has built the header.
        rlCenter.setVisibility(View.VISIBLE);
        tvNoAddr.setVisibility(View.GONE);
        tvName.setText(mCurAddrBean.getRealname());
        tvPhone.setText(mCurAddrBean.getMobile());
        StringBuilder sb = new StringBuilder();
        // Province, city, area and street are joined with full-width spaces.
        sb.append(mCurAddrBean.getProvince_str())
                .append("　")
                .append(mCurAddrBean.getCity_str())
                .append("　")
                .append(mCurAddrBean.getArea_str())
                .append("　")
                .append(mCurAddrBean.getAddress());
        tvAddr.setText(sb);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAddr(StoreEvent event) {
        int addrId = event.getAddrId();
        // Repricing happens when no address was set or the id changed; choosing the same address
        // again does nothing.
        if (mCurAddrId == 0 || mCurAddrId != addrId) {
            String token = SPUtils.getStr(this, "token", "");
            String json = new Gson().toJson(mRequestList);
            LogUtil.d("str=" + json);
            // Asks for repriced goods (type 2) and updates the header at once, without waiting for
            // that response.
            mPresenter.shopSwitchAddr(2, token, addrId, json);
            // Expects the event to carry the chosen address bean, since its id replaces
            // mCurAddrId.
            mCurAddrBean = event.getAddrBean();
            mCurAddrId = mCurAddrBean.getId();
            updateAddr();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayCallback(WxEvent event) {
        // The button is re-enabled for every result code, including codes not handled below.
        if (!clickPay) {
            clickPay = true;
            btn1.setEnabled(true);
        }
        switch (event.getCode()) {
            // On success, opens order management at tab position 2; on a connection error or a
            // cancel, it opens position 1. Each of these cases finishes this screen.
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.toastShortMessage("支付成功~");
                Intent intent = new Intent(this, OrderManagerActivity.class);
                intent.putExtra("curPos",2);
                startActivity(intent);
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtil.toastShortMessage("连接错误，请稍后重试");
                Intent intent2 = new Intent(this, OrderManagerActivity.class);
                intent2.putExtra("curPos",1);
                startActivity(intent2);
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.toastShortMessage("您取消了支付");
                Intent intent3 = new Intent(this, OrderManagerActivity.class);
                intent3.putExtra("curPos",1);
                startActivity(intent3);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onResume; the check avoids unregistering an instance that
        // was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}

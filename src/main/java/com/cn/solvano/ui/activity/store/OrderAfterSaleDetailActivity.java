/*
 * Shows one refund or after-sale request and lets the user add return shipping details, edit the
 * request, cancel it or reach customer service. The request id comes from the launching intent,
 * and initView registers for EventBus before initData asks the presenter for the detail with flag
 * 1. response converts that payload and hands it to updateUi, which picks visible sections, texts
 * and a progress stage from the request type and status; updateFlowUi then colours the progress
 * steps. Cancelling goes through a confirm dialog and flag 2, after which an update event is
 * posted and the screen closes.
 */
package com.cn.solvano.ui.activity.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cn.solvano.R;
import com.cn.solvano.bean.store.OrderAfterSaleDetail;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.dialog.basedialog.BaseDialog;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view: results arrive in response with the flag given to the presenter
 * call, and failures arrive in showError as a toast.
 */
public class OrderAfterSaleDetailActivity extends BaseActivity<StorePresenter> implements IMeView {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_loc)
    ImageView ivLoc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_tips1)
    TextView tvTips1;
    @BindView(R.id.tv_tips2)
    TextView tvTips2;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_norm)
    TextView tvGoodsNorm;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.cv)
    CardView cv;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_line1)
    View tvLine1;
    @BindView(R.id.tv_txt_left)
    TextView tvTxtLeft;
    @BindView(R.id.tv_txt_center)
    TextView tvTxtCenter;
    @BindView(R.id.tv_txt_right)
    TextView tvTxtRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.rl_express)
    RelativeLayout rlExpress;
    @BindView(R.id.tv_line2)
    View tvLine2;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_line3)
    View tvLine3;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_ta_confirm)
    TextView tvTaConfirm;
    @BindView(R.id.tv_line4)
    View tvLine4;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_cancel_apply)
    TextView tvCancelApply;
    @BindView(R.id.tv_update_apply)
    TextView tvUpdateApply;
    @BindView(R.id.rl_bottom_btns)
    RelativeLayout rlBottomBtns;
    @BindView(R.id.tv_add_express_info)
    TextView tvAddExpressInfo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_process_time)
    TextView tvProcessTime;

    /**
     * Request id from the intent extra "oa_id", reused for fetching, adding shipping details and
     * cancelling.
     */
    private int mOaId;
    /**
     * Last loaded detail; stays null until the first flag 1 response, and click handlers and
     * updateFlowUi read it.
     */
    private OrderAfterSaleDetail mOrderInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_order_after_sale_detail;
    }

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected void initView() {
        // Falls back to 0 when the launching intent has no "oa_id" extra.
        mOaId = getIntent().getIntExtra("oa_id", 0);

        tvTitle.setText("退款/售后详情");

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        String token = SPUtils.getStr(this, "token", "");

        // Flag 1 marks this request so response can tell the detail result from the cancel result.
        mPresenter.shopOrderApplyAfterSaleDetail(1, token, mOaId);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.toastShortMessage(errorMsg);
    }

    @Override
    public void response(int flag, BaseBean baseBean) {
        // Flag 1 is the detail fetch started in initData.
        if (flag == 1) {
            Object payload = baseBean.getData();
            // getData is typed Object, so the payload is serialized back to JSON and parsed into
            // OrderAfterSaleDetail.
            Gson gson = new Gson();
            String jsonStr = gson.toJson(payload);
            OrderAfterSaleDetail data = gson.fromJson(jsonStr, OrderAfterSaleDetail.class);
            updateUi(data);
        } else if (flag == 2) {
            ToastUtil.toastShortMessage("撤销成功~");
            // 通知外层界面数据更改,更新界面
            EventBus.getDefault().post("order_after_sale_update");
            // Closes only after posting, so screens still listening can refresh first.
            finish();
        }
    }

    private void updateUi(OrderAfterSaleDetail detail) {
        // Kept so later clicks and updateFlowUi case 3 can read the request after this call
        // returns.
        mOrderInfo = detail;
        // Type 1 takes the title1 and tips1 strings; every other type takes title2 and tips2.
        tvTips1.setText(detail.getType()==1?getResources().getString(R.string.t_order_payback_title1):
                getResources().getString(R.string.t_order_payback_title2));
        tvTips2.setText(detail.getType()==1?getResources().getString(R.string.t_order_payback_tips1):
                getResources().getString(R.string.t_order_payback_tips2));
        // Type 1 has no return trip, so address, shipping and the send and confirm steps are
        // hidden before the status switch; statuses other than 2, 3 and 4 match no case and set no
        // status text or progress.
        if (detail.getType() == 1) {
            // 类型为仅退款
            rlAddress.setVisibility(View.GONE);
            rlExpress.setVisibility(View.GONE);
            tvSend.setVisibility(View.GONE);
            tvLine3.setVisibility(View.GONE);
            tvLine4.setVisibility(View.GONE);
            tvTaConfirm.setVisibility(View.GONE);
            switch (detail.getStatus()){
                case 2:
                    // 状态--待审核
                    tvStatus.setText("请等待平台客服审核");
                    updateFlowUi(0);
                    break;
                case 3:
                    // 状态--已完成
                    tvStatus.setText("售后已完成");
                    llTips.setVisibility(View.GONE);
                    rlBottomBtns.setVisibility(View.GONE);
                    updateFlowUi(3);
                    break;
                case 4:
                    // 状态--已拒绝
                    tvStatus.setText("您的申请已被拒绝");
                    // Overrides the tips title set above for this status only.
                    tvTips1.setText("您的申请已被拒绝");
                    // A rejected request offers editing instead of cancelling.
                    tvUpdateApply.setVisibility(View.VISIBLE);
                    tvCancelApply.setVisibility(View.GONE);
                    updateFlowUi(0);
                    break;
            }
        } else if (mOrderInfo.getType() == 2) {
            // 类型为退货退款
            switch (detail.getStatus()){
                // Statuses 1 to 3 each advance the progress bar one stage further; a status with
                // no case leaves it unchanged.
                case 0:
                    // 状态--待平台处理
                    tvStatus.setText("请等待平台处理");
                    rlAddress.setVisibility(View.GONE);
                    llTips.setVisibility(View.GONE);
                    rlExpress.setVisibility(View.GONE);
                    updateFlowUi(0);
                    break;
                case 1:
                    // 状态--买家待发货(退货者)
                    rlAddress.setVisibility(View.VISIBLE);
                    tvStatus.setText("请您退货到指定地址");
                    // 设置退货地址
                    OrderAfterSaleDetail.ReturnAddressBean retAddress = detail.getReturn_address();
                    // With no return address the name, phone and address views keep whatever text
                    // they already had.
                    if (retAddress != null) {
                        tvName.setText(retAddress.getName());
                        tvPhone.setText(retAddress.getMobile());
                        tvAddr.setText(retAddress.getAddress());
                    }
                    updateFlowUi(1);
                    break;
                case 2:
                    // 状态--待审核
                    rlAddress.setVisibility(View.GONE);
                    tvStatus.setText("请等待平台客服审核");
                    if (!TextUtils.isEmpty(mOrderInfo.getExpress_number()) && !TextUtils.isEmpty(mOrderInfo.getExpress())){
                        tv2.setText(mOrderInfo.getExpress() + "　" + mOrderInfo.getExpress_number());
                        tvAddExpressInfo.setVisibility(View.GONE);
                    }
                    updateFlowUi(2);
                    break;
                case 3:
                    // 状态--已完成
                    rlAddress.setVisibility(View.GONE);
                    tvStatus.setText("售后已完成");
                    llTips.setVisibility(View.GONE);
                    rlExpress.setVisibility(View.GONE);
                    rlBottomBtns.setVisibility(View.GONE);
                    updateFlowUi(3);
                    break;
            }
        } else if (mOrderInfo.getType() == 3) {
            // Type 3 is handled with no status switch: it always shows as complete with every
            // step-related view and the buttons hidden.
            tvStatus.setText("退款完成");
            rlAddress.setVisibility(View.GONE);
            rlExpress.setVisibility(View.GONE);
            tvSend.setVisibility(View.GONE);
            tvLine3.setVisibility(View.GONE);
            llTips.setVisibility(View.GONE);
            tvTaConfirm.setVisibility(View.GONE);
            tvLine4.setVisibility(View.GONE);
            rlBottomBtns.setVisibility(View.GONE);
            updateFlowUi(3);
        }
        // 商品图片
        Glide.with(this)
                .load(mOrderInfo.getGoods_pic())
                .apply(GlideRequestOptionHelper.getOpt())
                .into(ivGoodsImg);
        // 商品标题
        tvGoodsTitle.setText(mOrderInfo.getGoods_title());
        // 商品规格
        List<OrderAfterSaleDetail.SpecBean> list = mOrderInfo.getSpec();
        // A null or empty spec list hides the spec line rather than showing an empty one.
        if (list == null || list.size() == 0) {
            tvGoodsNorm.setVisibility(View.GONE);
        } else {
            tvGoodsNorm.setVisibility(View.VISIBLE);
            String goodsNorm = "";
            for (int i = 0; i < list.size(); i++) {
                goodsNorm = goodsNorm + list.get(i).getTitle() + ":" + list.get(i).getValue() + "　";
            }
            tvGoodsNorm.setText(goodsNorm);
        }
        // 退款原因
        tvReason.setText(mOrderInfo.getReason());
        // 退款金额
        tvMoney.setText("￥" + mOrderInfo.getRefund_price());
        // 申请时间
        tvTime.setText(mOrderInfo.getCreate_time_str());
        // 申请编号
        tvNum.setText(mOrderInfo.getRefund_sn());
    }

    private void updateFlowUi(int num) {
        // Any num other than 0 to 3 changes nothing.
        switch (num) {
            case 0:
                tvTxtCenter.setCompoundDrawablesWithIntrinsicBounds(null,
                        getDrawable(R.drawable.shape_circle_red),
                        null, null);
                tvLine1.setBackgroundResource(R.drawable.shape_line1);
                tvLine2.setBackgroundResource(R.drawable.shape_line3);
                tvLine3.setBackgroundResource(R.drawable.shape_line3);
                break;
            case 1:
                tvTxtCenter.setCompoundDrawablesWithIntrinsicBounds(null,
                        getDrawable(R.drawable.shape_circle_red8),
                        null, null);
                tvSend.setCompoundDrawablesWithIntrinsicBounds(null,
                        getDrawable(R.drawable.shape_circle_red),
                        null, null);
                tvLine1.setBackgroundResource(R.drawable.shape_line1);
                tvLine2.setBackgroundResource(R.drawable.shape_line1);
                tvLine3.setBackgroundResource(R.drawable.shape_line3);
                break;
            case 2:
                tvTxtCenter.setCompoundDrawablesWithIntrinsicBounds(null,
                        getDrawable(R.drawable.shape_circle_red8),
                        null, null);
                tvSend.setCompoundDrawablesWithIntrinsicBounds(null,
                        getDrawable(R.drawable.shape_circle_red8),
                        null, null);
                tvTaConfirm.setCompoundDrawablesWithIntrinsicBounds(null,
                        getDrawable(R.drawable.shape_circle_red),
                        null, null);
                tvLine1.setBackgroundResource(R.drawable.shape_line1);
                tvLine2.setBackgroundResource(R.drawable.shape_line1);
                tvLine3.setBackgroundResource(R.drawable.shape_line1);
                tvLine4.setBackgroundResource(R.drawable.shape_line3);
                break;
            case 3:
                tvTxtCenter.setCompoundDrawablesWithIntrinsicBounds(null,
                        getDrawable(R.drawable.shape_circle_red8),
                        null, null);
                tvSend.setCompoundDrawablesWithIntrinsicBounds(null,
                        getDrawable(R.drawable.shape_circle_red8),
                        null, null);
                if (mOrderInfo != null && mOrderInfo.getType() == 2) {
                    tvTaConfirm.setCompoundDrawablesWithIntrinsicBounds(null,
                            getDrawable(R.drawable.shape_circle_red8),
                            null, null);
                    tvLine4.setVisibility(View.VISIBLE);
                    tvLine4.setBackgroundResource(R.drawable.shape_line1);
                }
                tvTxtRight.setCompoundDrawablesWithIntrinsicBounds(null,
                        getDrawable(R.drawable.shape_circle_red),
                        null, null);
                tvLine1.setBackgroundResource(R.drawable.shape_line1);
                tvLine2.setBackgroundResource(R.drawable.shape_line1);
                tvLine3.setBackgroundResource(R.drawable.shape_line1);
                break;
        }
    }

    /**
     * ButterKnife routes clicks on these five views here, and the view id picks the action.
     */
    @OnClick({R.id.tv_add_express_info, R.id.rl_back, R.id.tv_service, R.id.tv_update_apply, R.id.tv_cancel_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_add_express_info:
                // 添加物流信息
                Intent intent = new Intent(this, OrderAfterSaleDetailExpressActivity.class);
                intent.putExtra("oa_id", mOaId);
                startActivity(intent);
                break;
            case R.id.tv_service:
                // 联系客服
                AppUtil.storeYSFUserInfo(this);
                ConsultSource source = new ConsultSource("https://8.163.com/", "商品详情", null);
                Unicorn.openServiceActivity(this, "它它客服", source);
                break;
            case R.id.tv_update_apply:
                // 修改申请
                // 商品规格
                List<OrderAfterSaleDetail.SpecBean> list = mOrderInfo.getSpec();
                String goodsNorm = "";
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        goodsNorm = goodsNorm + list.get(i).getTitle() + ":" + list.get(i).getValue() + "　";
                    }
                }
                // The apply screen is prefilled from the loaded detail, with the refund price
                // passed as "pay_money".
                Intent updateIntent = new Intent(this, OrderDetailApplyAfterSaleActivity.class);
                updateIntent.putExtra("goodsId", mOrderInfo.getGoods_id());
                updateIntent.putExtra("goodsImg", mOrderInfo.getGoods_pic());
                updateIntent.putExtra("goodsTitle", mOrderInfo.getGoods_title());
                updateIntent.putExtra("goodsNormTxt", goodsNorm);
                updateIntent.putExtra("goodsNormIndexs", mOrderInfo.getIndexs());
                updateIntent.putExtra("order_sn", mOrderInfo.getOrder_sn());
                updateIntent.putExtra("pay_money", mOrderInfo.getRefund_price());
                startActivity(updateIntent);
                // Closes this detail so the edit screen replaces it in the back stack.
                finish();
                break;
            case R.id.tv_cancel_apply:
                // 撤销申请
                showOurDialog(2);
                break;
        }
    }

    /**
     * Builds and shows a confirm dialog; only flag 2 sets a message and sends a request, so any
     * other flag gives a dialog whose OK button only dismisses it.
     */
    private void showOurDialog(final int flag) {
        BaseDialog mBaseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_common_tips1)
                .setWidthAndHeight(234, 143).addDefaultAnimation().show();
        TextView tv = mBaseDialog.getView(R.id.tv_txt1);
        // For any other flag the message keeps the layout's own text.
        if (flag == 2) {
            tv.setText("您确定要撤销此售后申请？");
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
                // The dialog closes before the request is sent; the outcome returns through
                // response with flag 2 or through showError.
                mBaseDialog.dismiss();
                String token = SPUtils.getStr(OrderAfterSaleDetailActivity.this, "token", "");
                if (flag == 2) {
                    mPresenter.shopOrderApplyAfterSaleCancel(2, token, mOaId);
                }
            }
        });
    }

    /**
     * Runs on the main thread because a match reloads the detail and then updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(String value) {
        // Only the shipping-committed event triggers a reload; this activity also receives its own
        // "order_after_sale_update" post, which matches no case and is ignored.
        switch (value) {
            case "order_commit_express_success":
                // 更新数据
                initData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding the destroyed activity or calling into it
        // again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}

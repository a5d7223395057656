/*
 * Commit runs in up to three steps that share the mCommitting guard. A chosen reason is required
 * first. If photos were picked, a Qiniu token request tagged 2 goes out and
 * OrderImgHelper.uploadForm calls apply with the uploaded keys; with no photos, apply runs at once
 * with an empty list. apply sends the request tagged 3, whose answer posts an EventBus string and
 * closes the screen. Any failure in showError lifts the guard so the user can tap again.
 */
package com.cn.solvano.ui.activity.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TOrderImgRcvAdapter;
import com.cn.solvano.adapter.store.TOrderPaybackReasonRcvAdapter;
import com.cn.solvano.bean.store.OrderPayBackReason;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请售后 form for one goods line, opened from OrderDetailApplyAfterSaleActivity. The "flag" extra
 * is the after-sale type sent to the API (2 退货退款, 1 仅退款, as OrderAfterSaleDetailActivity
 * reads the type back). The user picks a reason, may describe the problem and add up to three
 * photos; photos are uploaded first (Qiniu token, then upload) and their keys go in pic_list.
 */
public class OrderDetailApplyPaybackActivity extends BaseActivity<StorePresenter> implements IMeView {

    /** The app has no reason list from the server, so the reasons are fixed here. */
    private static final String[] REASONS = {"商品质量问题", "商品与描述不符", "商品破损/少件", "卖家发错货", "不想要了/拍错了", "其他"};

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_g_img)
    ImageView ivGImg;
    @BindView(R.id.tv_g_title)
    TextView tvGTitle;
    @BindView(R.id.tv_norm)
    TextView tvNorm;
    @BindView(R.id.rcv_reason)
    RecyclerView rcvReason;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_express_fee)
    TextView tvExpressFee;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.rcv_imgs)
    RecyclerView rcvImgs;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * After-sale type from the "flag" extra; 1 when absent, which the title shows as 仅退款.
     */
    private int mFlag;
    private int mGoodsId;
    private String mGoodsNormIndexs;
    private String mOrderSn;
    private List<OrderPayBackReason> mReasons;
    private TOrderPaybackReasonRcvAdapter mReasonAdapter;
    private List<String> mImgs;
    private TOrderImgRcvAdapter mImgAdapter;
    /** Set while the token, upload and apply requests run, so a second tap sends nothing. */
    private boolean mCommitting;

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_order_apply_payback;
    }

    @Override
    protected void initView() {
        mFlag = getIntent().getIntExtra("flag", 1);
        // mGoodsId, mGoodsNormIndexs and mOrderSn are only passed through to the apply request.
        mGoodsId = getIntent().getIntExtra("goodsId", 0);
        mGoodsNormIndexs = getIntent().getStringExtra("goodsNormIndexs");
        mOrderSn = getIntent().getStringExtra("order_sn");
        tvTitle.setText(mFlag == 2 ? "退货退款" : "仅退款");
        // Image, title, spec and price come only from extras; no request loads the goods.
        Glide.with(this).load(getIntent().getStringExtra("goodsImg")).apply(GlideRequestOptionHelper.getOpt()).into(ivGImg);
        tvGTitle.setText(getIntent().getStringExtra("goodsTitle"));
        tvNorm.setText(getIntent().getStringExtra("goodsNormTxt"));
        tvMoney.setText("￥" + getIntent().getStringExtra("pay_money"));
        // Not passed when the request is modified from the after-sale detail.
        String expressFee = getIntent().getStringExtra("express_fee");
        // An empty or missing fee hides the fee line instead of showing an empty amount.
        if (TextUtils.isEmpty(expressFee)) {
            tvExpressFee.setVisibility(View.GONE);
        } else {
            tvExpressFee.setText("(运费￥" + expressFee + ")");
        }

        mReasons = new ArrayList<>();
        for (String reason : REASONS) {
            mReasons.add(new OrderPayBackReason(reason));
        }
        rcvReason.setLayoutManager(new LinearLayoutManager(this));
        rcvReason.setNestedScrollingEnabled(false);
        mReasonAdapter = new TOrderPaybackReasonRcvAdapter(mReasons);
        rcvReason.setAdapter(mReasonAdapter);
        mReasonAdapter.setOnItemClickListener((adapter, view, position) -> {
            // After any tap exactly one reason is selected, since the loop sets every other one to
            // false.
            for (int i = 0; i < mReasons.size(); i++) {
                mReasons.get(i).setSelect(i == position);
            }
            mReasonAdapter.notifyDataSetChanged();
        });

        mImgs = new ArrayList<>();
        // The empty string entry is the add-photo tile: a tap on it opens the picker.
        mImgs.add("");
        // Photos and the add tile sit in a grid of three columns.
        rcvImgs.setLayoutManager(new GridLayoutManager(this, 3));
        mImgAdapter = new TOrderImgRcvAdapter(mImgs);
        rcvImgs.setAdapter(mImgAdapter);
        mImgAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mImgs.get(position).equals("")) {
                OrderImgHelper.pick(this);
            }
        });
        mImgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the delete icon removes a photo; taps elsewhere on a photo do nothing.
            if (view.getId() == R.id.iv_del) {
                OrderImgHelper.remove(mImgs, position);
                mImgAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no URI, is ignored; the URI string is stored, not the
        // file.
        if (requestCode == OrderImgHelper.REQ_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            OrderImgHelper.add(mImgs, data.getData().toString());
            mImgAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_commit:
                // Taps while a commit is in flight are dropped.
                if (mCommitting) {
                    return;
                }
                if (getReason() == null) {
                    ToastUtil.toastShortMessage("请选择退款原因~");
                    return;
                }
                // Set only after validation passes, so a missing reason never locks the button.
                mCommitting = true;
                // picked(mImgs) decides whether an upload is needed; with no photos, pic_list is
                // sent empty.
                if (OrderImgHelper.picked(mImgs).isEmpty()) {
                    apply("");
                } else {
                    mPresenter.getQiniuToken(2, OrderImgHelper.TOKEN_TYPE);
                }
                break;
        }
    }

    /**
     * Returns the first selected reason text, or null when none is chosen.
     */
    private String getReason() {
        for (OrderPayBackReason reason : mReasons) {
            if (reason.isSelect()) {
                return reason.getReason();
            }
        }
        return null;
    }

    private void apply(String picList) {
        String token = SPUtils.getStr(this, "token", "");
        // Reads the reason and description again at send time, so edits made while photos upload
        // are included; an empty description is sent as an empty string.
        mPresenter.shopOrderApplyAfterSale(3, token, mOrderSn, mFlag, mGoodsId, mGoodsNormIndexs, getReason(),
                etDesc.getText().toString().trim(), picList);
    }

    @Override
    public void showError(String msg) {
        // mCommitting is reset on any request failure reported here, so the button works again.
        super.showError(msg);
        mCommitting = false;
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void response(int flag, BaseBean bean) {
        switch (flag) {
            case 2:
                // The token response goes to the upload helper, which calls apply with the
                // uploaded keys as pic_list.
                OrderImgHelper.uploadForm(this, bean, mImgs, this::apply);
                break;
            case 3:
                ToastUtil.toastShortMessage("提交成功，请等待平台审核~");
                // The after-sale lists reload on this event.
                EventBus.getDefault().post("order_after_sale_update");
                // mCommitting is not reset on success, because the screen closes.
                finish();
                break;
        }
    }
}

/*
 * Shows the goods of one order line under the title 选择服务类型 and lets the user pick one of two
 * after-sale rows. initView copies the goods and order values out of the launching Intent into
 * fields, then updateGoodsInfo draws the title, image and spec text from them. A click on either
 * row forwards every one of those values, unchanged and under the same keys, to
 * OrderDetailApplyPaybackActivity. It adds a flag of 2 or 1 to tell the rows apart and then closes
 * this screen.
 */
package com.cn.solvano.ui.activity.store;

import android.content.Intent;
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
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

/**
 * 申请售后订单
 */
public class OrderDetailApplyAfterSaleActivity extends BaseActivity<StorePresenter> implements IMeView {

    /**
     * Views filled by the matching _ViewBinding from the layout ids; they stay null until binding
     * runs and are set to null again by unbind.
     */
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.iv_g_img)
    ImageView ivGImg;
    @BindView(R.id.cv)
    CardView cv;
    @BindView(R.id.tv_g_title)
    TextView tvGTitle;
    @BindView(R.id.tv_norm)
    TextView tvNorm;
    @BindView(R.id.rcv_second)
    RelativeLayout rcvSecond;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rl_payback1)
    RelativeLayout rlPayback1;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.rl_payback2)
    RelativeLayout rlPayback2;

    /**
     * Values received in the launching Intent and passed on as they are; a String field is null
     * when the sender left its key out, and mGoodsId falls back to 0.
     */
    private  String mGoodsImg;
    private String mGoodsTitle;
    private String mGoodsNormTxt;
    private String mOrderSn;
    private String mExpressMoney;
    private String mPayMoney;
    private String mGoodsNormIndexs;
    private int mGoodsId;

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_order_apply_after_sale;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择服务类型");
        // The keys read here must match both the sender's keys and the ones re-sent in
        // onViewClicked, since the next screen reads the same names.
        mGoodsId = getIntent().getIntExtra("goodsId", 0);
        mGoodsImg = getIntent().getStringExtra("goodsImg");
        mGoodsTitle = getIntent().getStringExtra("goodsTitle");
        mGoodsNormTxt = getIntent().getStringExtra("goodsNormTxt");
        mGoodsNormIndexs = getIntent().getStringExtra("goodsNormIndexs");
        mOrderSn = getIntent().getStringExtra("order_sn");
        mPayMoney = getIntent().getStringExtra("pay_money");
        mExpressMoney = getIntent().getStringExtra("express_fee");
        updateGoodsInfo();
    }

    /**
     * Relies on initView having filled the fields first; the image request uses the shared
     * GlideRequestOptionHelper options.
     */
    private void updateGoodsInfo(){
        tvGTitle.setText(mGoodsTitle);
        Glide.with(this).load(mGoodsImg).apply(GlideRequestOptionHelper.getOpt()).into(ivGImg);
        tvNorm.setText(mGoodsNormTxt);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void response(int flag, BaseBean bean) {

    }
    /**
     * Both payback rows build identical Intents except for flag: rl_payback1 sends 2 and
     * rl_payback2 sends 1, so swapping them changes how the next screen treats the request.
     */
    @OnClick({R.id.rl_back, R.id.rl_payback1, R.id.rl_payback2})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_payback1:
                intent = new Intent(this, OrderDetailApplyPaybackActivity.class);
                intent.putExtra("goodsId", mGoodsId);
                intent.putExtra("goodsImg", mGoodsImg);
                intent.putExtra("goodsTitle", mGoodsTitle);
                intent.putExtra("goodsNormTxt", mGoodsNormTxt);
                intent.putExtra("goodsNormIndexs", mGoodsNormIndexs);
                intent.putExtra("order_sn", mOrderSn);
                intent.putExtra("pay_money", mPayMoney);
                intent.putExtra("express_fee", mExpressMoney);
                intent.putExtra("flag", 2);
                startActivity(intent);
                // Calling finish() after startActivity drops this chooser from the back stack, so
                // backing out of the payback screen returns past it.
                finish();
                break;
            case R.id.rl_payback2:
                intent = new Intent(this, OrderDetailApplyPaybackActivity.class);
                intent.putExtra("goodsId", mGoodsId);
                intent.putExtra("goodsImg", mGoodsImg);
                intent.putExtra("goodsTitle", mGoodsTitle);
                intent.putExtra("goodsNormTxt", mGoodsNormTxt);
                intent.putExtra("goodsNormIndexs", mGoodsNormIndexs);
                intent.putExtra("order_sn", mOrderSn);
                intent.putExtra("pay_money", mPayMoney);
                intent.putExtra("express_fee", mExpressMoney);
                intent.putExtra("flag", 1);
                startActivity(intent);
                finish();
                break;
        }
    }
}

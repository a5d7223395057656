/*
 * Collects a rating, review text and optional photos for one goods line, then sends them in one or
 * two steps. Intent extras fill the goods header and identify the order line, and mImgs backs the
 * photo grid, where an empty string marks the tile that opens the picker. A commit either
 * publishes at once or first asks the presenter for an upload token. The replies come back through
 * response by flag: 2 for the token and 3 for the published review. mCommitting spans that whole
 * chain.
 */
package com.cn.solvano.ui.activity.store;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TOrderImgRcvAdapter;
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
 * 发表评价: a score of 1 to 5, the text and up to three photos for one goods line of an order.
 * Photos are uploaded first (Qiniu token, then upload) and their keys go in pic_list.
 */
public class OrderPublishCommentsActivity extends BaseActivity<StorePresenter> implements IMeView {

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
    @BindView(R.id.rb_score)
    RatingBar rbScore;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rcv_imgs)
    RecyclerView rcvImgs;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * From the goodsId extra; it is 0 when the caller passed none.
     */
    private int mGoodsId;
    private String mGoodsNormIndexs;
    private String mOrderSn;
    private List<String> mImgs;
    private TOrderImgRcvAdapter mImgAdapter;
    /** Set while the token, upload and publish requests run, so a second tap sends nothing. */
    private boolean mCommitting;

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_order_publish_comments;
    }

    @Override
    protected void initView() {
        tvTitle.setText("发表评价");
        mGoodsId = getIntent().getIntExtra("goodsId", 0);
        mGoodsNormIndexs = getIntent().getStringExtra("goodsNormIndexs");
        mOrderSn = getIntent().getStringExtra("order_sn");
        Glide.with(this).load(getIntent().getStringExtra("goodsImg")).apply(GlideRequestOptionHelper.getOpt()).into(ivGImg);
        tvGTitle.setText(getIntent().getStringExtra("goodsTitle"));
        tvNorm.setText(getIntent().getStringExtra("goodsNormTxt"));

        mImgs = new ArrayList<>();
        // The grid starts with this single empty entry, which the item click below treats as the
        // add tile; photos added later join the same list.
        mImgs.add("");
        rcvImgs.setLayoutManager(new GridLayoutManager(this, 3));
        mImgAdapter = new TOrderImgRcvAdapter(mImgs);
        rcvImgs.setAdapter(mImgAdapter);
        mImgAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the empty-string tile opens the picker; a tap on a photo tile does nothing
            // here.
            if (mImgs.get(position).equals("")) {
                OrderImgHelper.pick(this);
            }
        });
        mImgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the delete icon inside a tile removes its photo, and the whole grid is redrawn
            // because the positions after it shift.
            if (view.getId() == R.id.iv_del) {
                OrderImgHelper.remove(mImgs, position);
                mImgAdapter.notifyDataSetChanged();
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length, so 57 characters give 57/200; the counter only
                // displays the count and does not cut the text.
                tvNum.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI leaves the list
        // untouched; otherwise the URI string is handed to OrderImgHelper.add.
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
                // Ignores taps while a submission is in flight; the flag is cleared in showError
                // so a failed attempt can be retried.
                if (mCommitting) {
                    return;
                }
                // A RatingBar reading of 0 or 0.5 is refused, so the submitted score is at least
                // 1.
                if (rbScore.getRating() < 1) {
                    ToastUtil.toastShortMessage("请为商品评分~");
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtil.toastShortMessage("请输入评价内容~");
                    return;
                }
                mCommitting = true;
                // With no photos the review goes out at once with an empty pic_list; otherwise the
                // token request with flag 2 starts the upload path, which reaches publish from
                // response.
                if (OrderImgHelper.picked(mImgs).isEmpty()) {
                    publish("");
                } else {
                    mPresenter.getQiniuToken(2, OrderImgHelper.TOKEN_TYPE);
                }
                break;
        }
    }

    private void publish(String picList) {
        // The login token comes from shared preferences and is empty if none is stored.
        String token = SPUtils.getStr(this, "token", "");
        // The rating is truncated to an int, so 3.5 stars is sent as 3; flag 3 routes the reply to
        // the success branch of response.
        mPresenter.shopOrderComments(3, mOrderSn, mGoodsId, mGoodsNormIndexs, (int) rbScore.getRating(),
                etContent.getText().toString().trim(), picList, token);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        mCommitting = false;
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void response(int flag, BaseBean bean) {
        switch (flag) {
            case 2:
                // Passes the token bean, the photo list and publish as the callback to the upload
                // helper, and the string it produces becomes picList.
                OrderImgHelper.uploadForm(this, bean, mImgs, this::publish);
                break;
            case 3:
                ToastUtil.toastShortMessage("评价成功~");
                // The order lists and the goods-awaiting-review list reload on 200.
                EventBus.getDefault().post(200);
                finish();
                break;
        }
    }
}

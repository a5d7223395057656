/*
 * Collects a return parcel's carrier name and tracking number, checks that both are filled in, and
 * sends them with the saved token and the after-sale id through StorePresenter as request 1. The
 * answer comes back in response, which shows a toast, posts an EventBus string and closes the
 * screen; failures arrive in showError and leave the form open.
 */
package com.cn.solvano.ui.activity.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写物流信息: the carrier and tracking number of a returned parcel, for the after-sale record
 * named by the "oa_id" extra. On success the record's detail screen reloads.
 */
public class OrderAfterSaleDetailExpressActivity extends BaseActivity<StorePresenter> implements IMeView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_express_name)
    EditText etExpressName;
    @BindView(R.id.et_express_number)
    EditText etExpressNumber;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * After-sale record id from the "oa_id" extra; 0 when the extra is absent.
     */
    private int mOaId;

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_order_after_sale_express;
    }

    @Override
    protected void initView() {
        tvTitle.setText("填写物流信息");
        mOaId = getIntent().getIntExtra("oa_id", 0);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rl_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_commit:
                // Both inputs are trimmed, so spaces alone count as empty and block the request.
                String name = etExpressName.getText().toString().trim();
                String number = etExpressNumber.getText().toString().trim();
                // The carrier is checked before the number, so only one toast shows per tap.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.toastShortMessage("请输入物流公司名称~");
                    return;
                }
                if (TextUtils.isEmpty(number)) {
                    ToastUtil.toastShortMessage("请输入快递单号~");
                    return;
                }
                String token = SPUtils.getStr(this, "token", "");
                // Tag 1 is what response matches on; a different tag would leave success
                // unhandled.
                mPresenter.shopOrderApplyAfterCommitExpress(1, token, mOaId, name, number);
                break;
        }
    }

    @Override
    public void showError(String msg) {
        // Only a toast; the inputs keep their text so the user can try again.
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void response(int flag, BaseBean bean) {
        // Other tags are ignored; this screen sends only tag 1.
        if (flag == 1) {
            ToastUtil.toastShortMessage("提交成功~");
            // OrderAfterSaleDetailActivity reloads on this event.
            EventBus.getDefault().post("order_commit_express_success");
            finish();
        }
    }
}

/*
 * Feedback form: the user types text and taps the title bar's confirm button to submit it. A text
 * watcher keeps a live character count beside the input. doCommit trims the text, rejects empty
 * input, and sends it with the stored token as request type 1. response closes the screen only on
 * code 200; showError only shows a toast.
 */
package com.cn.solvano.ui.activity.me;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.CommonPresenter;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;

/**
 *@describe 意见反馈
 */
public class TMeCommitOpinionActivity extends BaseActivity<CommonPresenter> implements IMeView{


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_input)
    EditText etInput;


    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_me_opinion;
    }

    @Override
    protected void initData() {
        //无数据
    }

    @Override
    protected void initView() {
        tvTitle.setText("意见反馈");
        // The right-hand title button, hidden by default in this layout, becomes the confirm
        // button.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        setListener();

    }

    private void setListener() {
        //输入框监听
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the untrimmed text, so spaces count: "  ab" shows 2 + 2 = 4, giving
                // "4/200".
                int num = etInput.getText().toString().length();
                tvNum.setText(num+"/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }



    /**
     * The back and confirm buttons share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.rl_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                doCommit();
                break;
        }
    }

    /**
     * 提交
     */
    private void doCommit() {
        // Trimming means input made only of whitespace is rejected as empty.
        String content = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            ToastUtil.toastShortMessage("请输入内容后提交~");
            return;
        }
        String token = SPUtils.getStr(this,"token","");
        // Request type 1 matches case 1 in response.
        mPresenter.commitOpinion(1, token,content);
    }

    @Override
    public void showError(String error) {
        // Shows the error text only; unlike some other screens, it does not call the base class's
        // showError.
        ToastUtil.toastShortMessage(error);
    }

    @Override
    public void response(int requestType, BaseBean bean) {
        switch (requestType){
            case 1:
                // Any code other than 200 keeps the screen open and shows no message.
                if (bean.getCode() == 200){
                    ToastUtil.toastShortMessage("提交成功，感谢您的宝贵意见建议！");
                    finish();
                }
                break;
        }
    }
}

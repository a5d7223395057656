package com.cn.solvano.ui.activity.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.bean.login.User;
import com.cn.solvano.iview.ILoginView;
import com.cn.solvano.presenter.LoginPresenter;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.CommonUtils;
import com.cn.solvano.util.ToastUtil;

/**
 * 忘记密码: sets a new password for a phone number after an SMS code (api/login/sendSms, then
 * api/login/modifyPassword). On success the server's message is shown and the screen closes back
 * to the login screen, where the user logs in with the new password.
 */
public class LoginSetPwdActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_checkcode)
    TextView tvGetCheckcode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * True from a code request until its reply, so a second tap does not send a second SMS.
     */
    private boolean mCodeSending;
    /**
     * True while the 60 s countdown runs; the code button does nothing until it ends.
     */
    private boolean mCounting;
    /**
     * Starts at 60. It is set back to 60 when the countdown ends and again on each successful code
     * reply.
     */
    private int seconds = 60;

    /**
     * One countdown step a second on the main thread; at 0 the button is offered again.
     */
    private final Runnable mCountDown = new Runnable() {
        @Override
        public void run() {
            // Decrement first, so the tick one second after "60S" shows "59S". When it reaches 0
            // the label is restored and no further tick is posted.
            seconds--;
            if (seconds <= 0) {
                mCounting = false;
                seconds = 60;
                tvGetCheckcode.setText("获取验证码");
            } else {
                tvGetCheckcode.setText(seconds + "S");
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login_set_pwd;
    }

    @Override
    protected void initView() {
        // One watcher on all three fields, so an edit to any of them re-evaluates the button's
        // look.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changeBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        etPwd.addTextChangedListener(watcher);
    }

    @Override
    protected void initData() {

    }

    private String getPhone() {
        return etPhone.getText().toString().trim();
    }

    private String getCodeInput() {
        return etCode.getText().toString().trim();
    }

    private String getPwd() {
        return etPwd.getText().toString().trim();
    }

    /**
     * The button looks active once an 11-digit phone, a code and a password are filled in, as on
     * the login screen.
     */
    private boolean isReady() {
        // Only the length is checked here. isMobileNO is checked again before sending a code or
        // committing.
        return getPhone().length() == 11 && !TextUtils.isEmpty(getCodeInput()) && !TextUtils.isEmpty(getPwd());
    }

    private void changeBtn() {
        if (isReady()) {
            btnCommit.setTextColor(Color.parseColor("#333333"));
            btnCommit.setBackgroundResource(R.drawable.t_s_btn_shape_yellow);
        } else {
            btnCommit.setTextColor(Color.parseColor("#9a9a9a"));
            btnCommit.setBackgroundResource(R.drawable.t_s_btn_shape_gray);
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_get_checkcode, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_get_checkcode:
                if (!mCodeSending && !mCounting) {
                    getCode();
                }
                break;
            case R.id.btn_commit:
                // The button stays clickable whatever its look, so readiness is checked again
                // before committing.
                if (isReady()) {
                    doCommit();
                }
                break;
        }
    }

    private void getCode() {
        // Validation comes before mCodeSending is set, so a rejected number leaves the code button
        // usable.
        if (!CommonUtils.isMobileNO(getPhone())) {
            ToastUtil.toastLongMessage("请输入正确的手机号码");
            return;
        }
        mCodeSending = true;
        mPresenter.getCheckCode(getPhone(), "verify_code");
    }

    private void doCommit() {
        if (!CommonUtils.isMobileNO(getPhone())) {
            ToastUtil.toastLongMessage("请输入正确的手机号码");
            return;
        }
        mPresenter.modifyPwd(getPhone(), getPwd(), getCodeInput());
    }

    @Override
    public void getCodeSuc(BaseBean baseBean) {
        // Cleared for any reply. A reply other than 200 gives no toast and no countdown, and the
        // button can be tapped again.
        mCodeSending = false;
        // As on the login screen, the countdown starts only when the server reports 200.
        if (baseBean.getCode() == 200) {
            ToastUtil.toastLongMessage((String) baseBean.getData());
            mCounting = true;
            seconds = 60;
            tvGetCheckcode.setText(seconds + "S");
            mHandler.postDelayed(mCountDown, 1000);
        }
    }

    /**
     * The error of both the code request and the password change.
     */
    @Override
    public void getCodeFail(String msg) {
        mCodeSending = false;
        ToastUtil.toastLongMessage(msg);
    }

    /**
     * LoginPresenter.modifyPwd reports its success here, with the server's message.
     */
    @Override
    public void getWxState(String msg) {
        // An empty server message falls back to the fixed success text.
        ToastUtil.toastShortMessage(TextUtils.isEmpty(msg) ? "密码修改成功" : msg);
        finish();
    }

    @Override
    public void getUserInfo(User user) {

    }

    @Override
    public void doWxLogin(BaseBean data) {

    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Cleared here as well, so a failed code request does not lock the code button.
        mCodeSending = false;
        ToastUtil.toastShortMessage(msg);
    }
}

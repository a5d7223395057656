/*
 * Runs phone login in two modes, SMS code and password, toggled by showFlag, and also runs WeChat
 * login. Text watchers track whether the phone and second field are usable, which recolors the
 * submit button and gates submission. A code request goes through the presenter, and a successful
 * reply starts a Timer countdown. The countdown cannot touch views from its thread, so it posts
 * messages to mUIHandler. For WeChat, initData fetches a state value into LoginHelper and the
 * WeChat button sends an auth request with it. onResume then logs in once LoginHelper holds a
 * code. Successful logins store the user, connect RongIM, post a LoginEvent and finish.
 */
package com.cn.solvano.ui.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.bean.common.WxLoginBean1;
import com.cn.solvano.bean.login.User;
import com.cn.solvano.event.LoginEvent;
import com.cn.solvano.iview.ILoginView;
import com.cn.solvano.presenter.LoginPresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.help.HomeHelper;
import com.cn.solvano.ui.help.LoginHelper;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.CommonUtils;
import com.cn.solvano.util.KeyBoardUtil;
import com.cn.solvano.util.LogUtil;
import com.cn.solvano.util.ScreenUtil;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.rl_root)
    LinearLayout rlRoot;

    @BindView(R.id.view_state_bar)
    View viewStateBar;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.tv_change)
    TextView tvChange;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_img)
    ImageView ivImg;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.tv_86)
    TextView tv86;

    @BindView(R.id.et_input2)
    EditText etInput2;

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;

    @BindView(R.id.tv_get_checkcode)
    TextView tvGetCheckcode;

    @BindView(R.id.tv_deal_txt)
    TextView tvDealTxt;
    @BindView(R.id.tv_deal_txt2)
    TextView tvDealTxt2;
    @BindView(R.id.tv_deal_1)
    TextView tvDeal1;
    @BindView(R.id.tv_deal_2)
    TextView tvDeal2;
    @BindView(R.id.rl_deal)
    RelativeLayout rlDeal;

    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    private int mKeyboardHeightInpx;
    private String mPhone;
    private String mInput2;
    private int mPhoneFlag, mInput2Flag;

    private boolean isClick;
    private Timer timer;

    private int titleTop;
    private int scrollviewTop;
    private int height;

    /**
     * Also passed to the presenter as the login type, so the second field is sent as a code in
     * mode 0 and as a password in mode 1.
     */
    private int showFlag = 0;//0表示验证码登录

    /**
     * Countdown value shown on the code button. It counts down once per second and is reset to 60
     * when it reaches zero.
     */
    private int seconds = 60;

    private Handler mHandler;
    /**
     * Receives countdown updates from the timer thread. what 2 is a tick that updates the label.
     * what 1 means the countdown is done: it cancels the timer and puts back the get-code label.
     */
    private Handler mUIHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        timer.cancel();
                        String data = (String) msg.obj;
                        tvGetCheckcode.setText(data);
                    }
                    break;
                case 2:
                    if (msg.obj != null) {
                        String data = (String) msg.obj;
                        tvGetCheckcode.setText(data);
                    }
                    break;
            }
        }
    };

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView() {
        mHandler = new Handler(Looper.myLooper());
        setListener();
    }

    @Override
    protected void initData() {
        mPresenter.getWxStateCode();
    }

    private void setListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The phone counts as complete only at exactly 11 characters after trimming, e.g.
                // "13800000000". Its format is checked later by isMobileNO.
                if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                    mPhone = etPhone.getText().toString().trim();
                    if (mPhone.length() == 11) {
                        mPhoneFlag = 1;
                    } else {
                        mPhoneFlag = 0;
                    }
                } else {
                    mPhoneFlag = 0;
                }
                changeBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty text counts, whether it is a code or a password; no length is
                // checked here.
                if (!TextUtils.isEmpty(etInput2.getText().toString())) {
                    mInput2 = etInput2.getText().toString().trim();
                    mInput2Flag = 1;
                } else {
                    mInput2Flag = 0;
                }
                changeBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Only changes the button's look. The real gate is the flag check in onViewClicked, so the
     * button stays tappable either way.
     */
    private void changeBtn() {
        if (mPhoneFlag == 1 && mInput2Flag == 1) {
            btnCommit.setTextColor(Color.parseColor("#333333"));
            btnCommit.setBackgroundResource(R.drawable.t_s_btn_shape_yellow);
        } else {
            btnCommit.setTextColor(Color.parseColor("#9a9a9a"));
            btnCommit.setBackgroundResource(R.drawable.t_s_btn_shape_gray);
        }
    }

    private void keyboardListener() {
        KeyBoardUtil.SoftKeyboardStateHelper(rlRoot, new KeyBoardUtil.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(final int keyboardHeightInPx) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
                layoutParams.height = 0;
                layoutParams.weight = 0;
                viewLine.setLayoutParams(layoutParams);
            }

            @Override
            public void onSoftKeyboardClosed() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
                layoutParams.height = ScreenUtil.dip2px(MyApplication.getContext(), 80);
                layoutParams.weight = 1;
                viewLine.setLayoutParams(layoutParams);
            }
        });
    }

    @OnClick({R.id.btn_commit,R.id.rl_back, R.id.tv_change, R.id.tv_get_checkcode, R.id.tv_deal_1, R.id.tv_deal_2, R.id.iv_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // If either field is incomplete, the tap is silently ignored.
                if (mPhoneFlag==1&&mInput2Flag==1)
                    doCommit();
                break;
            case R.id.iv_wx:
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
                // Without the WeChat client no auth request is sent, and only a toast is shown.
                if (!api.isWXAppInstalled()) {
                    ToastUtil.toastShortMessage("您还未安装微信客户端~");
                    return;
                }
                LogUtil.d(LoginHelper.getInstance().getState());
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // Uses the state value that getWxState stored after initData's request. The same
                // state is sent back with the code in onResume.
                req.state = LoginHelper.getInstance().getState();
                api.sendReq(req);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_change:
                // Switches between the two modes by rewriting the title, hint, input type, button
                // text and helper link. Code mode uses a numeric keyboard; password mode masks the
                // input.
                if (showFlag != 0) {
                    tvChange.setText("密码登录");
                    tvTitle.setText("验证码\n登录");
                    tvGetCheckcode.setText("获取验证码");
                    etInput2.setHint("请输入验证码");
                    etInput2.setInputType(InputType.TYPE_CLASS_NUMBER);
                    btnCommit.setText("登录/注册");
                    showFlag = 0;
                } else {
                    tvChange.setText("验证码登录");
                    tvTitle.setText("密码\n登录");
                    etInput2.setHint("请输入密码");
                    etInput2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvGetCheckcode.setText("忘记密码");
                    btnCommit.setText("下一步");
                    showFlag = 1;
                }
                break;
            case R.id.tv_get_checkcode:
                // The same view is "forgot password" in password mode and "get code" in code mode.
                if (showFlag == 1) {
                    //忘记密码
                    Intent intent = new Intent(this, LoginSetPwdActivity.class);
                    startActivity(intent);
                } else {
                    //获取验证码
                    if (!isClick) {
                        getCode();
                    }
                }
                break;
            case R.id.tv_deal_1:
                // 用户协议
                Intent intent=new Intent(this      ,CustomerDealActivity.class);
                // CustomerDealActivity reads this flag: 1 shows the user agreement, 2 the privacy
                // policy.
                intent.putExtra("flag",1);
                startActivity(intent);
                break;
            case R.id.tv_deal_2:
                // 隐私权
                Intent intent1=new Intent(this,CustomerDealActivity.class);
                intent1.putExtra("flag",2);
                startActivity(intent1);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // WeChat hands control back to the app, so this activity resumes. If LoginHelper has
        // received an auth code by then, the login is finished with that code and the saved state.
        // The "wx" flag is set first.
        String code = LoginHelper.getInstance().getCode();
        if (!TextUtils.isEmpty(code)) {
            //微信登录
            LoginHelper.getInstance().setFlag("wx");
            String state = LoginHelper.getInstance().getState();
            mPresenter.loginByWx(code, state);

        }

    }

    private void doCommit() {
        // Checks the number's format beyond the 11-character test in the text watcher.
        if (!CommonUtils.isMobileNO(mPhone)) {
            ToastUtil.toastLongMessage("请输入正确的手机号码");
            return;
        }
        double lat = HomeHelper.getInstance().getmLat();
        double lng = HomeHelper.getInstance().getmLng();
        // The current location from HomeHelper is sent with the login request.
        mPresenter.loginByCheckCodeOrPwd(showFlag, mPhone, mInput2, lat, lng);

    }

    private void getCode() {
        if (!CommonUtils.isMobileNO(mPhone)) {
            ToastUtil.toastLongMessage("请输入正确的手机号码");
            return;
        }
        // Asks for an SMS code; the second argument names the code's purpose.
        mPresenter.getCheckCode(mPhone, "verify_code");
    }

    @Override
    public void getCodeSuc(BaseBean baseBean) {
        // Only a 200 reply starts the countdown; the reply's data is shown as the message. Any
        // other code leaves the button ready for another try.
        if (baseBean.getCode() == 200) {
            String data = (String) baseBean.getData();
            ToastUtil.toastLongMessage(data);
            startTimeCount();
        }
    }

    /**
     * 开启计时
     */
    private void startTimeCount() {
        // Taps are ignored from now on, not only from the first tick a second later.
        isClick = true;
        // Each successful request creates a new Timer, and the isClick guard keeps two countdowns
        // from starting together.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // Runs on the timer's thread. The first tick turns 60 into 59 and shows "59S". On
                // the 60th tick, at about 60 s, seconds hits 0, so message 1 stops the timer and
                // seconds is reset for the next request.
                seconds--;
                try {
                    if (seconds == 0) {
                        Message msg = mUIHandler.obtainMessage(1);
                        msg.obj = "获取验证码";
                        msg.sendToTarget();
                        isClick = false;
                        seconds = 60;
                    } else {
                        //发消息
                        Message msg = mUIHandler.obtainMessage(2);
                        msg.obj = seconds + "S";
                        msg.sendToTarget();
                        isClick = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // First tick after 1 s, then every 1 s, until the UI handler or onDestroy cancels the
        // timer.
        timer.schedule(task, 1000, 1000);
    }

    @Override
    public void getCodeFail(String err) {
        ToastUtil.toastLongMessage(err);
    }

    @Override
    public void getWxState(String state) {
        LoginHelper.getInstance().setState(state);
    }

    @Override
    public void doWxLogin(BaseBean baseBean) {
        // 200 means the WeChat account is linked to a user, and the login completes. 204 means
        // authorization worked but no phone is bound, so the WeChat data is passed to the
        // phone-binding screen. Any other code does nothing.
        int code = baseBean.getCode();
        if (code == 200) {
            // getData comes back as a generic object, so it is serialized to JSON and parsed again
            // as User.
            String json = new Gson().toJson(baseBean.getData());
            User user = new Gson().fromJson(json, User.class);
            AppUtil.storeLoginInfo(user);
            AppUtil.connectRongIM(user.getUser().getRong_token(), user.getUser().getNickname(), user.getUser().getAvatar());
            ToastUtil.toastShortMessage("登录成功");
            EventBus.getDefault().post(new LoginEvent(user));
            finish();
        } else if (code == 204) {
            ToastUtil.toastShortMessage("微信授权登录成功，请绑定手机号~");
            String json = new Gson().toJson(baseBean.getData());
            WxLoginBean1 bean = new Gson().fromJson(json, WxLoginBean1.class);
            Intent intent = new Intent(this, LoginBangPhoneActivity.class);
            intent.putExtra("bean",bean);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Success path for code or password login. It stores the user, connects RongIM, notifies
     * subscribers and closes the screen, the same steps as a WeChat login with code 200.
     */
    @Override
    public void getUserInfo(User userInfo) {
        ToastUtil.toastShortMessage("登录成功");
        AppUtil.storeLoginInfo(userInfo);
        AppUtil.connectRongIM(userInfo.getUser().getRong_token(), userInfo.getUser().getNickname(), userInfo.getUser().getAvatar());
        EventBus.getDefault().post(new LoginEvent(userInfo));
        finish();
    }

    @Override
    public void showError(String err) {
        ToastUtil.toastShortMessage(err);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it posts no more messages after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}

/*
 * Links a phone number to a WeChat login: the WeChat profile arrives as the "bean" intent extra,
 * the user types a phone number and a verification code, and a commit sends both along with the
 * profile and location to the presenter. Text watchers update two flags on each edit, and these
 * flags gate both the commit button's look and the commit click. Requesting a code starts a
 * 60-second countdown on a Timer thread that updates the label through mUIHandler and blocks new
 * requests until it ends. The presenter reports back through the ILoginView callbacks. A
 * successful login stores the user, starts the RongIM connection, posts a LoginEvent and closes
 * the screen.
 */
package com.cn.solvano.ui.activity.login;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.CommonUtils;
import com.cn.solvano.util.KeyBoardUtil;
import com.cn.solvano.util.ScreenUtil;
import com.cn.solvano.util.ToastUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LoginBangPhoneActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.rl_back)RelativeLayout rlBack; // 返回键
    @BindView(R.id.iv_img)ImageView ivImg;
    @BindView(R.id.tv_title)TextView tvTitle;
    @BindView(R.id.line1)View line1;
    @BindView(R.id.tv_86)TextView tv86;
    @BindView(R.id.tv_line2)TextView tvLine2;
    @BindView(R.id.et_phone)EditText etPhone;
    @BindView(R.id.tv_get_checkcode)TextView tvGetCheckcode;//获取验证码
    @BindView(R.id.et_input2)EditText etInput2;
    @BindView(R.id.rl_pwd)RelativeLayout rlPwd;
    @BindView(R.id.line2)View line2;
    @BindView(R.id.btn_commit)Button btnCommit; // 提交按钮
    @BindView(R.id.line3)View line3;
    @BindView(R.id.tv_third)TextView tvThird;
    @BindView(R.id.line4)View line4;
    @BindView(R.id.ll_wx)LinearLayout llWx;
    @BindView(R.id.iv_wx)ImageView ivWx;
    @BindView(R.id.tv_tips)TextView tvTips;
    @BindView(R.id.rl_root)LinearLayout rlRoot;
    @BindView(R.id.scrollView)ScrollView scrollView;
    @BindView(R.id.view_state_bar)View viewStateBar;
    @BindView(R.id.ll_title)LinearLayout llTitle;
    @BindView(R.id.view_line) View viewLine;



    private int h;
    private int scrollviewTop;
    private int titleTop;
    private int mKeyboardHeightInpx;
    private int mPhoneFlag; // input1输入状态，1为输入正确,0为空或错误
    private int mInput2Flag; // input2输入状态，1为已输入,0为空
    /**
     * A new Timer is created on each getCode call; mUIHandler cancels it when the countdown
     * reaches zero.
     */
    private Timer timer;
    /**
     * Changed only on the timer thread: it counts down from 60 and is set back to 60 when it
     * reaches 0, ready for the next request.
     */
    private int seconds = 60;
    /**
     * True while the countdown runs. It blocks repeated code requests; getCode sets it and the
     * timer thread clears it at the end.
     */
    private boolean isClick;
    /**
     * Each holds the last trimmed non-empty text of its field; neither is cleared when the field
     * empties, so the flags, not these strings, show whether the input is current.
     */
    private String mPhone,mInput2;
    /**
     * Read from the intent in initData and used by doCommit to fill the openid, unionid, nickname,
     * sex and avatar keys.
     */
    private WxLoginBean1 wxInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.act_login_band_phone;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initData() {
        // The cast expects the "bean" extra to hold a WxLoginBean1.
        wxInfoBean = (WxLoginBean1) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void initView() {
        setListener();
    }

    private void setListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The emptiness check uses the raw text and the stored number is trimmed, so a
                // value of only spaces passes this check but yields an empty mPhone for isMobileNO
                // to judge.
                if(!TextUtils.isEmpty(etPhone.getText().toString())){
                    mPhone = etPhone.getText().toString().trim();
                    if(CommonUtils.isMobileNO(mPhone)){
                        mPhoneFlag = 1;
                    }else{
                        mPhoneFlag = 0;
                    }
                }else{
                    mPhoneFlag = 0;
                }
                // Called after every edit so the button style always reflects both current flags.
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
                // Any non-empty text, including only spaces, sets the flag to 1; the code itself
                // is not validated here.
                if(!TextUtils.isEmpty(etInput2.getText().toString())){
                    mInput2 = etInput2.getText().toString().trim();
                    mInput2Flag = 1;
                }else{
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
     * 改变button文字颜色及背景
     */
    private void changeBtn() {
        // Only restyles the button and never disables it; onViewClicked applies the same two-flag
        // test before committing.
        if(mPhoneFlag==1&&mInput2Flag==1){
            btnCommit.setTextColor(Color.parseColor("#333333"));
            btnCommit.setBackgroundResource(R.drawable.t_s_btn_shape_yellow);
        }else{
            btnCommit.setTextColor(Color.parseColor("#9a9a9a"));
            btnCommit.setBackgroundResource(R.drawable.t_s_btn_shape_gray);
        }
    }

    private void keyboardListener() {
        KeyBoardUtil.SoftKeyboardStateHelper(rlRoot, new KeyBoardUtil.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
                layoutParams.height = 0;
                layoutParams.weight = 0;
                viewLine.setLayoutParams(layoutParams);
            }

            @Override
            public void onSoftKeyboardClosed() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
                layoutParams.height = ScreenUtil.dip2px(MyApplication.getContext(),80);
                layoutParams.weight = 1;
                viewLine.setLayoutParams(layoutParams);
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.tv_get_checkcode, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_get_checkcode:
                // Ignores taps while the countdown is active. isClick becomes true as soon as
                // getCode starts the countdown.
                if (!isClick) {
                    getCode();
                }
                break;
            case R.id.btn_commit:
                // A tap while the button is gray does nothing and shows no message.
                if(mPhoneFlag==1&&mInput2Flag==1){
                    doCommit();
                }
                break;
        }
    }

    private void doCommit() {
        // Checks the phone number again even though mPhoneFlag already implies it passed, and
        // shows a toast instead of sending.
        if (!CommonUtils.isMobileNO(mPhone)) {
            ToastUtil.toastLongMessage("请输入正确的手机号码");
            return;
        }
        HashMap<String,Object>map = new HashMap<>();
        map.put("mobile",mPhone);
        map.put("code",mInput2);
        map.put("openid", wxInfoBean.getOpenid());
        map.put("unionid", wxInfoBean.getUnionid());
        map.put("nickname", wxInfoBean.getNickname());
        map.put("sex", wxInfoBean.getSex());
        map.put("avatar", wxInfoBean.getAvatar());
        // The source and login_type values are fixed; lng and lat come from HomeHelper's current
        // values.
        map.put("source", "app");
        map.put("login_type","wx");
        map.put("lng", HomeHelper.getInstance().getmLng());
        map.put("lat", HomeHelper.getInstance().getmLat());

        // The map goes to the presenter and the method returns; success is handled later in
        // doWxLogin.
        mPresenter.bangPhoneLogin(map);
    }

    private void getCode() {
        // 获取验证码
        if (!CommonUtils.isMobileNO(mPhone)) {
            ToastUtil.toastLongMessage("请输入正确的手机号码");
            return;
        }

        // Set before the timer starts, so a second tap cannot start a second countdown even before
        // the first tick.
        isClick = true;
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {

            @Override
            public void run() {
                // 倒计时显示
                try {
                    // Runs on the Timer's background thread, so label changes are sent to
                    // mUIHandler instead of touching views here. For example, the first tick after
                    // 1 s sends "59S", and the 60th tick at 60 s sends the reset text and sets
                    // isClick to false.
                    seconds--;
                    if (seconds == 0) {
                        Message message = mUIHandler.obtainMessage(1);
                        message.obj = "获取验证码";
                        message.sendToTarget();
                        isClick = false;
                        seconds = 60;
                    } else {
                        Message message = mUIHandler.obtainMessage(2);
                        message.obj = seconds + "S";
                        message.sendToTarget();
                        isClick = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The first tick runs after 1000 ms and then every 1000 ms, so the label first changes one
        // second after the tap.
        timer.schedule(timerTask, 1000, 1000);

        // The countdown is already running when the request goes out, so it continues even if
        // getCodeFail reports an error.
        mPresenter.getCheckCode(mPhone,"verify_code");
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so handleMessage can update views.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // UI更新代码
                    if (msg.obj != null) {
                        // Cancelling here stops further ticks; the timer thread has already reset
                        // seconds and isClick.
                        timer.cancel();
                        String text = (String) msg.obj;
                        tvGetCheckcode.setText(text);
                    }
                    break;
                case 2:
                    if (msg.obj != null) {
                        String text = (String) msg.obj;
                        tvGetCheckcode.setText(text);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void getCodeSuc(BaseBean bean) {
        // Shows the data as a toast only when the code is 200, and casts it to String; any other
        // code shows nothing.
        if(bean.getCode()==200){
            ToastUtil.toastLongMessage((String) bean.getData());
        }
    }

    @Override
    public void getCodeFail(String msg) {
        ToastUtil.toastLongMessage(msg);
    }

    @Override
    public void doWxLogin(BaseBean bean) {
        // Expects the bean's data to be a User with a nested user that holds the Rong token,
        // nickname and avatar.
        User data = (User) bean.getData();
        ToastUtil.toastShortMessage("登录成功");

        AppUtil.storeLoginInfo(data);
        AppUtil.connectRongIM(data.getUser().getRong_token(),data.getUser().getNickname(),data.getUser().getAvatar());
        // The login is stored and the RongIM connection is started before the LoginEvent is posted
        // and the screen closes.
        EventBus.getDefault().post(new LoginEvent(data));
        finish();
    }

    @Override
    public void getWxState(String wx) {

    }

    @Override
    public void getUserInfo(User user) {

    }
}

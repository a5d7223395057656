package com.cn.solvano.ui.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.bean.login.User;
import com.cn.solvano.iview.ILoginView;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.CommonPresenter;
import com.cn.solvano.presenter.LoginPresenter;
import com.cn.solvano.presenter.TMePresenter;
import com.cn.solvano.ui.activity.login.LoginSetPwdActivity;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.help.LoginHelper;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings hub opened from the Me tab's gear: addresses, password, WeChat bind / unbind, message
 * reminders, blacklist, feedback, version check and log out. Replies come back by flag: 1 version
 * check, 2 WeChat bind, 3 WeChat unbind, 4 password change (IMeView); the WeChat state and the
 * logout reply come through ILoginView.
 */
public class TMeSetActivity extends BaseActivity<TMePresenter> implements IMeView, ILoginView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.tv_wx_state)
    TextView tvWxState;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.rl_blacklist)
    RelativeLayout rlBlacklist;
    @BindView(R.id.rl_opinion)
    RelativeLayout rlOpinion;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    /**
     * WeChat state (api/options/common) and logout; its replies arrive on the ILoginView callbacks.
     */
    private LoginPresenter mLoginPresenter;
    /**
     * Version check; its reply arrives on response() with flag 1.
     */
    private CommonPresenter mCommonPresenter;
    /**
     * True from the WeChat authorisation request until the code is sent, so onResume only binds
     * a code this screen asked for.
     */
    private boolean mWaitWxCode;
    /**
     * Set once the user confirms logging out; a failed logout request still clears the login.
     */
    private boolean mLoggingOut;

    /**
     * mPresenter serves WeChat bind, unbind and password change; the other two presenters are
     * created in initData.
     */
    @Override
    protected TMePresenter createPresenter() {
        return new TMePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_me_set;
    }

    @Override
    protected void initView() {
        tvTitle.setText("设置");
        // The same version name is sent by the version check below.
        tvVersion.setText("当前版本 v" + AppUtil.getVersionName(this));
        updateWxState();
    }

    @Override
    protected void initData() {
        mLoginPresenter = new LoginPresenter(this);
        mCommonPresenter = new CommonPresenter(this);
        // The WeChat authorisation request carries this state; the server checks it on bindWx.
        mLoginPresenter.getWxStateCode();
    }

    /**
     * The bind state is kept in SP "login_type", which login writes ("wx" after a WeChat login)
     * and bind / unbind below rewrite.
     */
    private void updateWxState() {
        // A missing key reads as "", so a user who never logged in through WeChat shows as not
        // bound.
        boolean bound = "wx".equals(SPUtils.getStr(this, "login_type", ""));
        tvWxState.setText(bound ? "已绑定" : "未绑定");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WXEntryActivity leaves the authorisation code in LoginHelper and closes, which brings
        // this screen back.
        String code = LoginHelper.getInstance().getCode();
        // Both tests are needed: the flag ignores a code left by another screen's WeChat login,
        // and the empty check skips resumes that carry no code.
        if (mWaitWxCode && !TextUtils.isEmpty(code)) {
            // Cleared before the request, so a later onResume cannot send the same bind twice.
            mWaitWxCode = false;
            String state = LoginHelper.getInstance().getState();
            String token = SPUtils.getStr(this, "token", "");
            // Consumes the code so no other resume or screen reuses it.
            LoginHelper.getInstance().setCode("");
            // The reply comes back on response() with flag 2, which records "wx" in SP.
            mPresenter.wxBind(2, code, state, token);
        }
    }

    @OnClick({R.id.rl_back, R.id.rl_addr, R.id.rl_pwd, R.id.rl_wx, R.id.rl_msg, R.id.rl_blacklist,
            R.id.rl_opinion, R.id.rl_version, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_addr:
                startActivity(new Intent(this, TMeAddrListActivity.class));
                break;
            case R.id.rl_pwd:
                showPwdDialog();
                break;
            case R.id.rl_wx:
                // Same SP test as updateWxState, so the row's action always matches the label
                // shown.
                if ("wx".equals(SPUtils.getStr(this, "login_type", ""))) {
                    confirmWxUnbind();
                } else {
                    requestWxAuth();
                }
                break;
            case R.id.rl_msg:
                startActivity(new Intent(this, TMeMsgManagerActivity.class));
                break;
            case R.id.rl_blacklist:
                startActivity(new Intent(this, TMeBlackListActivity.class));
                break;
            case R.id.rl_opinion:
                startActivity(new Intent(this, TMeCommitOpinionActivity.class));
                break;
            case R.id.rl_version:
                // CommonPresenter.getNewVersion names its slots (token, versionCode) but sends them
                // as version and platform; 2 is this app's platform, as on the splash screen.
                mCommonPresenter.getNewVersion(1, AppUtil.getVersionName(this), 2, true);
                break;
            case R.id.tv_logout:
                confirmLogout();
                break;
            default:
                break;
        }
    }

    /**
     * Same WeChat authorisation request as the login screen's; the code comes back in onResume.
     */
    private void requestWxAuth() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // Returns before mWaitWxCode is set, so onResume keeps ignoring codes.
        if (!api.isWXAppInstalled()) {
            ToastUtil.toastShortMessage("您还未安装微信客户端~");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state saved by getWxState; the same value is read back in onResume and sent with the
        // code.
        req.state = LoginHelper.getInstance().getState();
        // Set before sendReq, because sendReq hands over to WeChat and onResume runs when the user
        // returns.
        mWaitWxCode = true;
        api.sendReq(req);
    }

    /**
     * Old, new and repeated password (api/my/account/password, reply flag 4); 忘记密码 sets a new
     * one with an SMS code instead.
     */
    private void showPwdDialog() {
        // Inflated with no parent because the dialog supplies the container.
        View view = getLayoutInflater().inflate(R.layout.dialog_me_pwd, null);
        EditText etOld = view.findViewById(R.id.et_old_pwd);
        EditText etNew = view.findViewById(R.id.et_new_pwd);
        EditText etRe = view.findViewById(R.id.et_re_pwd);
        new AlertDialog.Builder(this)
                .setTitle("修改密码")
                .setView(view)
                .setNegativeButton("取消", null)
                .setNeutralButton("忘记密码", (dialog, which) ->
                        startActivity(new Intent(this, LoginSetPwdActivity.class)))
                .setPositiveButton("确定", (dialog, which) ->
                        mPresenter.accountUpdatePwd(4, SPUtils.getStr(this, "token", ""),
                                etOld.getText().toString(), etNew.getText().toString(), etRe.getText().toString()))
                .show();
    }

    private void confirmWxUnbind() {
        new AlertDialog.Builder(this)
                .setMessage("确定解除微信绑定吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("解绑", (dialog, which) ->
                        mPresenter.wxUnbind(3, SPUtils.getStr(this, "token", "")))
                .show();
    }

    private void confirmLogout() {
        new AlertDialog.Builder(this)
                .setMessage("确定退出登录吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出", (dialog, which) -> {
                    // Set before the request so that a failure reply in getCodeFail still logs
                    // out.
                    mLoggingOut = true;
                    mLoginPresenter.quitLogin(SPUtils.getStr(this, "token", ""));
                })
                .show();
    }

    /**
     * Clears the stored login and tells the other screens ("login_out" resets the Me tab and
     * reloads the home feeds), then closes. The local login is cleared whatever the server
     * answered, so a stale token cannot keep the user signed in.
     */
    private void doLogout() {
        // SP is cleared before the event is posted, so a screen that reads SP while handling
        // "login_out" finds no login.
        AppUtil.clearSP(this);
        RongIM.getInstance().disconnect();
        EventBus.getDefault().post("login_out");
        ToastUtil.toastShortMessage("已退出登录");
        finish();
    }

    @Override
    public void response(int flag, BaseBean bean) {
        switch (flag) {
            case 1:
                // Same test as the splash screen: an empty array means no newer version.
                if ("[]".equals(new Gson().toJson(bean.getData()))) {
                    ToastUtil.toastShortMessage("当前已是最新版本");
                } else {
                    AppUpdateUtils.getInstance().checkUpdate();
                }
                break;
            case 2:
                ToastUtil.toastShortMessage("微信绑定成功");
                // Writes the value updateWxState tests for, so the label changes without a reload.
                SPUtils.put(this, "login_type", "wx");
                updateWxState();
                break;
            case 3:
                ToastUtil.toastShortMessage("微信解绑成功");
                // Writes "" rather than another login type, so after unbinding the stored type is
                // simply empty.
                SPUtils.put(this, "login_type", "");
                updateWxState();
                break;
            case 4:
                ToastUtil.toastShortMessage("密码修改成功");
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {
        // The toast is shown in addition to the base class handling.
        super.showError(msg);
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void getWxState(String state) {
        // Overwrites any earlier state; requestWxAuth and onResume both read this one.
        LoginHelper.getInstance().setState(state);
    }

    /**
     * The only LoginPresenter request here that reports through getCodeSuc is the logout.
     */
    @Override
    public void getCodeSuc(BaseBean data) {
        // doLogout finishes the screen, so no further replies are handled after this.
        doLogout();
    }

    @Override
    public void getCodeFail(String msg) {
        // A failed logout still shows the server message before the local login is cleared.
        ToastUtil.toastShortMessage(msg);
        // getWxStateCode failures also land here; only a pending logout goes on.
        if (mLoggingOut) {
            doLogout();
        }
    }

    /**
     * Login replies; this screen sends no login request.
     */
    @Override
    public void getUserInfo(User user) {
    }

    /**
     * WeChat login replies; this screen binds through TMePresenter instead.
     */
    @Override
    public void doWxLogin(BaseBean data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are created in initData, so they are null if the screen is destroyed
        // before it ran.
        if (mLoginPresenter != null) {
            mLoginPresenter.detachView();
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.detachView();
        }
    }
}

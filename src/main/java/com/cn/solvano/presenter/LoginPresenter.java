/*
 * Drives the login screens by turning each user action into one server request through apiServer
 * and routing its result back to an ILoginView. Every method hands the request and a BaseObserver
 * to addDisposable, and that observer's onSuccess and onError call the view, so results arrive
 * through callbacks rather than return values. Errors from every request here go to getCodeFail,
 * while different successes share getCodeSuc, doWxLogin and getWxState, so the view must track
 * which request it started. In the WeChat flow, getWxStateCode delivers a state string to the
 * view, loginByWx takes a code and a state, and loginByWx then clears the code and flag held by
 * the LoginHelper singleton.
 */
package com.cn.solvano.presenter;

import com.cn.solvano.bean.common.WxLoginState;
import com.cn.solvano.bean.login.User;
import com.cn.solvano.iview.ILoginView;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseObserver;
import com.cn.solvano.ui.base.BasePresenter;
import com.cn.solvano.ui.help.LoginHelper;

import java.util.Map;

/**
 * @Description:登录相关接口
 */

public class LoginPresenter extends BasePresenter<ILoginView> {

    /**
     * Passes the view to BasePresenter; the callbacks below reach it as baseView.
     */
    public LoginPresenter(ILoginView iBaseView) {
        super(iBaseView);
    }

    /**
     * Requests a check code for tel, with codeType passed through unchanged; the whole BaseBean
     * goes to getCodeSuc, so the view reads the result itself.
     */
    public void getCheckCode(String tel, String codeType) {
        addDisposable(apiServer.getCode(tel, codeType), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                baseView.getCodeSuc(baseBean);
            }

            @Override
            public void onError(String msg) {
                baseView.getCodeFail(msg);
            }
        });
    }

    // loginType 0 logs in with a check code, any other value with a password
    public void loginByCheckCodeOrPwd(int loginType, String phone, String code, double lat, double lng) {
        // The ternary only picks which request to subscribe, and both paths share one observer;
        // with loginType 1 the code argument is sent to loginByPwd as the password. On success
        // getData must hold a User, or the cast throws ClassCastException.
        addDisposable(loginType == 0
                ? apiServer.loginByCheckCode(phone, code, lat, lng)
                : apiServer.loginByPwd(phone, code, lat, lng), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                baseView.getUserInfo((User) baseBean.getData());
            }

            @Override
            public void onError(String msg) {
                baseView.getCodeFail(msg);
            }
        });
    }

    /**
     * Success reuses getCodeSuc, the same callback as getCheckCode and quitLogin, so the view
     * cannot tell these results apart from the callback alone.
     */
    public void getQiniuToken(String type) {
        addDisposable(apiServer.getQiniuToken(type), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                baseView.getCodeSuc(baseBean);
            }

            @Override
            public void onError(String msg) {
                baseView.getCodeFail(msg);
            }
        });
    }

    public void getWxStateCode() {
        // Unlike most requests here, this observer gets false as its second argument. getData must
        // be a WxLoginState, and only its state string reaches the view.
        addDisposable(apiServer.getWxState(), new BaseObserver<BaseBean>(baseView, false) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                baseView.getWxState(((WxLoginState) baseBean.getData()).getState());
            }

            @Override
            public void onError(String msg) {
                baseView.getCodeFail(msg);
            }
        });
    }

    public void loginByWx(String code, String state) {
        addDisposable(apiServer.loginByWx(code, state), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                baseView.doWxLogin(baseBean);
                // The reset runs after the view callback on both success and failure, so the
                // stored code and flag are cleared after one attempt whatever the outcome.
                LoginHelper.getInstance().setCode("");
                LoginHelper.getInstance().setFlag("");
            }

            @Override
            public void onError(String msg) {
                baseView.getCodeFail(msg);
                LoginHelper.getInstance().setCode("");
                LoginHelper.getInstance().setFlag("");
            }
        });

    }

    /**
     * Sends the caller's params map as is; success goes through doWxLogin like loginByWx, but
     * LoginHelper is not cleared here.
     */
    public void bangPhoneLogin(Map<String, Object> params) {
        addDisposable(apiServer.loginBangPhone(
                params), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                baseView.doWxLogin(baseBean);
            }

            @Override
            public void onError(String msg) {
                baseView.getCodeFail(msg);
            }
        });

    }

    public void modifyPwd(String phone, String password, String code) {
        // The arguments are reordered to phone, code, password for the service call, so keep both
        // orders in step if either signature changes.
        addDisposable(apiServer.modifyPwd(phone, code, password), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // getData must be a String here, and it is delivered through getWxState rather
                // than a callback of its own.
                baseView.getWxState((String) baseBean.getData());
            }

            @Override
            public void onError(String msg) {
                baseView.getCodeFail(msg);
            }
        });
    }

    /**
     * Sends the token to loginQuit; success is reported through getCodeSuc, just like a check-code
     * request.
     */
    public void quitLogin(String token) {
        addDisposable(apiServer.loginQuit(token), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                baseView.getCodeSuc(baseBean);
            }

            @Override
            public void onError(String msg) {
                baseView.getCodeFail(msg);
            }
        });
    }
}

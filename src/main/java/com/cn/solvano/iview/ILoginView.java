/*
 * Callbacks for the login screen; the code request result arrives split into getCodeSuc and
 * getCodeFail, and other results arrive as a User or BaseBean.
 */
package com.cn.solvano.iview;

import com.cn.solvano.bean.login.User;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseView;

public interface ILoginView extends BaseView {
    void getUserInfo(User user);
    void getCodeSuc(BaseBean data);
    void getCodeFail(String msg);
    void getWxState(String state);
    void doWxLogin(BaseBean data);
}

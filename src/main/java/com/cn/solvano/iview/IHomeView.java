/*
 * HomePresenter callback: focusUser gets the follow-suggestion list, and response gets every other
 * result, each tagged with flag.
 */
package com.cn.solvano.iview;

import com.cn.solvano.bean.home.FocusUser;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseView;

import java.util.List;

public interface IHomeView extends BaseView {
    void focusUser(int flag, List<FocusUser>data);
    void response(int flag, BaseBean object);
}

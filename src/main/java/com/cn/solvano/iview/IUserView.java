package com.cn.solvano.iview;

import com.cn.solvano.ui.base.BaseView;

/**
 * Both values are ints. position is the row the request was made for, as sent by UserPresenter.
 */
public interface IUserView extends BaseView {
    void showSuc(int flag, int position);
}

package com.cn.solvano.iview;

import com.cn.solvano.ui.base.BaseView;

/**
 * Both values are ints. msg is not text, so the view must map it to a message itself.
 */
public interface IUserView extends BaseView {
    void showSuc(int flag, int msg);
}

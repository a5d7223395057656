/*
 * Receives a text from DealPresenter, which passes 1 or 2 as flag.
 */
package com.cn.solvano.iview;

import com.cn.solvano.ui.base.BaseView;

public interface IDealView extends BaseView {
    void getDeal(int flag,String msg);
}

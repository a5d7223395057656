package com.cn.solvano.ui.base;

/**
 * What every screen offers its presenter: loading state, an error message and a bean whose code
 * the screen handles itself.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    /**
     * Both base classes leave this empty; a screen overrides it to handle the code itself.
     */
    void onErrorCode(BaseBean model);
}

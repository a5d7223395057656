/*
 * Drives each screen's setup and teardown in a fixed order and gives its presenter a lazily built
 * loading dialog. onCreate binds the views before creating the presenter and only then calls
 * initView and initData, so both hooks may use views and mPresenter. onDestroy cancels pending
 * main-thread callbacks, detaches the presenter and unbinds.
 */
package com.cn.solvano.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.cn.solvano.ui.dialog.MMLoading;
import com.cn.solvano.util.ActivityUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Every screen's base: asks the layout (before setContentView, so a subclass may set window flags
 * there), binds its views, makes its presenter, then runs initView before initData.
 */
public abstract class BaseActivity<P extends BasePresenter> extends SupportActivity implements BaseView {

    protected P mPresenter;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;
    private MMLoading mLoading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Registers the screen with ActivityUtil, which removeActivity undoes at the end of
        // onDestroy.
        ActivityUtil.addActivity(this);
        mPresenter = createPresenter();
        initView();
        initData();
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void showLoading() {
        if (mLoading == null) {
            // The dialog is built once and reused; nothing is shown on a finishing activity, and a
            // second call while it is visible does nothing.
            mLoading = new MMLoading.Builder(this).setShowMessage(false).create();
        }
        if (!isFinishing() && !mLoading.isShowing()) {
            mLoading.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        // Overrides should call super so that an error also closes the loading dialog.
        hideLoading();
    }

    @Override
    public void onErrorCode(BaseBean model) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        mHandler.removeCallbacksAndMessages(null);
        if (mPresenter != null) {
            // Detaching cancels requests that are still running, so no reply reaches this
            // destroyed screen.
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityUtil.removeActivity(this);
    }
}

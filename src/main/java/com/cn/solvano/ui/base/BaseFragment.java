/*
 * Repeats the activity's setup order for each fragment view. Each onCreateView inflates, binds,
 * makes a fresh presenter and runs initView then initData, and each onDestroyView detaches that
 * presenter and unbinds. Because presenter and bindings follow the view, a fragment whose view is
 * rebuilt gets a new presenter each time.
 */
package com.cn.solvano.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Every fragment's base: inflates its layout, binds its views, makes its presenter, then runs
 * initView before initData. Loading and errors go to the hosting BaseActivity.
 */
public abstract class BaseFragment<P extends BasePresenter> extends SupportFragment implements BaseView {

    protected P mPresenter;
    protected Context mContext;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for subclasses that need a Context; it is set before onCreateView runs.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        initView();
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void showLoading() {
        // Under a host that is not a BaseView, loading calls do nothing.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideLoading();
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
    }

    @Override
    public void onErrorCode(BaseBean model) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending callbacks are removed before detaching, so no posted callback touches views that
        // are about to be unbound.
        mHandler.removeCallbacksAndMessages(null);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

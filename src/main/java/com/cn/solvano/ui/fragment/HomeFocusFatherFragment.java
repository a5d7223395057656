/*
 * Container fragment for the follow tab. It has no presenter and no view logic of its own, and on
 * its first lazy init it loads a HomeFocusFragment into R.id.fl_third_container.
 */
package com.cn.solvano.ui.fragment;

import android.os.Bundle;

import com.cn.solvano.R;
import com.cn.solvano.ui.base.BasePresenter;

/**
 * 描述：关注父fragment
 */
public class HomeFocusFatherFragment extends BaseMainFragment {

    /**
     * The arguments bundle is empty; it is set only so the fragment carries one.
     */
    public static HomeFocusFatherFragment newInstance() {
        Bundle args = new Bundle();
        HomeFocusFatherFragment fragment = new HomeFocusFatherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_base;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        HomeFocusFragment fragment = findChildFragment(HomeFocusFragment.class);
        // A child restored with saved state is found here, so a second HomeFocusFragment is not
        // loaded on top of it.
        if (fragment == null) {
            loadRootFragment(R.id.fl_third_container, HomeFocusFragment.newInstance());
        }
    }
}

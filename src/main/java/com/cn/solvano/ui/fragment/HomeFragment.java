/*
 * Container fragment for the home tab. It has no presenter and no view logic of its own, and on
 * its first lazy init it loads a HomeLazyFragment into R.id.fl_third_container.
 */
package com.cn.solvano.ui.fragment;

import android.os.Bundle;

import com.cn.solvano.R;
import com.cn.solvano.ui.base.BasePresenter;

/**
 * 描述：首页
 */
public class HomeFragment extends BaseMainFragment {

    /**
     * Returns a fresh fragment with an empty arguments bundle.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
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
        HomeLazyFragment fragment = findChildFragment(HomeLazyFragment.class);
        // A child restored with saved state is found here, so a second HomeLazyFragment is not
        // loaded on top of it.
        if (fragment == null) {
            loadRootFragment(R.id.fl_third_container, HomeLazyFragment.newInstance());
        }

    }



}

/*
 * Shell fragment on the frag_base layout. The first time it is lazily shown, it loads
 * MeLazyFragment into fl_third_container; initView and initData do nothing, and createPresenter
 * returns null.
 */
package com.cn.solvano.ui.fragment;

import android.os.Bundle;

import com.cn.solvano.R;
import com.cn.solvano.ui.base.BasePresenter;

public class MeFragment extends BaseMainFragment {

    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_base;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
            // The check reuses a MeLazyFragment already among the children instead of loading a
            // second one.
            if (findChildFragment(MeLazyFragment.class) == null) {
                loadRootFragment(R.id.fl_third_container, MeLazyFragment.newInstance());
            }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}

package com.cn.solvano.ui.fragment;

import android.os.Bundle;

import com.cn.solvano.R;
import com.cn.solvano.ui.base.BasePresenter;

/**
 * 商城: container tab that hosts ShoppingLazyFragment in its frame, like HomeFragment and
 * MeFragment, so back on the shop tab goes through BaseMainFragment's press-again-to-exit.
 */
public class ShoppingFragment extends BaseMainFragment {

    public static ShoppingFragment newInstance() {
        Bundle args = new Bundle();
        ShoppingFragment fragment = new ShoppingFragment();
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
        // A restored instance already has its child back, so it is added only once.
        if (findChildFragment(ShoppingLazyFragment.class) == null) {
            loadRootFragment(R.id.fl_third_container, ShoppingLazyFragment.newInstance());
        }
    }
}

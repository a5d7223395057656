package com.cn.solvano.adapter.home;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter for the search tabs (posts, users, topics, goods): one fragment per page, titled
 * by the same index of titles (TabLayout.setupWithViewPager reads them).
 */
public class THomeSearchVpAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mTitles;

    /**
     * The context is not needed by the pages; it is taken to match the callers.
     */
    @SuppressWarnings("deprecation")
    public THomeSearchVpAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm, Context context) {
        // The old behaviour (setUserVisibleHint on page changes) is kept: the Fragmentation lazy
        // pages rely on it to run onLazyInitView when they become visible.
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}

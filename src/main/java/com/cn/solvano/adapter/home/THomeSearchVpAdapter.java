package com.cn.solvano.adapter.home;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pager adapter for the search tabs (posts, users, topics, goods): the same paging as the home
 * tabs' THomeVpAdapter.
 */
public class THomeSearchVpAdapter extends THomeVpAdapter {

    /**
     * Adds nothing to the parent: fragments and titles must still be parallel lists of equal
     * length.
     */
    public THomeSearchVpAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm, Context context) {
        super(fragments, titles, fm, context);
    }
}

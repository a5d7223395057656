package com.cn.solvano.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Finds the list row a user taps, for the Me area's tests. */
final class Ui {

    private Ui() {
    }

    /** The list row (a RecyclerView's child) that holds view. */
    static View row(View view) {
        // The view must sit inside a RecyclerView. Otherwise the climb reaches a parent that is
        // not a View and fails.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}

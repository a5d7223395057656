/*
 * Finds the two text views in the inflated layout and stores them into the fragment. It gives each
 * one a click listener that forwards to onViewClicked. It keeps its own references to both views
 * so that unbind can detach the listeners after the fragment's fields have been cleared.
 */
package com.cn.solvano.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

public class TCommonChooseSexDialogFragment_ViewBinding implements Unbinder {
    private TCommonChooseSexDialogFragment target;

    /**
     * Kept separately from the fragment's fields, which unbind nulls first.
     */
    private View viewTxt1;
    private View viewTxt2;

    @UiThread
    public TCommonChooseSexDialogFragment_ViewBinding(TCommonChooseSexDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the view is absent; the message names both the field and the click method that
        // depend on it.
        view = Utils.findRequiredView(source, R.id.tv_txt1, "field 'tvTxt1' and method 'onViewClicked'");
        // Throws if the view is not a TextView.
        target.tvTxt1 = Utils.castView(view, R.id.tv_txt1, "field 'tvTxt1'", TextView.class);
        viewTxt1 = view;
        // ButterKnife's debouncing listener ignores repeat clicks that arrive before the first one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_txt2, "field 'tvTxt2' and method 'onViewClicked'");
        target.tvTxt2 = Utils.castView(view, R.id.tv_txt2, "field 'tvTxt2'", TextView.class);
        viewTxt2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TCommonChooseSexDialogFragment target = this.target;
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTxt1 = null;
        target.tvTxt2 = null;

        // Removing the listeners stops later taps from calling into a fragment whose views are
        // gone.
        viewTxt1.setOnClickListener(null);
        viewTxt1 = null;
        viewTxt2.setOnClickListener(null);
        viewTxt2 = null;
    }
}

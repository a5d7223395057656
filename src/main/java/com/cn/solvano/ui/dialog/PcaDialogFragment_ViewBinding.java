/*
 * Connects PcaDialogFragment's fields to views found by id, and routes taps on the cancel and
 * confirm labels to its onViewClicked. The constructor looks up every view and throws when one is
 * missing or has another type. The cancel and confirm views are kept so that unbind can remove
 * their listeners. unbind clears every field and may run only once.
 */
package com.cn.solvano.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;
import com.weigan.loopview.LoopView;

public class PcaDialogFragment_ViewBinding implements Unbinder {
    private PcaDialogFragment target;

    private View tvCancelView;
    private View tvConfirmView;

    @UiThread
    public PcaDialogFragment_ViewBinding(final PcaDialogFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        target.wvProvince = Utils.findRequiredViewAsType(source, R.id.wv_province, "field 'wvProvince'", LoopView.class);
        target.wvCity = Utils.findRequiredViewAsType(source, R.id.wv_city, "field 'wvCity'", LoopView.class);
        View view;
        // One findRequiredView lookup serves both the field and the click listener; castView then
        // checks the type for the field.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // DebouncingOnClickListener drops clicks that follow too closely on one it has just
        // handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.wvArea = Utils.findRequiredViewAsType(source, R.id.wv_area, "field 'wvArea'", LoopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PcaDialogFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rlHead = null;
        target.wvProvince = null;
        target.wvCity = null;
        target.tvCancel = null;
        target.tvConfirm = null;
        target.wvArea = null;

        // Removing the listeners drops the click handlers' references to the fragment once the
        // views are released.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}

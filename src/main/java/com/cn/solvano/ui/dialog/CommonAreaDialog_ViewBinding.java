/*
 * Binds CommonAreaDialog's two RecyclerView fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.cn.solvano.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.solvano.R;

public class CommonAreaDialog_ViewBinding implements Unbinder {
    private CommonAreaDialog target;

    @UiThread
    public CommonAreaDialog_ViewBinding(CommonAreaDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the quoted text names the field in that error.
        target.rcvArea = Utils.findRequiredViewAsType(source, R.id.rcv_area, "field 'rcvArea'", RecyclerView.class);
        target.rcvRight = Utils.findRequiredViewAsType(source, R.id.rcv_right, "field 'rcvRight'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonAreaDialog target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvArea = null;
        target.rcvRight = null;
    }
}

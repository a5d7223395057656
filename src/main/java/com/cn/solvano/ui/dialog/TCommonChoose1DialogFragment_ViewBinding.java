/*
 * Finds the view with id rcv_content in the inflated layout, stores it in the fragment's
 * rcvContent field and clears that field again on unbind.
 */
package com.cn.solvano.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.solvano.R;

public class TCommonChoose1DialogFragment_ViewBinding implements Unbinder {
    private TCommonChoose1DialogFragment target;

    @UiThread
    public TCommonChoose1DialogFragment_ViewBinding(TCommonChoose1DialogFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a RecyclerView; the message string names the
        // field.
        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TCommonChoose1DialogFragment target = this.target;
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvContent = null;
    }
}

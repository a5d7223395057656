/*
 * Wires the address edit screen. The constructor finds fifteen views by id under the given root,
 * checks their classes and assigns them to the activity's fields, then attaches a debounced click
 * listener that forwards to onViewClicked(View) to rl_back, tv_right, tv_pca and tv_del. Those
 * four views are also kept here, because unbind(), which may be called only once, must clear their
 * listeners after nulling every activity field.
 */
package com.cn.solvano.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

/**
 * Butter Knife binding for the address edit screen: the form fields, and the four click targets
 * (back, save, region picker, delete) routed to onViewClicked(View).
 */
public class TMeEditAddrActivity_ViewBinding implements Unbinder {
  private TMeEditAddrActivity target;

  private View rlBackView;

  private View tvRightView;

  private View tvPcaView;

  private View tvDelView;

  public TMeEditAddrActivity_ViewBinding(TMeEditAddrActivity target) {
    // The one-argument form searches the whole window, so it needs setContentView to have run
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public TMeEditAddrActivity_ViewBinding(final TMeEditAddrActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with IllegalStateException when rl_back is absent from the layout,
    // and castView fails the same way if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops a click that comes before the main thread has handled the
    // previous one, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are fetched and type-checked in one call. They get no listener, so
    // nothing is stored here for them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tv86 = Utils.findRequiredViewAsType(source, R.id.tv_86, "field 'tv86'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tvStreet'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // tv_pca is both a field and a click target, so its view is kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_pca, "field 'tvPca' and method 'onViewClicked'");
    target.tvPca = Utils.castView(view, R.id.tv_pca, "field 'tvPca'", TextView.class);
    tvPcaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etStreet = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'etStreet'", EditText.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", Switch.class);
    // tv_del is handled like the other three click targets. A layout without it fails to bind at
    // all, not just the delete action.
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TMeEditAddrActivity target = this.target;
    // A second unbind() throws here instead of reaching the listener views, which were nulled the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so that the activity holds no views after unbinding.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvName = null;
    target.etName = null;
    target.tv86 = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.tvStreet = null;
    target.tvArea = null;
    target.tvPca = null;
    target.etStreet = null;
    target.tvDefault = null;
    target.sw = null;
    target.tvDel = null;

    // Detaching the listeners releases their references to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvPcaView.setOnClickListener(null);
    tvPcaView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}

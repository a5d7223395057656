/*
 * Connects a LoginActivity to the views of its layout: each view is looked up by resource id in a
 * source view, cast to its field type and stored in the activity's field, and seven of them also
 * get a click listener that calls the activity's onViewClicked. The clickable views are also kept
 * in this object's own fields, so unbind can later remove their listeners. unbind then clears
 * every activity field and listener, and it works only once. A second call throws because the
 * target reference is cleared first.
 */
package com.cn.solvano.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;

public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind checks for null to detect a second call.
     */
    private LoginActivity target;
    /**
     * Kept only so unbind can find the views whose click listeners must be detached; the
     * activity's typed fields are nulled before that step runs.
     */
    private View rlBackView;
    private View tvChangeView;
    private View tvGetCheckcodeView;
    private View tvDeal1View;
    private View tvDeal2View;
    private View btnCommitView;
    private View ivWxView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups will not find their views.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * For a view that has both a field and a click handler, the order is: find it as a plain View,
     * cast it for the field, keep the raw View for unbind, and then attach the listener.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the id is missing from
        // the source view.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // Each anonymous listener captures the final target, so the activity stays reachable from
        // the view until unbind clears the listener; the debouncing base class drops rapid repeat
        // clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven handlers call the same method with the clicked view, so the activity
                // must branch on view.getId() to tell them apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
        target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
        tvChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one call instead of the find-then-cast
        // pair.
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Bound as a plain View with no cast, so any widget type under this id is accepted.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.tv86 = Utils.findRequiredViewAsType(source, R.id.tv_86, "field 'tv86'", TextView.class);
        target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_checkcode, "field 'tvGetCheckcode' and method 'onViewClicked'");
        target.tvGetCheckcode = Utils.castView(view, R.id.tv_get_checkcode, "field 'tvGetCheckcode'", TextView.class);
        tvGetCheckcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etInput2 = Utils.findRequiredViewAsType(source, R.id.et_input2, "field 'etInput2'", EditText.class);
        target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.tvDealTxt = Utils.findRequiredViewAsType(source, R.id.tv_deal_txt, "field 'tvDealTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_deal_1, "field 'tvDeal1' and method 'onViewClicked'");
        target.tvDeal1 = Utils.castView(view, R.id.tv_deal_1, "field 'tvDeal1'", TextView.class);
        tvDeal1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDealTxt2 = Utils.findRequiredViewAsType(source, R.id.tv_deal_txt2, "field 'tvDealTxt2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_deal_2, "field 'tvDeal2' and method 'onViewClicked'");
        target.tvDeal2 = Utils.castView(view, R.id.tv_deal_2, "field 'tvDeal2'", TextView.class);
        tvDeal2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlDeal = Utils.findRequiredViewAsType(source, R.id.rl_deal, "field 'rlDeal'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        // Cast to Button; if the layout puts another widget type under this id, the cast fails
        // during construction.
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
        target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
        target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onViewClicked'");
        target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
        ivWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        // This field is typed LinearLayout, so the layout element under rl_root must be a
        // LinearLayout even though its name starts with rl.
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.viewStateBar = Utils.findRequiredView(source, R.id.view_state_bar, "field 'viewStateBar'");
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so an exception later in this method still leaves later
        // calls failing fast.
        this.target = null;

        // Nulling the fields means the activity no longer refers to views that outlive the
        // binding.
        target.rlBack = null;
        target.tvChange = null;
        target.rlTop = null;
        target.ivImg = null;
        target.tvTitle = null;
        target.line1 = null;
        target.tv86 = null;
        target.tvLine2 = null;
        target.etPhone = null;
        target.tvGetCheckcode = null;
        target.etInput2 = null;
        target.rlPwd = null;
        target.line2 = null;
        target.tvDealTxt = null;
        target.tvDeal1 = null;
        target.tvDealTxt2 = null;
        target.tvDeal2 = null;
        target.rlDeal = null;
        target.btnCommit = null;
        target.line3 = null;
        target.tvThird = null;
        target.line4 = null;
        target.llWx = null;
        target.ivWx = null;
        target.tvTips = null;
        target.rlRoot = null;
        target.scrollView = null;
        target.viewStateBar = null;
        target.llTitle = null;
        target.viewLine = null;

        // Removing the listener breaks the view-to-activity link that each listener holds through
        // its captured target.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvChangeView.setOnClickListener(null);
        tvChangeView = null;
        tvGetCheckcodeView.setOnClickListener(null);
        tvGetCheckcodeView = null;
        tvDeal1View.setOnClickListener(null);
        tvDeal1View = null;
        tvDeal2View.setOnClickListener(null);
        tvDeal2View = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
        ivWxView.setOnClickListener(null);
        ivWxView = null;
    }
}

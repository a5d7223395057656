/*
 * Connects GoodsCommentsActivity's fields to views in its layout and sends clicks on six of them
 * to onViewClicked. The constructor looks up each view by id under a root view and assigns it to
 * the matching field. The six clickable views are also kept here so that unbind can detach their
 * listeners. unbind clears every field and listener and may be called once; a second call throws.
 */
package com.cn.solvano.ui.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.solvano.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsCommentsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, which is how a repeat call is
     * detected.
     */
    private GoodsCommentsActivity target;

    /**
     * Clickable views are held here only so unbind can remove their listeners; the other bound
     * views need nothing beyond nulling their field.
     */
    private View rlBackView;
    private View rlCustomerServiceView;
    private View rlShopcarView;
    private View ivAddView;
    private View ivBuyView;
    private View tvActiveBuyView;

    /**
     * Binds against the window's decor view, so ids anywhere in the activity's window can be
     * found.
     */
    public GoodsCommentsActivity_ViewBinding(GoodsCommentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws when the id is missing or has the wrong type, and its message
     * names the field, and for clickable views the method, that needed it.
     */
    public GoodsCommentsActivity_ViewBinding(final GoodsCommentsActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views use findRequiredView and then castView so the plain View can be kept for
        // unbind; the other views use findRequiredViewAsType in one step.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are only looked up and cast.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
        target.srfRefresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srfRefresh'", SmartRefreshLayout.class);
        target.ivCs = Utils.findRequiredViewAsType(source, R.id.iv_cs, "field 'ivCs'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_customer_service, "field 'rlCustomerService' and method 'onViewClicked'");
        target.rlCustomerService = Utils.castView(view, R.id.rl_customer_service, "field 'rlCustomerService'", RelativeLayout.class);
        rlCustomerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivShopcar = Utils.findRequiredViewAsType(source, R.id.iv_shopcar, "field 'ivShopcar'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_shopcar, "field 'rlShopcar' and method 'onViewClicked'");
        target.rlShopcar = Utils.castView(view, R.id.rl_shopcar, "field 'rlShopcar'", RelativeLayout.class);
        rlShopcarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_buy, "field 'ivBuy' and method 'onViewClicked'");
        target.ivBuy = Utils.castView(view, R.id.iv_buy, "field 'ivBuy'", ImageView.class);
        ivBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_active_buy, "field 'tvActiveBuy' and method 'onViewClicked'");
        target.tvActiveBuy = Utils.castView(view, R.id.tv_active_buy, "field 'tvActiveBuy'", TextView.class);
        tvActiveBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBuyOrAdd = Utils.findRequiredViewAsType(source, R.id.ll_buy_or_add, "field 'llBuyOrAdd'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // target is copied and nulled before the fields are cleared, so a second unbind finds null
        // and throws.
        GoodsCommentsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's hold on its views; the fields are unusable after
        // this.
        target.rlBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.llHead = null;
        target.rcvContent = null;
        target.srfRefresh = null;
        target.ivCs = null;
        target.rlCustomerService = null;
        target.ivShopcar = null;
        target.tvNum = null;
        target.rlShopcar = null;
        target.ivAdd = null;
        target.ivBuy = null;
        target.tvActiveBuy = null;
        target.llBuyOrAdd = null;

        // Each listener holds the activity, so removing them breaks the link from the views back
        // to it.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlCustomerServiceView.setOnClickListener(null);
        rlCustomerServiceView = null;
        rlShopcarView.setOnClickListener(null);
        rlShopcarView = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        ivBuyView.setOnClickListener(null);
        ivBuyView = null;
        tvActiveBuyView.setOnClickListener(null);
        tvActiveBuyView = null;
    }
}

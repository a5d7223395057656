/*
 * Runs once per activity instance: the constructor resolves fifty-six views into the activity's
 * fields and attaches a debounced listener to each click target. unbind() clears those fields,
 * removes the listeners and refuses a second call. All lookups are required, so a missing id or a
 * widget of another type aborts construction with an exception naming the field. Clicks reach the
 * activity only as onViewClicked with the tapped view, so that method must tell the targets apart
 * by id.
 */
package com.cn.solvano.ui.activity.store;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cn.solvano.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the goods detail screen's views to their layout ids and routes its eleven click targets to
 * onViewClicked. unbind() releases all of it.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); the null doubles as the already-unbound flag.
     */
    private GoodsDetailActivity target;

    /**
     * One holder per click target, read only by unbind(); declared in a different order from the
     * binding below, but each is set exactly once in the constructor.
     */
    private View ivBackView;
    private View tvCommentsAllView;
    private View llNormView;
    private View rlExpressView;
    private View llPramasView;
    private View tvPriceDescView;
    private View rlCustomerServiceView;
    private View rlShopcarView;
    private View ivBuyView;
    private View ivAddView;
    private View tvActiveBuyView;

    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        // Uses the decor view, so call it after setContentView; otherwise the first required
        // lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous listener captures it, and those listeners keep the
     * activity reachable until unbind() detaches them.
     */
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // If a lookup fails, the constructor stops there, leaving the fields bound before it set
        // and the rest still null.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Each target has its own DebouncingOnClickListener, but they share the library's single
        // enabled flag, so a tap on any target blocks taps on all of them until the flag is reset
        // on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, so onViewClicked can branch on its id.
                target.onViewClicked(p0);
            }
        });
        // ivMore gets no listener from this binding; it is stored as a plain field only.
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
        target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
        target.tvGTitle = Utils.findRequiredViewAsType(source, R.id.tv_g_title, "field 'tvGTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // Bound as a LinearLayout; castView throws if the layout declares ll_norm as another type,
        // before any listener is attached.
        view = Utils.findRequiredView(source, R.id.ll_norm, "field 'llNorm' and method 'onViewClicked'");
        target.llNorm = Utils.castView(view, R.id.ll_norm, "field 'llNorm'", LinearLayout.class);
        llNormView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_express, "field 'rlExpress' and method 'onViewClicked'");
        target.rlExpress = Utils.castView(view, R.id.rl_express, "field 'rlExpress'", RelativeLayout.class);
        rlExpressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The express price and address labels are plain fields; only their row rlExpress takes
        // taps.
        target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
        target.tvExpressAddr = Utils.findRequiredViewAsType(source, R.id.tv_express_addr, "field 'tvExpressAddr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_pramas, "field 'llPramas' and method 'onViewClicked'");
        target.llPramas = Utils.castView(view, R.id.ll_pramas, "field 'llPramas'", LinearLayout.class);
        llPramasView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_customer_service, "field 'rlCustomerService' and method 'onViewClicked'");
        target.rlCustomerService = Utils.castView(view, R.id.rl_customer_service, "field 'rlCustomerService'", RelativeLayout.class);
        rlCustomerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlSave = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rlSave'", RelativeLayout.class);
        target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_save_money, "field 'tvSaveMoney'", TextView.class);
        // tvPriceDesc is both a field and a click target, so it must be a TextView for the cast to
        // pass.
        view = Utils.findRequiredView(source, R.id.tv_price_desc, "field 'tvPriceDesc' and method 'onViewClicked'");
        target.tvPriceDesc = Utils.castView(view, R.id.tv_price_desc, "field 'tvPriceDesc'", TextView.class);
        tvPriceDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPriceOpen = Utils.findRequiredViewAsType(source, R.id.tv_price_open, "field 'tvPriceOpen'", TextView.class);
        // The collapsing toolbar, tabs, toolbar, root, scroll view and, further down, the app bar
        // are stored as plain fields; this binding attaches no scroll or tab listeners to them.
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CoordinatorLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // ivShopcar and ivCs get no listeners here; taps are only handled on the rlShopcar and
        // rlCustomerService rows.
        target.ivShopcar = Utils.findRequiredViewAsType(source, R.id.iv_shopcar, "field 'ivShopcar'", ImageView.class);
        target.ivCs = Utils.findRequiredViewAsType(source, R.id.iv_cs, "field 'ivCs'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_shopcar, "field 'rlShopcar' and method 'onViewClicked'");
        target.rlShopcar = Utils.castView(view, R.id.rl_shopcar, "field 'rlShopcar'", RelativeLayout.class);
        rlShopcarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvActiveBuy, ivBuy and ivAdd all call the same onViewClicked, so the activity
        // distinguishes these actions only by view id.
        view = Utils.findRequiredView(source, R.id.tv_active_buy, "field 'tvActiveBuy' and method 'onViewClicked'");
        target.tvActiveBuy = Utils.castView(view, R.id.tv_active_buy, "field 'tvActiveBuy'", TextView.class);
        tvActiveBuyView = view;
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
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llBuyOrAdd is stored without a listener.
        target.llBuyOrAdd = Utils.findRequiredViewAsType(source, R.id.ll_buy_or_add, "field 'llBuyOrAdd'", LinearLayout.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tvCd1 = Utils.findRequiredViewAsType(source, R.id.tv_cd_1, "field 'tvCd1'", TextView.class);
        target.tvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tvActive'", TextView.class);
        // Field and id names differ here (countdownView against R.id.countdown), so searching the
        // layout for the field name will not find this view.
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdownView'", CountdownView.class);
        target.rlCountDown = Utils.findRequiredViewAsType(source, R.id.rl_countdown, "field 'rlCountDown'", RelativeLayout.class);
        // The WebView is only stored; this binding sets nothing on it.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.tvGuessTitle = Utils.findRequiredViewAsType(source, R.id.tv_guess_title, "field 'tvGuessTitle'", TextView.class);
        target.rcvGuessLike = Utils.findRequiredViewAsType(source, R.id.rcv_guess_like, "field 'rcvGuessLike'", RecyclerView.class);
        // Four numbered image and label pairs; each of the eight ids must exist in the layout,
        // even if the activity later hides some of them, or construction fails.
        target.ivId1 = Utils.findRequiredViewAsType(source, R.id.iv_id1, "field 'ivId1'", ImageView.class);
        target.ivId2 = Utils.findRequiredViewAsType(source, R.id.iv_id2, "field 'ivId2'", ImageView.class);
        target.ivId3 = Utils.findRequiredViewAsType(source, R.id.iv_id3, "field 'ivId3'", ImageView.class);
        target.ivId4 = Utils.findRequiredViewAsType(source, R.id.iv_id4, "field 'ivId4'", ImageView.class);
        target.tvIdentify1 = Utils.findRequiredViewAsType(source, R.id.tv_identify1, "field 'tvIdentify1'", TextView.class);
        target.tvIdentify2 = Utils.findRequiredViewAsType(source, R.id.tv_identify2, "field 'tvIdentify2'", TextView.class);
        target.tvIdentify3 = Utils.findRequiredViewAsType(source, R.id.tv_identify3, "field 'tvIdentify3'", TextView.class);
        target.tvIdentify4 = Utils.findRequiredViewAsType(source, R.id.tv_identify4, "field 'tvIdentify4'", TextView.class);
        target.tvCommentsTitle = Utils.findRequiredViewAsType(source, R.id.tv_comments_title, "field 'tvCommentsTitle'", TextView.class);
        // The only click target among the comments views; rcvComments and llComments below are
        // plain fields.
        view = Utils.findRequiredView(source, R.id.tv_comments_all, "field 'tvCommentsAll' and method 'onViewClicked'");
        target.tvCommentsAll = Utils.castView(view, R.id.tv_comments_all, "field 'tvCommentsAll'", TextView.class);
        tvCommentsAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcvComments = Utils.findRequiredViewAsType(source, R.id.rcv_comments, "field 'rcvComments'", RecyclerView.class);
        target.llComments = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'llComments'", LinearLayout.class);
        target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
        // Lookups are independent by id, so binding the app bar this late has no effect on the
        // result.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // Reaching the end of the constructor means all fifty-six views were found with the
        // expected types.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // A second unbind() throws IllegalStateException instead of passing silently, because the
        // first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the activity's views be collected and makes later access fail
        // with a NullPointerException rather than act on detached views.
        target.ivBack = null;
        target.ivMore = null;
        target.convenientBanner = null;
        target.rlPrice = null;
        target.tvPrice1 = null;
        target.tvPrice2 = null;
        target.tvSaleNum = null;
        target.tvGTitle = null;
        target.tvDesc = null;
        target.llNorm = null;
        target.rlExpress = null;
        target.tvExpressPrice = null;
        target.tvExpressAddr = null;
        target.llPramas = null;
        target.tvBrand = null;
        target.rlCustomerService = null;
        target.rlSave = null;
        target.tvSaveMoney = null;
        target.tvPriceDesc = null;
        target.tvPriceOpen = null;
        target.collapsingToolbarLayout = null;
        target.tabs = null;
        target.toolbar = null;
        target.root = null;
        target.scrollView = null;
        target.ivShopcar = null;
        target.ivCs = null;
        target.rlShopcar = null;
        target.tvActiveBuy = null;
        target.ivBuy = null;
        target.ivAdd = null;
        target.llBuyOrAdd = null;
        target.iv1 = null;
        target.tv1 = null;
        target.tvCd1 = null;
        target.tvActive = null;
        target.countdownView = null;
        target.rlCountDown = null;
        target.webview = null;
        target.tvGuessTitle = null;
        target.rcvGuessLike = null;
        target.ivId1 = null;
        target.ivId2 = null;
        target.ivId3 = null;
        target.ivId4 = null;
        target.tvIdentify1 = null;
        target.tvIdentify2 = null;
        target.tvIdentify3 = null;
        target.tvIdentify4 = null;
        target.tvCommentsTitle = null;
        target.tvCommentsAll = null;
        target.rcvComments = null;
        target.llComments = null;
        target.tvDetailTitle = null;
        target.appBarLayout = null;
        target.tvNum = null;

        // Detaching the listeners releases their references to the activity.
        ivBackView.setOnClickListener(null);
        // Each pair removes the listener and then the holder; removing the listener drops the
        // anonymous class's hold on target.
        ivBackView = null;
        tvCommentsAllView.setOnClickListener(null);
        tvCommentsAllView = null;
        llNormView.setOnClickListener(null);
        llNormView = null;
        rlExpressView.setOnClickListener(null);
        rlExpressView = null;
        llPramasView.setOnClickListener(null);
        llPramasView = null;
        tvPriceDescView.setOnClickListener(null);
        tvPriceDescView = null;
        rlCustomerServiceView.setOnClickListener(null);
        rlCustomerServiceView = null;
        rlShopcarView.setOnClickListener(null);
        rlShopcarView = null;
        ivBuyView.setOnClickListener(null);
        ivBuyView = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        tvActiveBuyView.setOnClickListener(null);
        // tvActiveBuyView is cleared last although it was bound before ivBuy; the order of these
        // pairs has no effect.
        tvActiveBuyView = null;
    }
}

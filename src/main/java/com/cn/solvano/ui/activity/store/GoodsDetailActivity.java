/*
 * Shows one store product's detail screen. It sends the presenter requests tagged with integer
 * types 1 to 5, and response() routes each reply by that tag to a method that fills views: basic
 * info, detail HTML, recommendations, cart count and add-to-cart. Once the detail WebView finishes
 * loading, three section offsets (height1 to height3) are measured so scrolling and the tab strip
 * follow each other. The isScroll flag keeps tab selections made by the scroll listener from
 * scrolling the page back. mGoodInfo is set by the type-1 reply, and the spec dialog, comments and
 * parameter screens do nothing until it is set.
 */
package com.cn.solvano.ui.activity.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TStoreGoodsDetailCommentsRcvAdapter;
import com.cn.solvano.adapter.store.TStoreGoodsRcvAdapter;
import com.cn.solvano.bean.store.GoodsDetail1;
import com.cn.solvano.bean.store.StoreGoods;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.dialog.TGoodsNormDialogFragment;
import com.cn.solvano.ui.help.AppBarStateChangeListener;
import com.cn.solvano.ui.help.FindBannerHelper;
import com.cn.solvano.ui.help.StoreHelper;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.GsonUtil;
import com.cn.solvano.util.LogUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ScreenUtil;
import com.cn.solvano.util.SpanStringUtil;
import com.cn.solvano.util.ToastUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.immersive.ImmersiveManage;
import com.luck.picture.lib.immersive.LightStatusBarUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GoodsDetailActivity extends BaseActivity<StorePresenter> implements IMeView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.rl_price)
    RelativeLayout rlPrice;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_g_title)
    TextView tvGTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_norm)
    LinearLayout llNorm;
    @BindView(R.id.rl_express)
    RelativeLayout rlExpress;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_express_addr)
    TextView tvExpressAddr;
    @BindView(R.id.ll_pramas)
    LinearLayout llPramas;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.rl_customer_service)
    RelativeLayout rlCustomerService;
    @BindView(R.id.rl_save)
    RelativeLayout rlSave;
    @BindView(R.id.tv_save_money)
    TextView tvSaveMoney;
    @BindView(R.id.tv_price_desc)
    TextView tvPriceDesc;
    @BindView(R.id.tv_price_open)
    TextView tvPriceOpen;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.root)
    CoordinatorLayout root;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_shopcar)
    ImageView ivShopcar;
    @BindView(R.id.iv_cs)
    ImageView ivCs;
    @BindView(R.id.rl_shopcar)
    RelativeLayout rlShopcar;
    @BindView(R.id.tv_active_buy)
    TextView tvActiveBuy;
    @BindView(R.id.iv_buy)
    ImageView ivBuy;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ll_buy_or_add)
    LinearLayout llBuyOrAdd;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_cd_1)
    TextView tvCd1;
    @BindView(R.id.tv_active)
    TextView tvActive;
    @BindView(R.id.countdown)
    CountdownView countdownView;
    @BindView(R.id.rl_countdown)
    RelativeLayout rlCountDown;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_guess_title)
    TextView tvGuessTitle;
    @BindView(R.id.rcv_guess_like)
    RecyclerView rcvGuessLike;
    @BindView(R.id.iv_id1)
    ImageView ivId1;
    @BindView(R.id.iv_id2)
    ImageView ivId2;
    @BindView(R.id.iv_id3)
    ImageView ivId3;
    @BindView(R.id.iv_id4)
    ImageView ivId4;
    @BindView(R.id.tv_identify1)
    TextView tvIdentify1;
    @BindView(R.id.tv_identify2)
    TextView tvIdentify2;
    @BindView(R.id.tv_identify3)
    TextView tvIdentify3;
    @BindView(R.id.tv_identify4)
    TextView tvIdentify4;

    @BindView(R.id.tv_comments_title)
    TextView tvCommentsTitle;
    @BindView(R.id.tv_comments_all)
    TextView tvCommentsAll;
    @BindView(R.id.rcv_comments)
    RecyclerView rcvComments;
    @BindView(R.id.ll_comments)
    LinearLayout llComments;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Created in initData before any request is sent, then cleared and refilled by showAds with
     * the full image paths of the banner.
     */
    private ArrayList<String> bannerImgList;
    private TStoreGoodsRcvAdapter mGuessLikeAdapter;
    /**
     * Scroll offsets at which the comments, detail and recommendation sections begin. They stay 0
     * until setScrollTabHeight measures them after the detail HTML has loaded.
     */
    private int height1, height2, height3;
    /**
     * Read from the "goodsId" intent extra and 0 when that extra is absent; it is sent unchanged
     * in the detail and recommendation requests.
     */
    private int mGoodsId;
    private TStoreGoodsDetailCommentsRcvAdapter mCommentsAdapter;
    /**
     * Null until the type-1 reply arrives. Every click path that needs product data returns early
     * while it is null.
     */
    private GoodsDetail1 mGoodInfo;
    /**
     * True only while the scroll listener is selecting a tab, so the onTabSelected callback it
     * triggers does not scroll the page again.
     */
    private boolean isScroll = false;
    /**
     * Lets the first onResume skip the cart-count request, because initData already sends one at
     * start-up.
     */
    private boolean isFirst = true;

    @Override
    protected StorePresenter createPresenter() {
        // Passing this as the IMeView routes presenter replies back to response() and showError().
        return new StorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        // Sets the immersive status-bar colors as a side effect of supplying the layout id, so it
        // runs each time the layout id is requested.
        ImmersiveManage.immersiveAboveAPI23(this,
                Color.parseColor("#f5f5f5"),
                Color.parseColor("#ffffff"),
                true);
        return R.layout.act_store_goods_detail;
    }

    @Override
    protected void initView() {
        // With no extra, 0 is used as the goods id.
        mGoodsId = getIntent().getIntExtra("goodsId", 0);
        // The toolbar gets a top margin equal to the status-bar height, so it sits below the
        // status bar made transparent just after.
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = ScreenUtil.getStatusHeight();
        toolbar.setLayoutParams(layoutParams);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        LightStatusBarUtils.setLightStatusBar(this, false, false, true, true);
        // Makes the banner a square whose side equals the screen width. setScrollTabHeight
        // subtracts that same width when it turns screen positions into offsets.
        ViewGroup.LayoutParams pagerParams = convenientBanner.getLayoutParams();
        pagerParams.width = ScreenUtil.getScreenWidth();
        pagerParams.height = ScreenUtil.getScreenWidth();
        convenientBanner.setLayoutParams(pagerParams);
        // Tab indices 0 to 3 must stay in this order, because the scroll listener and
        // onTabSelected map them to the goods, comments, detail and recommendation sections.
        tabs.addTab(tabs.newTab().setText("商品"));
        tabs.addTab(tabs.newTab().setText("评论"));
        tabs.addTab(tabs.newTab().setText("详情"));
        tabs.addTab(tabs.newTab().setText("推荐"));
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only later resumes refresh the cart badge, and only when a login token is stored.
        if (!isFirst) {
            String token = SPUtils.getStr(this, "token", "");
            if (!TextUtils.isEmpty(token)) {
                mPresenter.shopCartGoodsNum(4, token);
            }
        }
        isFirst = false;
    }

    private void setListener() {
        // Shows the tab strip only when the app bar is fully collapsed and hides it when fully
        // expanded; other states leave visibility unchanged. Both branches set the same icons.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    tabs.setVisibility(View.INVISIBLE);
                    ivMore.setImageResource(R.mipmap.t_ic_more22);
                    ivBack.setImageResource(R.mipmap.t_ic_back22);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    tabs.setVisibility(View.VISIBLE);
                    ivMore.setImageResource(R.mipmap.t_ic_more22);
                    ivBack.setImageResource(R.mipmap.t_ic_back22);
                }
            }
        });
        // The listener is registered only on API 23 and above, so on older devices scrolling never
        // changes the selected tab.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    isScroll = true;
                    // Picks the tab from the first offset that scrollY falls below. For example,
                    // with height1=800, height2=1500 and height3=3000, scrollY 1000 selects tab 1
                    // and scrollY 3200 selects tab 3.
                    if (scrollY < height1) {
                        Objects.requireNonNull(tabs.getTabAt(0)).select();
                    } else if (scrollY < height2) {
                        Objects.requireNonNull(tabs.getTabAt(1)).select();
                    } else if (scrollY < height3) {
                        Objects.requireNonNull(tabs.getTabAt(2)).select();
                    } else {
                        Objects.requireNonNull(tabs.getTabAt(3)).select();
                    }
                    isScroll = false;
                }
            });
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.d("tab pos=" + tab.getPosition());
                // Only selections the user makes scroll the page; selections made by the scroll
                // listener arrive with isScroll true and are ignored here.
                if (!isScroll) {
                    switch (tab.getPosition()) {
                        case 0:
                            // The first tab scrolls smoothly to the top and expands the app bar so
                            // the banner shows again.
                            scrollView.smoothScrollTo(0, 0);
                            appBarLayout.setExpanded(true);
                            break;
                        case 1:
                            // The toolbar height is subtracted so the section starts below the
                            // pinned toolbar. For example, height1=800 with a 150 px toolbar
                            // scrolls to 650.
                            scrollView.scrollTo(0, height1 - toolbar.getMeasuredHeight());
                            break;
                        case 2:
                            scrollView.scrollTo(0, height2 - toolbar.getMeasuredHeight());
                            break;
                        case 3:
                            scrollView.scrollTo(0, height3 - toolbar.getMeasuredHeight());
                            break;
                    }
                }
                // Clears the flag even after an ignored selection, so the next user tap on a tab
                // scrolls again.
                isScroll = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        // The token is an empty string when logged out; the basic-info request is sent with it
        // either way.
        String token = SPUtils.getStr(this, "token", "");
        bannerImgList = new ArrayList<>();
        mPresenter.shopGoodsDetail1(1, mGoodsId, token);
        // The detail-HTML and recommendation requests go out 200 ms after the basic-info request,
        // through the base class's mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.shopGoodsDetail2(2, mGoodsId);
                mPresenter.shopGuessLike(3, mGoodsId);
            }
        }, 200);
        // The cart count is requested only for a logged-in user, so the badge keeps its layout
        // state otherwise.
        if (!TextUtils.isEmpty(token)) {
            mPresenter.shopCartGoodsNum(4, token);
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.toastShortMessage(errorMsg);
    }

    @Override
    public void response(int type, BaseBean response) {
        // These cases match the request types passed to the presenter: 1 basic info, 2 detail
        // HTML, 3 recommendations, 4 cart count, 5 add to cart. Any other type is ignored.
        switch (type) {
            case 1:
                //获取基本信息
                Object data1 = response.getData();
                // getData() returns an untyped object, so it is serialized back to JSON with Gson
                // and parsed into the typed bean.
                String json1 = new Gson().toJson(data1);
                GoodsDetail1 goodsDetail1 = new Gson().fromJson(json1, GoodsDetail1.class);
                updateBaseUI(goodsDetail1);
                break;
            case 2:
                //获取详情html文本
                Object data2 = response.getData();
                String json2 = new Gson().toJson(data2);
                updateGoodsDetail(json2);
                break;
            case 3:
                Object data3 = response.getData();
                String json3 = new Gson().toJson(data3);
                List<StoreGoods.DataBean> hotList = GsonUtil.parseJsonArrToList(json3, StoreGoods.DataBean.class);
                updateGuessLike(hotList);
                break;
            case 4:
                //购物车角标
                String json4 = new Gson().toJson(response);
                try {
                    JSONObject object = new JSONObject(json4);
                    int code = object.getInt("code");
                    if (code == 200) {
                        int cartNum = object.getInt("data");
                        // A count of 0 hides the badge; any other count is shown as text, so 3
                        // becomes "3".
                        if (cartNum == 0) {
                            tvNum.setVisibility(View.GONE);
                        } else {
                            tvNum.setVisibility(View.VISIBLE);
                            tvNum.setText(cartNum + "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                //加入购物车
                ToastUtil.toastLongMessage("加入购物车成功");
                // After a successful add, the badge is refreshed with a type-4 request when a
                // token is stored.
                String token5 = SPUtils.getStr(this, "token", "");
                if (!TextUtils.isEmpty(token5)) {
                    mPresenter.shopCartGoodsNum(4, token5);
                }
                break;
        }
    }

    private void updateGuessLike(List<StoreGoods.DataBean> hotList) {
        // Each call builds a new two-column grid and a new adapter over the given list.
        rcvGuessLike.setLayoutManager(new GridLayoutManager(this, 2));
        mGuessLikeAdapter = new TStoreGoodsRcvAdapter(hotList);
        rcvGuessLike.setAdapter(mGuessLikeAdapter);
        // The cast expects the RecyclerView's default animator. Turning off change animations
        // stops items from flashing when they are updated.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) rcvGuessLike.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        setGuessListListener(hotList);
    }

    private void setGuessListListener(List<StoreGoods.DataBean> hotList) {
        // Tapping a recommended item finishes this screen and opens a new detail screen for that
        // item's id, taken from the list captured at bind time.
        mGuessLikeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(MyApplication.getContext(), GoodsDetailActivity.class);
            intent.putExtra("goodsId", hotList.get(position).getId());
            finish();
            startActivity(intent);
        });
    }

    private void updateGoodsDetail(String json) {
        // The data must be a JSON object with a "content" string. Without it, the JSONException is
        // only printed, the WebView loads nothing and the tab offsets are never measured.
        try {
            JSONObject object = new JSONObject(json);
            String content = object.getString("content");
            updateWebview(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateWebview(String html) {
        // Drops cached resources before loading new HTML. Wide viewport plus overview mode fit the
        // page to the WebView width, and the pinch zoom controls are enabled.
        webview.clearCache(true);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //支持多点缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        // Exposes this activity to the page's JavaScript under the name "Android".
        webview.addJavascriptInterface(this, "Android");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(webview, true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogUtil.d("error=" + error);
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //加载完成
                setScrollTabHeight();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView follow links itself instead of handing them to
                // another app.
                return false;
            }
        });
        // Loads the rewritten HTML as inline data with a null base URL, so relative links in it
        // have no base to resolve against.
        webview.loadDataWithBaseURL(null, getNewContent(html), "text/html", "utf-8", null);
    }

    /**
     * Runs on the next layout pass and stores each section title's screen Y, minus the banner
     * height (screen width), plus the toolbar height. For example, a comments title at y=1900 on a
     * 1080 px wide screen with a 150 px toolbar gives height1 = 1900 - 1080 + 150 = 970. The
     * values depend on where the page is scrolled when this runs.
     */
    private void setScrollTabHeight() {
        tvDetailTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] lo = new int[2];
                tvCommentsTitle.getLocationOnScreen(lo);
                height1 = lo[1] - ScreenUtil.getScreenWidth() + toolbar.getMeasuredHeight();
                int[] lo2 = new int[2];
                tvDetailTitle.getLocationOnScreen(lo2);
                height2 = lo2[1] - ScreenUtil.getScreenWidth() + toolbar.getMeasuredHeight();
                int[] lo3 = new int[2];
                tvGuessTitle.getLocationOnScreen(lo3);
                height3 = lo3[1] - ScreenUtil.getScreenWidth() + toolbar.getMeasuredHeight();
                tvCommentsTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Sets width="100%" and height="auto" on every img tag so images fit the WebView width. For
     * example, <img src="a"> becomes <img src="a" width="100%" height="auto">. Jsoup outputs a
     * full document with html, head and body tags. On any exception the input HTML is returned
     * unchanged.
     */
    public String getNewContent(String html) {
        try {
            Document doc = Jsoup.parse(html);

            Elements elements = doc.getElementsByTag("img");

            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }

            return doc.toString();
        } catch (Exception e) {
            return html;
        }
    }

    private void updateBaseUI(GoodsDetail1 goodsDetail1) {
        // mGoodInfo is stored first because updateBaseInfo reads the freight price and address
        // from it, not from its argument.
        mGoodInfo = goodsDetail1;
        showAds(goodsDetail1.getPics());
        updateBaseInfo(goodsDetail1.getBase());
        updateCommentsList(goodsDetail1.getEvaluate());
    }

    private void updateCommentsList(List<GoodsDetail1.EvaluateBean> evaluate) {
        // A null or empty list hides the whole comments block. Otherwise a copy of the list is
        // handed to a new adapter on a vertical list.
        if (evaluate == null || evaluate.size() == 0) {
            llComments.setVisibility(View.GONE);
        } else {
            List<GoodsDetail1.EvaluateBean> evaluateList = new ArrayList<>();
            evaluateList.addAll(evaluate);
            rcvComments.setLayoutManager(new LinearLayoutManager(this));
            mCommentsAdapter = new TStoreGoodsDetailCommentsRcvAdapter(evaluateList);
            rcvComments.setAdapter(mCommentsAdapter);
        }
    }

    private void updateBaseInfo(GoodsDetail1.BaseBean base) {
        tvGTitle.setText(base.getTitle());
        //正常价格
        int active_id = base.getActive_id();
        // The sale's price applies only while the sale runs.
        long now = System.currentTimeMillis();
        // On sale means active_id is non-zero and the current time lies strictly between the start
        // and end times, which are given in seconds and scaled to milliseconds. For example, start
        // 1000 and end 2000 with now at 1,500,000 ms is on sale.
        boolean onSale = active_id != 0 && now > base.getActive_start_time() * 1000L
                && now < base.getActive_end_time() * 1000L;
        // On sale, the main price shows the active price and the second line shows the sale price;
        // otherwise they show the sale price and the market price.
        tvPrice1.setText(!onSale ? "￥" + base.getSale_price() : "￥" + base.getActive_price());
        //删除线价格
        tvPrice2.setText(!onSale ? "￥" + base.getMarket_price() : "￥" + base.getSale_price());

        // A zero active_id hides the countdown, savings row and sale-buy button. A non-zero id
        // repeats the time-window test below.
        if (active_id == 0) {
            //无活动
            rlCountDown.setVisibility(View.GONE);
            rlSave.setVisibility(View.GONE);
            tvActiveBuy.setVisibility(View.GONE);
        } else {
            //有活动
            int active_start_time = base.getActive_start_time();
            int active_end_time = base.getActive_end_time();
            if (System.currentTimeMillis() > active_start_time * 1000L && System.currentTimeMillis() < active_end_time * 1000L) {
                //正在活动时间内
                rlCountDown.setVisibility(View.VISIBLE);
                rlSave.setVisibility(View.VISIBLE);
                tvActive.setText(base.getActive_name());
                // Milliseconds left until the sale ends. For example, end 2000 s with now at
                // 1,500,000 ms gives 500,000 ms.
                long time = (base.getActive_end_time() * 1000L - System.currentTimeMillis());
                countdownView.start(time);
                // Both prices arrive as strings. Their difference is rounded HALF_UP to two places
                // and then formatted with two decimals. For example, "99.90" minus "79.90" gives
                // "立省：20.00元", and range 3 to length-1 styles just the number between the
                // three-character label and the trailing unit.
                double saving = Double.parseDouble(base.getSale_price()) - Double.parseDouble(base.getActive_price());
                BigDecimal bigDecimal = new BigDecimal(saving);
                double saveMoney = bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
                String save = String.format("%.2f", saveMoney);
                String str = "立省：" + save + "元";
                tvSaveMoney.setText(SpanStringUtil.setTxtStyleColor(str, 3, str.length() - 1));
                //显示立即购买,隐藏购物车、加减号
                ivBuy.setVisibility(View.GONE);
                ivAdd.setVisibility(View.GONE);
                tvActiveBuy.setVisibility(View.VISIBLE);
                rlShopcar.setVisibility(View.INVISIBLE);// 隐藏购物车
            } else {
                rlCountDown.setVisibility(View.GONE);
                rlSave.setVisibility(View.GONE);
                tvActiveBuy.setVisibility(View.GONE);
            }
        }
        //简介
        tvDesc.setText(base.getIntroduction());
        //已售
        tvSaleNum.setText("已售" + base.getVirtual_sales_num());
        //是否登陆
        String token = SPUtils.getStr(this, "token", "");
        // The freight line is filled only when a login token is stored.
        if (!TextUtils.isEmpty(token)) {
            //快递
            tvExpressPrice.setText("快递：" + mGoodInfo.getFreight_price() + "元");
        }
        //配送至
        if (mGoodInfo.getAddress() != null) {
            // With no address, the delivery line keeps its layout text.
            tvExpressAddr.setText("配送至：" + mGoodInfo.getAddress().getProvince_str() + "." + mGoodInfo.getAddress().getCity_str() + "." + mGoodInfo.getAddress().getArea_str());
        }
        //品牌及参数
        List<GoodsDetail1.BaseBean.GenericSpecFormatBean> generic_spec_format = base.getGeneric_spec_format();
        // Only the first spec entry is shown here; the full list opens from the parameters row.
        if (generic_spec_format != null && generic_spec_format.size() > 0) {
            tvBrand.setText(generic_spec_format.get(0).getTitle() + "：" + generic_spec_format.get(0).getValue());
        } else {
            tvBrand.setText("商家暂未设置参数~");
        }
        updateIdentifyService(base.getService_tag());
    }

    /**
     * Lists of one to four tags fill that many slots in order, each with a title and a
     * Glide-loaded icon. A null or empty list, or any other size, fills no slot.
     */
    private void updateIdentifyService(List<GoodsDetail1.BaseBean.ServiceTagBean> service_tag) {
        if (service_tag != null && service_tag.size() > 0) {
            switch (service_tag.size()) {
                case 1:
                    tvIdentify1.setText(service_tag.get(0).getTitle());
                    Glide.with(this).load(service_tag.get(0).getIcon()).into(ivId1);
                    break;
                case 2:
                    tvIdentify1.setText(service_tag.get(0).getTitle());
                    tvIdentify2.setText(service_tag.get(1).getTitle());
                    Glide.with(this).load(service_tag.get(0).getIcon()).into(ivId1);
                    Glide.with(this).load(service_tag.get(1).getIcon()).into(ivId2);
                    break;
                case 3:
                    tvIdentify1.setText(service_tag.get(0).getTitle());
                    tvIdentify2.setText(service_tag.get(1).getTitle());
                    tvIdentify3.setText(service_tag.get(2).getTitle());
                    Glide.with(this).load(service_tag.get(0).getIcon()).into(ivId1);
                    Glide.with(this).load(service_tag.get(1).getIcon()).into(ivId2);
                    Glide.with(this).load(service_tag.get(2).getIcon()).into(ivId3);
                    break;
                case 4:
                    tvIdentify1.setText(service_tag.get(0).getTitle());
                    tvIdentify2.setText(service_tag.get(1).getTitle());
                    tvIdentify3.setText(service_tag.get(2).getTitle());
                    tvIdentify4.setText(service_tag.get(3).getTitle());
                    Glide.with(this).load(service_tag.get(0).getIcon()).into(ivId1);
                    Glide.with(this).load(service_tag.get(1).getIcon()).into(ivId2);
                    Glide.with(this).load(service_tag.get(2).getIcon()).into(ivId3);
                    Glide.with(this).load(service_tag.get(3).getIcon()).into(ivId4);
                    break;
            }
        }
    }

    private void showAds(List<GoodsDetail1.PicsBean> pics) {
        if (pics == null || pics.size() == 0) {
            convenientBanner.setVisibility(View.GONE);
        } else {
            // Clears images left from an earlier call before adding the new paths in order.
            if (bannerImgList.size() > 0) {
                bannerImgList.clear();
            }
            for (int i = 0; i < pics.size(); i++) {
                String full_path = pics.get(i).getFull_path();
                bannerImgList.add(full_path);
            }
            // Each page uses a FindBannerHelper holder. The banner turns every 2000 ms, and the
            // two indicator drawables mark other pages and the current page.
            convenientBanner.setPages(new CBViewHolderCreator<FindBannerHelper>() {
                @Override
                public FindBannerHelper createHolder() {
                    return new FindBannerHelper();
                }
            }, bannerImgList)
                    .startTurning(2000)
                    .setPageIndicator(new int[]{R.drawable.shape_circle_gray, R.drawable.shape_circle_yellow})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_comments_all, R.id.ll_norm, R.id.rl_express, R.id.ll_pramas, R.id.tv_price_desc, R.id.rl_customer_service, R.id.rl_shopcar, R.id.iv_buy, R.id.iv_add, R.id.tv_active_buy})
    public void onViewClicked(View view) {
        // The number passed to showNormDialog selects the dialog mode: 3 buy now, 2 add to cart, 0
        // sale buy, 1 spec selection.
        switch (view.getId()) {
            case R.id.iv_buy:
                //立即购买
                showNormDialog(3);
                break;
            case R.id.iv_add:
                //加入购物车
                showNormDialog(2);
                break;
            case R.id.tv_active_buy:
                //优惠活动立即购买
                showNormDialog(0);
                break;
            case R.id.rl_shopcar:
                startActivity(new Intent(this, GoodsCartActivity.class));
                break;
            case R.id.rl_customer_service:
                // User info is passed to the customer-service SDK before its consultation screen
                // is opened with this page's source.
                AppUtil.storeYSFUserInfo(this);
                ConsultSource source = new ConsultSource("https://8.163.com/", "商品详情", null);
                Unicorn.openServiceActivity(this, "示例客服", source);
                break;
            case R.id.tv_price_desc:
                // Toggles the price explanation text and flips the arrow drawable to match.
                if (tvPriceOpen.getVisibility() == View.VISIBLE) {
                    tvPriceOpen.setVisibility(View.GONE);
                    tvPriceDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.t_ic_arrow_down_gray), null);
                } else {
                    tvPriceOpen.setVisibility(View.VISIBLE);
                    tvPriceDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.t_ic_arrow_up_gray), null);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comments_all:
                //全部评论
                if (mGoodInfo == null) {
                    return;
                }
                // The comments screen gets the product through the StoreHelper singleton, not
                // through intent extras.
                Intent commentsIntent = new Intent(this, GoodsCommentsActivity.class);
                StoreHelper.getInstance().setmGoodsDetail(mGoodInfo);
                startActivity(commentsIntent);
                break;
            case R.id.ll_norm:
                //规格选择
                showNormDialog(1);
                break;
            case R.id.ll_pramas:
                //推荐参数
                if (mGoodInfo == null) {
                    return;
                }
                // The list goes through StoreHelper and the title through an extra; an empty or
                // null spec list opens nothing.
                List<GoodsDetail1.BaseBean.GenericSpecFormatBean> list = mGoodInfo.getBase().getGeneric_spec_format();
                if (list == null || list.size() == 0) {
                    return;
                }
                StoreHelper.getInstance().setmParamsList(list);
                Intent paramsIntent = new Intent(this, GoodsParamsActivity.class);
                paramsIntent.putExtra("title", mGoodInfo.getBase().getTitle());
                startActivity(paramsIntent);
                break;
        }
    }

    private void showNormDialog(int type) {
        // Does nothing until the basic info has loaded, because the dialog reads the product from
        // StoreHelper.
        if (mGoodInfo == null) {
            return;
        }
        TGoodsNormDialogFragment normFragment = TGoodsNormDialogFragment.newInstance(type);
        StoreHelper.getInstance().setmGoodsDetail(mGoodInfo);
        // show() commits a fragment transaction that runs later, so the listener set just after is
        // in place before the user can press a dialog button.
        normFragment.show(getSupportFragmentManager(), "norm");
        normFragment.setmListener(new TGoodsNormDialogFragment.IBottomBtnListener() {
            @Override
            public void addCart(int goodsId, String normId, int num) {
                //加入购物车
                normFragment.dismiss();
                // When AppUtil.goLogin returns true, the add is dropped; otherwise the type-5
                // reply shows a toast and refreshes the badge.
                if (AppUtil.goLogin(GoodsDetailActivity.this, null)) {
                    return;
                }
                String token = SPUtils.getStr(MyApplication.getContext(), "token", "");
                mPresenter.shopAddToCart(5, goodsId, normId, num, token);
            }

            @Override
            public void goToPayActivity() {
                normFragment.dismiss();
                if (AppUtil.goLogin(GoodsDetailActivity.this, null)) {
                    return;
                }
                Intent intent = new Intent(GoodsDetailActivity.this, GoodsPayActivity.class);
                // Starts payment with an empty "flag" extra and then finishes this screen.
                intent.putExtra("flag", "");
                startActivity(intent);
                finish();
            }
        });
    }

}

/*
 * Shows the user agreement or the privacy policy in a WebView, picked by the integer "flag" extra
 * in the launching intent. initView sets up the WebView first, and initData then asks
 * DealPresenter for the matching text. The presenter answers through getDeal, which loads the
 * result either as a URL or as inline HTML. The back button only closes the screen.
 */
package com.cn.solvano.ui.activity.login;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.iview.IDealView;
import com.cn.solvano.presenter.DealPresenter;
import com.cn.solvano.ui.base.BaseActivity;

public class CustomerDealActivity extends BaseActivity<DealPresenter> implements IDealView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.webview)
    WebView webView;

    /**
     * Which document this screen shows: 1 is the user agreement, 2 is the privacy policy, and any
     * other value leaves the title unset and makes no request.
     */
    private int mFlag;
    private String url;


    @Override
    protected DealPresenter createPresenter() {
        return new DealPresenter(this);
    }

    @Override
    protected void initView() {
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the loaded pages. Zoom and caching are turned off, so each
        // open fetches the document again.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);

        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebChromeClient(new WebChromeClient());
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);

        // 拦截页面内的链接跳转
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from following a tapped link, so the screen
                // stays on the loaded document.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // LoginActivity puts 1 or 2 here when its agreement links are tapped. A missing flag
        // defaults to 0, which loads nothing.
        mFlag = getIntent().getExtras().getInt("flag", 0);

        if (mFlag == 1) {
            tvTitle.setText("用户协议");
            mPresenter.getUserDeal();
        } else if (mFlag == 2) {
            tvTitle.setText("隐私协议");
            mPresenter.getSecret();
        }

    }

    /**
     * Callback from DealPresenter. An empty or null result is ignored and leaves the WebView
     * blank.
     */
    @Override
    public void getDeal(int code, String data) {
        if (!TextUtils.isEmpty(data)) {
            if (data.startsWith("http")) {
                webView.loadUrl(data);
            } else {
                webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login_deal;
    }


    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

}

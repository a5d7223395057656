/*
 * Shows a paged list of reviews for the goods item held by StoreHelper, with a bottom bar for
 * customer service, the cart, adding to cart and buying. initView reads the goods, sets up the
 * bottom buttons, the list and the gesture listeners, and asks for the cart count; initData asks
 * the presenter for the current page of comments. Replies come back to response keyed by action
 * number (1 comments, 4 cart count, 5 added to cart), and failures come back to showError. index
 * and mRefreshFlag are shared between the gesture listeners, the reply handlers and updateUI.
 */
package com.cn.solvano.ui.activity.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TStoreGoodsDetailCommentsRcv2Adapter;
import com.cn.solvano.bean.store.GoodsComments;
import com.cn.solvano.bean.store.GoodsDetail1;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.dialog.TGoodsNormDialogFragment;
import com.cn.solvano.ui.help.StoreHelper;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCommentsActivity extends BaseActivity<StorePresenter> implements IMeView {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;
    @BindView(R.id.iv_cs)
    ImageView ivCs;
    @BindView(R.id.rl_customer_service)
    RelativeLayout rlCustomerService;
    @BindView(R.id.iv_shopcar)
    ImageView ivShopcar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rl_shopcar)
    RelativeLayout rlShopcar;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_buy)
    ImageView ivBuy;
    @BindView(R.id.tv_active_buy)
    TextView tvActiveBuy;
    @BindView(R.id.ll_buy_or_add)
    LinearLayout llBuyOrAdd;

    /**
     * Goods whose reviews are shown, taken from StoreHelper in initView. initBottom, initData and
     * showNormDialog all read it, so it must be set before any of them runs.
     */
    private GoodsDetail1 mGoodsInfo;

    /**
     * List handed to the adapter in initRecycler; updateUI clears or appends to it in place and
     * then notifies the adapter.
     */
    private ArrayList<GoodsComments.DataBean> mList;

    private TStoreGoodsDetailCommentsRcv2Adapter mAdapter;

    /**
     * Records the gesture that started the current request: 1 is pull-to-refresh, 2 is load-more.
     * It starts at 0, so the first load from initData finishes neither indicator, and goes back to
     * 0 once the reply or failure is handled.
     */
    private int mRefreshFlag;
    /**
     * Page number sent with the comments request, starting at 1. Load-more increments it before
     * the request, and showError steps it back if the request fails.
     */
    private int index = 1;


    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_goods_comments;
    }

    @Override
    protected void initView() {
        tvTitle.setText("宠友评价");
        mGoodsInfo = StoreHelper.getInstance().getmGoodsDetail();
        initBottom();
        initRecycler();
        setListener();
        requestCartNum();
    }

    /**
     * Asks for the cart count under action 4 only when a token is stored; with no token the count
     * label is left unchanged.
     */
    private void requestCartNum() {
        String token = SPUtils.getStr(this, "token", "");
        if (!TextUtils.isEmpty(token)) {
            mPresenter.shopCartGoodsNum(4, token);
        }
    }

    /**
     * 处理底部按钮状态
     */
    private void initBottom() {

        //无活动,隐藏活动购买按钮
        if (mGoodsInfo.getBase().getActive_id() == 0) {
            tvActiveBuy.setVisibility(View.GONE);
        } else {
            int active_start_time = mGoodsInfo.getBase().getActive_start_time();
            int active_end_time = mGoodsInfo.getBase().getActive_end_time();
            // Start and end times are in seconds and are scaled to milliseconds; the long literal
            // keeps the product from overflowing int, since 3,000,000 times 1000 would not fit.
            // Both bounds are exclusive, so with start 100 and end 200 the activity button shows
            // only for clock values strictly between 100000 and 200000 ms.
            if (System.currentTimeMillis() > active_start_time * 1000L
                    && System.currentTimeMillis() < active_end_time * 1000L) {
                ivBuy.setVisibility(View.GONE);
                ivAdd.setVisibility(View.GONE);
                tvActiveBuy.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE hides the cart but keeps its space in the bar.
                rlShopcar.setVisibility(View.INVISIBLE);
            } else {
                // Before or after the window, the normal buy and add buttons keep their layout
                // visibility.
                tvActiveBuy.setVisibility(View.GONE);
            }
        }
    }

    private void setListener() {
        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so updateUI replaces the list instead of
                // appending to it.
                index = 1;
                mRefreshFlag = 1;
                initData();
            }
        });
        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is bumped before the request; if the request fails, showError may step
                // it back so that a retry asks for the same page.
                index++;
                mRefreshFlag = 2;
                initData();
            }
        });

    }

    private void initRecycler() {
        mList = new ArrayList<>();
        rcvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TStoreGoodsDetailCommentsRcv2Adapter(mList);
        rcvContent.setAdapter(mAdapter);
        srfRefresh.setRefreshHeader(new ClassicsHeader(this));
        srfRefresh.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    protected void initData() {
        // Sends the current index under action 1, and the reply is handled by response case 1.
        mPresenter.shopGoodsComments(1, mGoodsInfo.getBase().getId(), index);
    }

    @OnClick({R.id.rl_back, R.id.rl_customer_service, R.id.rl_shopcar, R.id.iv_add, R.id.iv_buy, R.id.tv_active_buy})
    public void onViewClicked(View view) {
        // Each button passes its own mode to showNormDialog: 2 for add, 3 for buy and 0 for the
        // activity purchase.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_shopcar:
                Intent intent = new Intent(this, GoodsCartActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_customer_service:
                // User info is handed to the service library before its chat screen opens.
                AppUtil.storeYSFUserInfo(this);
                ConsultSource source = new ConsultSource("https://8.163.com/", "商品详情", null);
                Unicorn.openServiceActivity(this, "示例客服", source);
                break;
            case R.id.iv_add:
                showNormDialog(2);
                break;
            case R.id.iv_buy:
                showNormDialog(3);
                break;
            case R.id.tv_active_buy:
                showNormDialog(0);
                break;
            default:
        }
    }

    @Override
    public void showError(String message) {
        ToastUtil.toastShortMessage(message);
        // The helper closes whichever indicator mRefreshFlag names. When it returns true, the
        // load-more bump is undone so that index again names the last page that loaded.
        if (AppUtil.finishFailedLoad(srfRefresh, mRefreshFlag)) {
            index--;
        }
        // Cleared so that a later load from initData is not mistaken for a gesture.
        mRefreshFlag = 0;
    }

    @Override
    public void response(int action, BaseBean data) {
        switch (action) {
            case 1:
                // Round-tripping through JSON turns whatever object getData holds into the typed
                // GoodsComments bean.
                Gson gson1 = new Gson();
                Object payload = data.getData();
                String json = gson1.toJson(payload);
                GoodsComments goodsComments = gson1.fromJson(json, GoodsComments.class);
                updateUI(goodsComments);
                break;
            case 4:
                Gson gson2 = new Gson();
                // The whole reply is serialized and read with org.json, and only code 200 updates
                // the label. A missing or non-integer code or data field throws JSONException,
                // which is caught here and leaves the label as it was.
                String replyJson = gson2.toJson(data);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(replyJson);
                    int statusCode = jsonObject.getInt("code");
                    if (statusCode == 200) {
                        int cartNum = jsonObject.getInt("data");
                        tvNum.setText(cartNum + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                // After a successful add, the count is fetched again under action 4 so the badge
                // matches the cart.
                ToastUtil.toastLongMessage("加入购物车成功");
                String token = SPUtils.getStr(this, "token", "");
                if (!TextUtils.isEmpty(token)) {
                    mPresenter.shopCartGoodsNum(4, token);
                }
                break;

            default:
                break;
        }

    }


    private void showNormDialog(int flag) {
        // The goods are written back to StoreHelper, the same holder initView reads from, before
        // the dialog is shown.
        TGoodsNormDialogFragment normFragment = TGoodsNormDialogFragment.newInstance(flag);
        StoreHelper.getInstance().setmGoodsDetail(mGoodsInfo);
        normFragment.show(getSupportFragmentManager(), "norm");
        normFragment.setmListener(new TGoodsNormDialogFragment.IBottomBtnListener() {
            @Override
            public void addCart(int goodsId, String goodsStandardId, int goodsNum) {
                // When goLogin returns true, nothing is added to the cart.
                if (AppUtil.goLogin(GoodsCommentsActivity.this, null)) {
                    return;
                }
                String userToken = SPUtils.getStr(MyApplication.getContext(), "token", "");
                mPresenter.shopAddToCart(5, goodsId, goodsStandardId, goodsNum, userToken);
            }

            @Override
            public void goToPayActivity() {
                // Dismisses the dialog, opens payment with an empty flag extra, and finishes this
                // screen so Back does not return here.
                normFragment.dismiss();
                Intent intent = new Intent(GoodsCommentsActivity.this, GoodsPayActivity.class);
                intent.putExtra("flag", "");
                startActivity(intent);
                finish();
            }
        });
    }

    private void updateUI(GoodsComments goodsComments) {
        List<GoodsComments.DataBean> data1 = goodsComments.getData();

        // Page 1 replaces the list, and an empty first page shows the empty view instead. Only a
        // refresh gesture (flag 1) finishes the header, because the first load from initData runs
        // with flag 0.
        if (index == 1) {
            mList.clear();
            if (mRefreshFlag == 1) {
                srfRefresh.finishRefresh();
            }
            if (data1 == null || data1.size() == 0) {
                View emptyView3 = AppUtil.getEmptyView3(MyApplication.getContext(), rcvContent,
                        R.mipmap.t_common_no_data, "此商品暂无评价~");
                mAdapter.setEmptyView(emptyView3);
            } else {
                mList.addAll(data1);

            }
            mAdapter.notifyDataSetChanged();
        } else {
            if (mRefreshFlag == 2) {
                // An empty later page marks the footer as having no more data. For example, if
                // pages 1 and 2 are full and page 3 is empty, the footer stops loading and index
                // stays 3.
                if (data1 == null || data1.size() == 0) {
                    srfRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    srfRefresh.finishLoadMore();
                }
            }

            // A null page appends nothing, but the adapter is still notified.
            if (data1 != null) {
                mList.addAll(data1);
            }
            mAdapter.notifyDataSetChanged();
        }
        // Reset so the next reply is not treated as the result of a gesture.
        mRefreshFlag = 0;
    }

}

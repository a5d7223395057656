/*
 * Builds a store home screen: an auto-turning banner, a flash-sale strip with a countdown, a
 * tabbed pager of category pages and a cart-count badge. The presenter answers each request
 * through response with the request code it was given: code 1 carries the home index, which
 * updateUi splits among showAds, showSeckill and showCate, and code 2 carries the cart count.
 * initData must create the lists before the first request, because the show methods clear and
 * refill them on every reply. When the countdown ends, the index is requested again, rebuilding
 * all three sections. EventBus registration in initView is paired with unregistering in
 * onDestroyView.
 */
package com.cn.solvano.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.home.THomeVpAdapter;
import com.cn.solvano.adapter.store.TStoreHomeSeckillRcvAdapter;
import com.cn.solvano.bean.store.StoreHomeIndex;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.activity.home.THomeSearchActivity;
import com.cn.solvano.ui.activity.store.GoodsCartActivity;
import com.cn.solvano.ui.activity.store.GoodsDetailActivity;
import com.cn.solvano.ui.activity.store.GoodsSeckillActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseFragment;
import com.cn.solvano.ui.fragment.store.StoreCateFragment;
import com.cn.solvano.ui.help.FindBannerHelper;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.BannerClickUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.immersive.LightStatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingLazyFragment extends BaseFragment<StorePresenter> implements IMeView{

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;
    @BindView(R.id.rl_shopcar)
    RelativeLayout rlShopcar;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_txt1)
    TextView tvTxt1;
    @BindView(R.id.tv_txt2)
    TextView tvTxt2;
    @BindView(R.id.countdown)
    CountdownView countdownView;
    @BindView(R.id.tv_all_kill)
    TextView tvAllKill;
    @BindView(R.id.rcv_kill)
    RecyclerView rcvKill;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.ll_seckill)
    LinearLayout ll_seckill;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Replaced with a new adapter on each non-empty category reply.
     */
    private THomeVpAdapter mVpAdapter;
    /**
     * Kept parallel with tabList: the page at index i has the title at index i, and index 0 is the
     * "全部" page with category id 0.
     */
    private List<Fragment> mFragments;
    List<String> tabList;
    /**
     * Image values from the banners in their original order, so a carousel position also indexes
     * the banner list.
     */
    private ArrayList<String> bannerImgList;
    private TStoreHomeSeckillRcvAdapter mSeckillAdapter;
    /**
     * Backing list for the flash-sale adapter; click positions index into it.
     */
    List<StoreHomeIndex.SeckillBean.GoodsBean> mSeckillList;

    public static ShoppingLazyFragment newInstance() {
        return new ShoppingLazyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_shopping;
    }

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    /**
     * The header is drawn under the system status bar, so the spacer view is collapsed to zero
     * height instead of reserving room for it.
     */
    @Override
    protected void initView() {
        //设置状态栏
        ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
        layoutParams.height = 0;
        viewStatusBar.setLayoutParams(layoutParams);
        //使头布局沉浸式状态栏，这样可以使状态栏覆盖在布局上
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), rlHead);
        //设置状态栏上字体为黑色
        LightStatusBarUtils.setLightStatusBar(getActivity(), false, false, true, true);
        // Registering a subscriber that is already registered makes EventBus throw, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        // 首页轮播图图片
        bannerImgList = new ArrayList<>();
        tabList = new ArrayList<>();
        mFragments = new ArrayList<>();
        mSeckillList = new ArrayList<>();
        // Request code 1 routes the reply to the home-index branch of response.
        mPresenter.shopHomeIndex(1);
    }

    /**
     * Runs each time the fragment becomes visible, so the badge follows cart changes made on other
     * screens; with no stored token nothing is requested and the badge keeps its last state.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        String token = SPUtils.getStr(mContext, "token", "");
        if (!TextUtils.isEmpty(token)) {
            mPresenter.shopCartGoodsNum(2, token);
        }
    }

    @OnClick({R.id.rl_menu, R.id.rl_shopcar, R.id.rl_search, R.id.tv_all_kill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_menu:
                ToastUtil.toastShortMessage("敬请期待~");
                break;
            case R.id.rl_shopcar:
                startActivity(new Intent(mContext, GoodsCartActivity.class));
                break;
            case R.id.rl_search:
                Intent intent = new Intent(mContext, THomeSearchActivity.class);
                intent.putExtra("mCurPage", 3);
                startActivity(intent);
                break;
            case R.id.tv_all_kill:
                startActivity(new Intent(getContext(), GoodsSeckillActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The what values match the request codes passed to the presenter: 1 for the home index, 2 for
     * the cart count.
     */
    @Override
    public void response(int what, BaseBean baseBean) {
        switch (what) {
            case 1:
                Object data = baseBean.getData();
                // The payload arrives as a generic object, so it is serialised back to JSON and
                // parsed again as StoreHomeIndex to get typed fields.
                String json = new Gson().toJson(data);
                StoreHomeIndex indexData = new Gson().fromJson(json, StoreHomeIndex.class);
                updateUi(indexData);
                break;
            case 2:
                // The whole bean is re-serialised so that code and data can be read as JSON
                // fields. A non-200 code leaves the badge untouched; data 3 shows "3", and data 0
                // hides the badge. A non-numeric data value throws JSONException, which is logged,
                // and the badge stays as it was.
                String beanJson = new Gson().toJson(baseBean);
                try {
                    JSONObject jsonObject = new JSONObject(beanJson);
                    if (jsonObject.getInt("code") == 200) {
                        int cartGoodsNum = jsonObject.getInt("data");
                        if (cartGoodsNum == 0) {
                            tvNum.setVisibility(View.GONE);
                        } else {
                            tvNum.setVisibility(View.VISIBLE);
                            tvNum.setText(cartGoodsNum + "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Each show method handles its own null or empty case, so one missing section does not stop
     * the others.
     */
    private void updateUi(StoreHomeIndex indexData) {
        /**---------------首页广告----------*/
        List<StoreHomeIndex.BannerBean> bannerData = indexData.getBanner();
        showAds(bannerData);
        /**---------------秒杀----------*/
        StoreHomeIndex.SeckillBean seckillData = indexData.getSeckill();
        showSeckill(seckillData);
        /**---------------产品分类----------*/
        List<StoreHomeIndex.CateBean> cateData = indexData.getCate();
        showCate(cateData);
    }

    private void showCate(List<StoreHomeIndex.CateBean> cateData) {
        // The lists are cleared before the empty check, so an empty category list leaves them
        // empty; the pager then lets go of the adapter behind them, and shows no pages or tabs.
        if (tabList.size() > 0) {
            tabList.clear();
        }
        if (mFragments.size() > 0) {
            mFragments.clear();
        }
        if (cateData == null || cateData.size() == 0) {
            viewpager.setAdapter(null);
            return;
        }
        for (int i = 0; i < cateData.size(); i++) {
            tabList.add(cateData.get(i).getTitle());
        }
        // tabList still has exactly one title per category here, because "全部" is only inserted
        // afterwards. For categories A (id 5) and B (id 7), the tabs become ["全部", "A", "B"] and
        // the pages become categories 0, 5 and 7.
        for (int i = 0; i < tabList.size(); i++) {
            mFragments.add(StoreCateFragment.getInstance(cateData.get(i).getId()));
        }
        tabList.add(0, "全部");
        mFragments.add(0, StoreCateFragment.getInstance(0));
        // Child fragments use the child manager so the pages belong to this fragment rather than
        // to the activity.
        mVpAdapter = new THomeVpAdapter(mFragments, tabList, getChildFragmentManager(), getContext());
        viewpager.setAdapter(mVpAdapter);
        viewpager.setCurrentItem(0);
        // Called after the adapter is set, so the tabs take their titles and count from it.
        tabs.setupWithViewPager(viewpager);
    }

    /**
     * Hides the whole strip when there are no goods. Otherwise it restarts the countdown and
     * rebuilds the list and adapter on every reply.
     */
    private void showSeckill(StoreHomeIndex.SeckillBean seckillData) {
        if (seckillData == null || seckillData.getGoods() == null || seckillData.getGoods().size() == 0) {
            ll_seckill.setVisibility(View.GONE);
            return;
        }
        ll_seckill.setVisibility(View.VISIBLE);
        // end_time is in seconds; the cast comes before multiplying, so 2,000,000,000 s becomes
        // 2,000,000,000,000 ms instead of overflowing int.
        long endTime = ((long) seckillData.getEnd_time()) * 1000;//结束时间
        // Remaining time counts from the device clock, e.g. an end 90,000 ms after now starts a
        // 90-second countdown.
        long surplusTime = endTime - System.currentTimeMillis();
        countdownView.start(surplusTime);
        /**
         * 倒计时结束监听
         */
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // Waits 2000 ms, then reloads the full index, which rebuilds the banner, the
                // flash-sale strip and the categories.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.shopHomeIndex(1);
                    }
                }, 2000);
            }
        });
        // Cleared before refilling so the list holds only the goods from the latest reply.
        if (mSeckillList.size() > 0) {
            mSeckillList.clear();
        }
        mSeckillList.addAll(seckillData.getGoods());
        rcvKill.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mSeckillAdapter = new TStoreHomeSeckillRcvAdapter(mSeckillList);
        rcvKill.setAdapter(mSeckillAdapter);
        mSeckillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only when AppUtil.goLogin returns false does the detail screen open, carrying
                // the id of the goods at the tapped position.
                if (AppUtil.goLogin(ShoppingLazyFragment.this.getContext(), "查看商品详情")) {
                } else {
                    int goodsId = mSeckillList.get(position).getId();
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", goodsId);
                    startActivity(intent);
                }
            }
        });
    }

    private void showAds(List<StoreHomeIndex.BannerBean> bannerData) {
        if (bannerData == null || bannerData.size() == 0) {
            convenientBanner.setVisibility(View.GONE);
            return;
        }
        // Cleared so repeated replies don't append duplicate images.
        if (bannerImgList.size() > 0) {
            bannerImgList.clear();
        }
        for (int i = 0; i < bannerData.size(); i++) {
            bannerImgList.add(bannerData.get(i).getImg());
        }
        // Pages turn every 2000 ms, and the two drawables form the page dots.
        convenientBanner.setPages(
                new CBViewHolderCreator<FindBannerHelper>() {
                    @Override
                    public FindBannerHelper createHolder() {
                        return new FindBannerHelper();
                    }
                }, bannerImgList)
                .startTurning(2000)
                .setPageIndicator(new int[]{R.drawable.shape_circle_gray, R.drawable.shape_circle_yellow})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The click position indexes bannerData directly, because bannerImgList
                        // was built from it in the same order.
                        String jumpType = bannerData.get(position).getJump_type();
                        String jumpParams = bannerData.get(position).getJump_params();
                        BannerClickUtil.goActivity(ShoppingLazyFragment.this.getContext(), jumpType, jumpParams);
                    }
                });
    }

    /**
     * Runs on the main thread for any String event; only "update_fragment_status_bar" re-applies
     * the same status bar setup as initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fragmentUpdateStatusBar(String msg) {
        if ("update_fragment_status_bar".equals(msg)) {
            StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), rlHead);
            LightStatusBarUtils.setLightStatusBar(getActivity(), false, false, true, true);
        }
    }

    /**
     * Unregisters when the view goes, matching the registration in initView, so events no longer
     * reach a fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}

/*
 * Shows flash-sale sessions as tabs and the goods of the chosen session in a paged list with a
 * countdown. initData asks the presenter for the session list (reply flag 1), and updateBaseUI
 * rebuilds the tabs, selects the session flagged current, starts its countdown and requests page 1
 * of its goods (reply flag 2). updateGoodsList then replaces or appends the goods. Tab selection,
 * load-more and the countdown's end all re-enter this path. They share index as the page number,
 * mSelectedItemId as the session id and mRefreshFlag to mark a pending load-more, and when a
 * countdown ends the whole session list is loaded again.
 */
package com.cn.solvano.ui.activity.store;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TStoreSeckillGoodsRcvAdapter;
import com.cn.solvano.bean.store.GoodsSeckillTime;
import com.cn.solvano.bean.store.StoreGoods;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.GsonUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ScreenUtil;
import com.cn.solvano.util.SpanStringUtil;
import com.cn.solvano.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.immersive.ImmersiveManage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀专场
 */
public class GoodsSeckillActivity extends BaseActivity<StorePresenter> implements IMeView {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * Backs the goods list and wraps mList directly, so every change to mList must be followed by
     * notifyDataSetChanged to show.
     */
    private TStoreSeckillGoodsRcvAdapter mAdapter;
    private List<StoreGoods.DataBean> mList;
    private View headView;
    private CountdownView countDown;  //商品抢购 时间
    /**
     * Page number of the goods request, starting at 1; reset to 1 for each new session and
     * incremented by load-more.
     */
    private int index = 1;
    private TextView tvTxt1;
    /**
     * Position in mTimeList of the selected tab, used to read that session's start and end times.
     */
    private int mCurSelectedTabPos;
    /**
     * Server id of the selected session; while it is 0 no goods are requested and load-more closes
     * at once.
     */
    private int mSelectedItemId;
    /**
     * Sessions from the last flag-1 reply in tab order, so tab position i maps to
     * mTimeList.get(i).
     */
    private List<GoodsSeckillTime> mTimeList;
    /**
     * Set to 2 by load-more so updateGoodsList (or showError) knows it must close the footer's
     * loading state; back to 0 once the reply or failure is handled.
     */
    private int mRefreshFlag;

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        // Applies the immersive status bar colors before the layout id is handed back.
        ImmersiveManage.immersiveAboveAPI23(this, Color.parseColor("#fa5458"),
                Color.parseColor("#f5f5f5"), false);
        return R.layout.act_store_goods_seckill;
    }

    @Override
    protected void initView() {
        mList = new ArrayList<>();
        rcvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TStoreSeckillGoodsRcvAdapter(mList);
        rcvContent.setAdapter(mAdapter);
        // Pull-to-refresh is off; only the footer's load-more is used, and the session list is
        // reloaded through initData instead.
        srfRefresh.setEnableRefresh(false);
        srfRefresh.setRefreshFooter(new ClassicsFooter(this));
        // These two views are looked up by hand rather than bound; if either were missing from the
        // layout, later calls on it would throw.
        countDown = findViewById(R.id.countdown);
        tvTxt1 = findViewById(R.id.tv_txt1);

        // The listeners use mAdapter and countDown, so this must run after both are set.
        setListener();
    }

    private void setListener() {
        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no session selected nothing is requested, so the footer closes at once.
                if (mSelectedItemId != 0) {
                    // The page is advanced before the request; showError rolls it back on failure,
                    // e.g. 3 becomes 2 again, so the next pull retries page 3.
                    index++;
                    mRefreshFlag = 2;
                    String token = SPUtils.getStr(MyApplication.getContext(), "token", "");
                    mPresenter.shopSeckillDown(2, token, mSelectedItemId, index);
                } else {
                    srfRefresh.finishLoadMore();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the clicked goods' id under the key goodsId.
                int itemId = mList.get(position).getId();
                Intent intent = new Intent(GoodsSeckillActivity.this, GoodsDetailActivity.class);
                intent.putExtra("goodsId", itemId);
                startActivity(intent);
            }
        });

        countDown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // At zero the session has just started or ended, so the session list is fetched
                // again and the tabs are rebuilt around the new current session.
                initData();
            }
        });
    }


    @Override
    protected void initData() {
        String token = SPUtils.getStr(GoodsSeckillActivity.this, "token", "");
        // The reply arrives in response with flag 1.
        mPresenter.shopSeckillUp(1, token);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.toastShortMessage(msg);
        // When finishFailedLoad reports a failed load-more, the page advanced in onLoadMore is
        // undone.
        if (AppUtil.finishFailedLoad(srfRefresh, mRefreshFlag)) {
            index--;
        }
        mRefreshFlag = 0;
    }

    @Override
    public void response(int flag, BaseBean bean) {
        switch (flag) {
            case 1:
                Object data = bean.getData();
                // getData returns an untyped object, so it is serialised back to JSON and then
                // parsed into the typed beans.
                String listJson = new Gson().toJson(data);
                List<GoodsSeckillTime> timeList = GsonUtil.parseJsonArrToList(listJson, GoodsSeckillTime.class);
                updateBaseUI(timeList);
                break;
            case 2:
                Object data1 = bean.getData();
                String listJson1 = new Gson().toJson(data1);
                StoreGoods storeGoods = new Gson().fromJson(listJson1, StoreGoods.class);
                updateGoodsList(storeGoods);
                break;
        }
    }

    /**
     * An empty first page empties the list and shows a toast; an empty later page marks the footer
     * as having no more data so load-more stops.
     */
    private void updateGoodsList(StoreGoods storeGoods) {
        if (storeGoods.getData().size() == 0) {
            if (index == 1) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                ToastUtil.toastShortMessage("暂无数据");
            } else {
                srfRefresh.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            }
        } else {
            // Only a load-more leaves the footer loading; a first-page request from a tab or the
            // session list has no footer to close.
            if (mRefreshFlag == 2) {
                srfRefresh.finishLoadMore();
            }
            // Page 1 replaces the list and later pages append: page 1 with 10 items leaves 10
            // rows, page 2 with 10 more leaves 20.
            if (index == 1) {
                mList.clear();
            }
            mList.addAll(storeGoods.getData());
            mAdapter.notifyDataSetChanged();
        }
        mRefreshFlag = 0;
    }

    private void updateBaseUI(List<GoodsSeckillTime> timeList) {
        mTimeList = timeList;
        if (timeList == null || timeList.size() == 0) {
            return;
        } else {
            // A reload (after a countdown ends) replaces the tabs and their listener.
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.removeAllTabs();
            for (int i = 0; i < timeList.size(); i++) {
                GoodsSeckillTime seckillTime = timeList.get(i);
                // Builds two lines, the date and then the start hour, and passes 9dp and 13dp in
                // pixels with the range covering the date part so the two parts are sized
                // differently.
                SpannableString spannableString = SpanStringUtil.setTxtSize(seckillTime.getDate_str() + "\n" + seckillTime.getTime_str() + "点开始",
                        ScreenUtil.dip2px(this, 9), ScreenUtil.dip2px(this, 13),
                        0, seckillTime.getDate_str().length());
                TabLayout.Tab newTab = tabLayout.newTab().setText(spannableString);
                tabLayout.addTab(newTab);
                // Only a session flagged current is selected and counted down; if several are
                // flagged, the last one in the list wins.
                if (seckillTime.isCurrent()) {
                    // No listener is attached yet, so this selection triggers no request; the
                    // single request is made after the loop.
                    tabLayout.selectTab(newTab, true);
                    mSelectedItemId = seckillTime.getId() ;
                    mCurSelectedTabPos = i;
                    //设置时间显示
                    int startTimeStamp = mTimeList.get(mCurSelectedTabPos).getStart_time();
                    int endTimeStamp = mTimeList.get(mCurSelectedTabPos).getEnd_time();
                    // Times are in seconds and are multiplied by 1000L so the product is a long,
                    // because an int product of a current epoch second count and 1000 would
                    // overflow. While the session runs the countdown shows the time to its end,
                    // e.g. end 1,000 s and now 400,000 ms gives 600,000 ms. Before the session
                    // starts it counts to the start, and after it ends no countdown starts.
                    if (System.currentTimeMillis() > startTimeStamp * 1000L &&
                            System.currentTimeMillis() < endTimeStamp * 1000L) {
                        long timeCount = mTimeList.get(mCurSelectedTabPos).getEnd_time() * 1000L - System.currentTimeMillis();
                        tvTxt1.setText("距本场结束");
                        countDown.start(timeCount);
                    } else if (startTimeStamp * 1000L > System.currentTimeMillis()) {
                        long timeCount = mTimeList.get(mCurSelectedTabPos).getStart_time() * 1000L - System.currentTimeMillis();
                        tvTxt1.setText("距本场开始");
                        countDown.start(timeCount);
                    }
                }
            }
            if (mSelectedItemId != 0) {
                //拿出首个选中的 item, 获取商品列表
                index = 1;
                // Clears a previous no-more-data state so load-more works again for this session.
                srfRefresh.resetNoMoreData();
                String token = SPUtils.getStr(GoodsSeckillActivity.this, "token", "");
                mPresenter.shopSeckillDown(2, token, mSelectedItemId, index);
            }

            // Attached after the tabs are built, so building them and making the first selection
            // do not fire it.
            setTabListener();
        }
    }

    private void setTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // Tab positions match mTimeList indices because the tabs were added in list order.
                mSelectedItemId = mTimeList.get(pos).getId();
                //拿到选中的item
                mCurSelectedTabPos = pos;
                if (mSelectedItemId != 0) {
                    index = 1;
                    // Another session may have more pages though the last one ended.
                    srfRefresh.resetNoMoreData();
                    String token = SPUtils.getStr(GoodsSeckillActivity.this, "token", "");
                    mPresenter.shopSeckillDown(2, token, mSelectedItemId, index);

                    //重新设置 倒计时
                    if (countDown != null) {
                        // The old countdown is stopped and zeroed first, so a session that has
                        // already ended shows zeros rather than the previous session's time.
                        countDown.stop();
                        countDown.allShowZero();
                    }

                    //设置时间显示
                    int startTimeStamp = mTimeList.get(mCurSelectedTabPos).getStart_time();
                    int endTimeStamp = mTimeList.get(mCurSelectedTabPos).getEnd_time();
                    // Same choice as in updateBaseUI: count to the end while the session runs,
                    // count to the start before it, and start nothing after it ends.
                    if (System.currentTimeMillis() > startTimeStamp * 1000L &&
                            System.currentTimeMillis() < endTimeStamp * 1000L) {
                        long timeCount = mTimeList.get(mCurSelectedTabPos).getEnd_time() * 1000L - System.currentTimeMillis();
                        tvTxt1.setText("距本场结束");
                        countDown.start(timeCount);
                    } else if (startTimeStamp * 1000L > System.currentTimeMillis()) {
                        long timeCount = mTimeList.get(mCurSelectedTabPos).getStart_time() * 1000L - System.currentTimeMillis();
                        tvTxt1.setText("距本场开始");
                        countDown.start(timeCount);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        // Closes the screen when the back button is tapped.
        finish();
    }
}

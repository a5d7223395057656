package com.cn.solvano.ui.activity.store;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.adapter.home.THomeVpAdapter;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.fragment.store.OrderItemFragment;
import com.cn.solvano.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单: one OrderItemFragment per tab. A tab's index is the type sent to api/my/order/index
 * (0 全部, 1 待付款, 2 待收货, 3 已完成, as the Me tab labels them), and the "curPos" extra picks
 * the tab shown first.
 */
public class OrderManagerActivity extends BaseActivity<StorePresenter> implements IMeView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_order_manager;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的订单");
        List<String> titles = Arrays.asList("全部", "待付款", "待收货", "已完成");
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(OrderItemFragment.getInstance(i));
        }
        // Every page stays alive, so each keeps its list and its EventBus subscription.
        vpContent.setOffscreenPageLimit(titles.size());
        vpContent.setAdapter(new THomeVpAdapter(fragments, titles, getSupportFragmentManager(), this));
        tabLayout.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(getIntent().getIntExtra("curPos", 0));
    }

    /**
     * The pages load their own lists.
     */
    @Override
    protected void initData() {

    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * This screen sends no request of its own.
     */
    @Override
    public void response(int flag, BaseBean bean) {

    }

    @Override
    public void showError(String msg) {
        ToastUtil.toastShortMessage(msg);
    }
}

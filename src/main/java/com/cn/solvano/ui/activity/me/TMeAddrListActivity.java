/*
 * Shows the addresses returned for the stored token in a pull-to-refresh list. initData asks
 * AddrPersenter with request flag 1, and response(1, ...) refills mList in place and then notifies
 * the adapter. Pulling down and every AddrEvent rerun initData. The EventBus subscription made at
 * the end of initView is released in onDestroy.
 */
package com.cn.solvano.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.me.MeAddrRcvAdapter;
import com.cn.solvano.bean.me.MeAddr;
import com.cn.solvano.event.AddrEvent;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.AddrPersenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.GsonUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * My shipping addresses (settings' 收货地址). 添加 opens the edit screen to add one (flag 1), a
 * row's 编辑 opens it on that address (flag 2 with "bean"); the edit screen's AddrEvent after an
 * add, edit or delete reloads the list. Reply flag 1: the list.
 */
public class TMeAddrListActivity extends BaseActivity<AddrPersenter> implements IMeView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;

    /**
     * Shared with mAdapter, so it is changed in place.
     */
    private List<MeAddr> mList;
    private MeAddrRcvAdapter mAdapter;

    @Override
    protected AddrPersenter createPresenter() {
        return new AddrPersenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_list1;
    }

    @Override
    protected void initView() {
        tvTitle.setText("收货地址");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("添加");
        // mList must exist before the adapter is built on it, because response refills this same
        // instance rather than replacing it.
        mList = new ArrayList<>();
        rcvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MeAddrRcvAdapter(mList);
        rcvContent.setAdapter(mAdapter);
        srfRefresh.setRefreshHeader(new ClassicsHeader(this));
        // The whole list comes in one reply, so there is nothing to load more.
        srfRefresh.setEnableLoadMore(false);
        // Pulling down reruns the same request as the first load. The spinner is stopped in
        // response or in showError.
        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's rl_edit child opens the editor. Other child clicks in the row are
                // ignored here.
                if (view.getId() == R.id.rl_edit) {
                    Intent intent = new Intent(TMeAddrListActivity.this, TMeEditAddrActivity.class);
                    intent.putExtra("flag", 2);
                    intent.putExtra("bean", mList.get(position));
                    startActivity(intent);
                }
            }
        });
        // Registration comes last in initView, after the views that a reload fills already exist.
        // The matching unregister in onDestroy keeps EventBus from holding this activity after it
        // closes.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The token is read again on every load and falls back to an empty string when none is
        // stored.
        String token = SPUtils.getStr(this, "token", "");
        mPresenter.getAddrList(1, token);
    }

    @OnClick({R.id.rl_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, TMeEditAddrActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, whichever thread posted it, so the
     * reload can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddrList(AddrEvent event) {
        initData();
    }

    @Override
    public void response(int flag, BaseBean bean) {
        if (flag == 1) {
            srfRefresh.finishRefresh();
            // The data is serialized back to JSON so that GsonUtil can parse it into typed MeAddr
            // items.
            String json = new Gson().toJson(bean.getData());
            List<MeAddr> list = GsonUtil.parseJsonArrToList(json, MeAddr.class);
            // Clearing and refilling keeps the list object the adapter holds. Assigning a new list
            // instead would leave the adapter showing the old one.
            mList.clear();
            mList.addAll(list);
            // The empty view is set only when nothing came back. The adapter shows it while its
            // data is empty.
            if (mList.size() == 0) {
                mAdapter.setEmptyView(AppUtil.getEmptyView1(MyApplication.getContext(), rcvContent, "暂无收货地址~"));
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String msg) {
        // A failed load also ends the refresh, so the header does not keep spinning.
        super.showError(msg);
        ToastUtil.toastShortMessage(msg);
        srfRefresh.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

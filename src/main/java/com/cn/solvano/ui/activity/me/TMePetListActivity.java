/*
 * Shows the user's pets in a pull-to-refresh list and lets them edit or delete each one. initData
 * requests the whole list (reply flag 1), which replaces mList in place and redraws the adapter
 * built on it. Tapping a row opens a delete confirmation; the flag 2 reply removes the remembered
 * row locally and posts 500 on EventBus. The screen also listens on EventBus and reloads the list
 * when another pet screen reports an add or an edit.
 */
package com.cn.solvano.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.me.MePetListRcvAdapter;
import com.cn.solvano.bean.me.MePetInfo;
import com.cn.solvano.iview.IPetView;
import com.cn.solvano.presenter.PetPresenter;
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
 * All my pets ("查看全部" on the Me tab). 编辑 on a row opens the pet's edit screen; tapping a row
 * asks to delete that pet. Replies by flag: 1 the list, 2 a delete.
 */
public class TMePetListActivity extends BaseActivity<PetPresenter> implements IPetView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;

    /**
     * Shared with mAdapter, so it is changed in place.
     */
    private List<MePetInfo> mList;
    private MePetListRcvAdapter mAdapter;
    /**
     * Row of the delete in flight; the delete reply removes it.
     */
    private int mDelIndex;

    @Override
    protected PetPresenter createPresenter() {
        return new PetPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_list1;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的宠物");
        // The list is created before the adapter because the adapter holds this same object.
        mList = new ArrayList<>();
        rcvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MePetListRcvAdapter(mList);
        rcvContent.setAdapter(mAdapter);
        srfRefresh.setRefreshHeader(new ClassicsHeader(this));
        // The whole list comes in one reply, so there is nothing to load more.
        srfRefresh.setEnableLoadMore(false);
        setListener();
        // Registered here and unregistered in onDestroy, so updatePetList receives events while
        // the screen exists.
        EventBus.getDefault().register(this);
    }

    private void setListener() {
        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh sends the same request as the first load; the spinner stops in
                // response or in showError.
                initData();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the edit child is handled; clicks on other children are ignored.
                if (view.getId() == R.id.rl_edit) {
                    Intent intent = new Intent(TMePetListActivity.this, TMeEditPetInfoActivity.class);
                    intent.putExtra("flag", 2);
                    // The id is read from mList at click time, which matches the shown row because
                    // the adapter draws from mList.
                    intent.putExtra("petId", mList.get(position).getId());
                    startActivity(intent);
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                confirmDelete(position);
            }
        });
    }

    private void confirmDelete(int position) {
        // The pet is taken when the dialog opens, so the confirmed delete uses that pet's id.
        MePetInfo pet = mList.get(position);
        new AlertDialog.Builder(this)
                .setMessage("确定删除宠物「" + pet.getName() + "」吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> {
                    // The flag 2 reply removes the row at this index.
                    mDelIndex = position;
                    String token = SPUtils.getStr(this, "token", "");
                    mPresenter.petDelete(2, pet.getId(), token);
                })
                .show();
    }

    @Override
    protected void initData() {
        String token = SPUtils.getStr(this, "token", "");
        mPresenter.petList(1, token);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Pet screens post 300 (added), 400 (edited) or 500 (deleted). The list reloads after an add or
     * an edit; a delete from this screen is already applied here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePetList(Integer updateCode) {
        // Other codes are ignored, including the 500 this screen posts after its own delete, so
        // that delete does not trigger a reload.
        if (updateCode == 300 || updateCode == 400) {
            initData();
        }
    }

    @Override
    public void response(int flag, BaseBean bean) {
        switch (flag) {
            case 1:
                // Stops the spinner for both the first load and a pull-to-refresh.
                srfRefresh.finishRefresh();
                String json = new Gson().toJson(bean.getData());
                List<MePetInfo> list = GsonUtil.parseJsonArrToList(json, MePetInfo.class);
                mList.clear();
                mList.addAll(list);
                // The empty view is attached only when there are no pets; the adapter shows it
                // while it has no rows.
                if (mList.size() == 0) {
                    mAdapter.setEmptyView(AppUtil.getEmptyView1(MyApplication.getContext(), rcvContent, "暂无宠物~"));
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 2:
                ToastUtil.toastShortMessage("删除成功");
                // The row is removed locally instead of reloading the whole list.
                mList.remove(mDelIndex);
                if (mList.size() == 0) {
                    mAdapter.setEmptyView(AppUtil.getEmptyView1(MyApplication.getContext(), rcvContent, "暂无宠物~"));
                }
                mAdapter.notifyDataSetChanged();
                // 500: the Me tab reloads its pets but not the profile.
                EventBus.getDefault().post(500);
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        ToastUtil.toastShortMessage(msg);
        // Stops the spinner on failure as well, so a failed refresh does not keep spinning.
        srfRefresh.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}

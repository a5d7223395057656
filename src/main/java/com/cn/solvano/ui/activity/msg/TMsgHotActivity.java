/*
 * Shows the signed-in user's like notifications as a paged, pull-to-refresh list and opens the
 * related post, video or user page on tap. initView builds the list and adapter around mList, then
 * setListener wires row taps and the refresh layout. initData asks MsgPresenter for the page held
 * in index, and the reply comes back through response into updateUi, or through showError on
 * failure. index and mRefreshFlag are shared between these steps: each gesture sets both before
 * initData runs, and updateUi and showError read mRefreshFlag to decide whether to clear the list
 * and which indicator to close.
 */
package com.cn.solvano.ui.activity.msg;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.msg.MsgHotRcvAdapter;
import com.cn.solvano.bean.msg.HotBean;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.MsgPresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.home.TDyDetailActivity;
import com.cn.solvano.ui.activity.home.TDyVideoDetailActivity;
import com.cn.solvano.ui.activity.home.TOthersMainPageActivity;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.GsonUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IMeView so MsgPresenter can hand results back through response and showError.
 */
public class TMsgHotActivity extends BaseActivity<MsgPresenter> implements IMeView {

    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    /**
     * Passed to mAdapter at creation; rows are added and cleared here, and each change is followed
     * by notifyDataSetChanged.
     */
    private List<HotBean> mList;
    private MsgHotRcvAdapter mAdapter;
    /**
     * Starts at 1 in initView and is set back to 1 on every refresh; load-more raises it before
     * its request.
     */
    private int index;//页码
    /**
     * Stays 0 until the first gesture, so the first load neither clears the list nor closes an
     * indicator in updateUi; each gesture overwrites it and nothing sets it back to 0.
     */
    private int mRefreshFlag; //0：默认；1：下拉刷新；2：上拉加载；

    @Override
    protected MsgPresenter createPresenter() {
        return new MsgPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_list1;
    }


    @Override
    protected void initView() {
        tvTitle.setText("点赞消息");
        index = 1;
        mList = new ArrayList<>();
        rcvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MsgHotRcvAdapter(mList);
        rcvContent.setAdapter(mAdapter);

        // Header and footer are the pull-down and pull-up indicators that updateUi and showError
        // later close.
        srfRefresh.setRefreshHeader(new ClassicsHeader(this));
        srfRefresh.setRefreshFooter(new ClassicsFooter(this));
        setListener();
    }


    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row's type; only "dot_hot_dynamic" leads to another screen,
                // while pet likes and any other type do nothing.
                String type = mList.get(position).getType();
                //动态点赞
                if ("dot_hot_dynamic".equals(type)) {
                    int id = mList.get(position).getDynamic().getId();
                    int dyType = mList.get(position).getDynamic().getType();
                    // The dynamic's own type picks the screen: 1 opens the post detail with
                    // "dyId", 2 opens the video detail and also passes the cover value as
                    // "videoUrl", and any other value opens nothing.
                    if (dyType == 1) {//动态
                        Intent intent = new Intent(MyApplication.getContext(), TDyDetailActivity.class);
                        intent.putExtra("dyId", id);
                        startActivity(intent);
                    } else if (dyType == 2) {//视频
                        Intent intent = new Intent(MyApplication.getContext(), TDyVideoDetailActivity.class);
                        intent.putExtra("dyId", id);
                        intent.putExtra("videoUrl", mList.get(position).getDynamic().getCover());
                        startActivity(intent);
                    }
                }
                //宠物点赞
                else if ("dot_hot_pet".equals(type)) {
                    //不做跳转
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on iv_img are handled; the row's from_uid becomes the "uid" extra of
                // the profile page.
                switch (view.getId()) {
                    case R.id.iv_img:
                        //头像详情
                        Intent intent = new Intent(MyApplication.getContext(), TOthersMainPageActivity.class);
                        intent.putExtra("uid", mList.get(position).getFrom_uid());
                        startActivity(intent);
                        break;
                }
            }
        });
        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh returns to page 1 with flag 1, so a successful reply replaces the rows
                // instead of appending.
                index = 1;
                mRefreshFlag = 1;
                initData();
            }
        });
        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request. If the call fails, showError steps
                // it back, so the next load-more asks for the same page.
                index++;
                mRefreshFlag = 2;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // When AppUtil.goLogin returns true no request is sent, and index and mRefreshFlag keep
        // the values the gesture set.
        if (AppUtil.goLogin(this, "查看消息")) {
            return;
        }
        String token = SPUtils.getStr(this, "token", "");
        // The first argument is 1, the only flag value response acts on; the token is read through
        // SPUtils with an empty default.
        mPresenter.getMsgList(1, "hot", token, index);
    }

    @Override
    public void showError(String errMsg) {
        super.showError(errMsg);
        ToastUtil.toastShortMessage(errMsg);
        if (AppUtil.finishFailedLoad(srfRefresh, mRefreshFlag)) {
            index--;
        }
    }

    @Override
    public void response(int flag, BaseBean baseBean) {
        if (flag == 1) {
            // Round-trips getData through Gson so GsonUtil can read it as a list of HotBean.
            String json = new Gson().toJson(baseBean.getData());
            List<HotBean> list = GsonUtil.parseJsonArrToList(json, HotBean.class);
            // When rows arrive, updateUi posts the same "msg_update_notice" itself, so a non-empty
            // page sends it twice: once there and once right after.
            updateUi(list);
            //发送消息更新通知
            EventBus.getDefault().post("msg_update_notice");
        }
    }


    /**
     * 更新界面
     *
     * @param list
     */
    private void updateUi(List<HotBean> list) {
        //刷新时
        if (mRefreshFlag == 1) {
            srfRefresh.finishRefresh();
            // Clearing only after a successful refresh keeps the old rows on screen while the
            // request is in flight and after a failed one.
            mList.clear();
        } else if (mRefreshFlag == 2) {
            // Flag 2 closes the footer and leaves mList as is, so the new page is added below the
            // rows already shown.
            srfRefresh.finishLoadMore();
        }
        //接口返回0条数据时
        if (list.size() == 0) {
            // An empty page sets the empty view in every mode; after a refresh mList was just
            // cleared, so no rows remain.
            View emptyView3 = AppUtil.getEmptyView3(MyApplication.getContext(), rcvContent, R.mipmap.t_common_no_data, "暂无消息~");
            mAdapter.setEmptyView(emptyView3);
            mAdapter.notifyDataSetChanged();
        } else {
            //往列表后面追加数据
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            //发送消息更新通知
            EventBus.getDefault().post("msg_update_notice");
        }
    }

    /**
     * Wired to the rl_back click by the binding class; closes the screen.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows the signed-in user's list of followed users, with pull-to-refresh and paged load-more, and
 * lets each row follow or unfollow that user or open their page. initView builds the list and
 * adapter and then registers the listeners. The refresh layout and initData send request type 1
 * through TMePresenter, and response either replaces the list (page 1) or appends to it. Taps on a
 * row's follow button send request types 3 to 6, and the reply rewrites that row's real_type.
 * mList is the list the adapter holds, so changes to it appear after a notify call.
 */
package com.cn.solvano.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.me.MeFocusRcvAdapter;
import com.cn.solvano.bean.me.MeFocus;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.TMePresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.home.TOthersMainPageActivity;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TMeFocusActivity extends BaseActivity<TMePresenter> implements IMeView {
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
     * This is the same list instance the adapter was built with in initView, so rows change on
     * screen by changing this list and then calling a notify method.
     */
    List<MeFocus.DataBean> mList;
    MeFocusRcvAdapter mAdapter;
    /**
     * index is the 1-based page to fetch next; refreshFlag records whether the pending list request
     * came from pull-to-refresh (1) or load-more (2) so the matching spinner can be stopped, and
     * goes back to 0 once the reply or its failure has stopped it.
     */
    private int index = 1, refreshFlag;
    /**
     * Row index of the last tapped follow button; replies of types 3 to 6 update the row at this
     * index, so only the most recent tap is tracked.
     */
    private int mCurClickPos;

    /**
     * Must run after initView creates mAdapter, because it registers the item-child listener on
     * that adapter.
     */
    private void setListener() {
        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, which makes response clear the list before
                // adding the reply.
                refreshFlag = 1;
                index = 1;
                initData();
            }
        });
        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshFlag = 2;
                // Advanced before the request; showError steps it back if the load-more fails.
                index++;
                initData();
            }
        });
        //item子控件的点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The request type chosen here comes back as response's requestType, which
                    // sets the new real_type: 0 sends 3 and becomes 1, 1 sends 4 and becomes 0, 2
                    // sends 5 and becomes 3, and 3 sends 6 and becomes 2. Any other value sends
                    // nothing.
                    case R.id.tv_state:
                        int realType = mList.get(position).getReal_type();
                        //获取关注以后的id
                        int id = mList.get(position).getId();
                        mCurClickPos = position;
                        // The token falls back to an empty string when none is stored, and the
                        // request is sent either way.
                        String token = SPUtils.getStr(MyApplication.getContext(), "token", "");
                        if (realType == 0) {
                            mPresenter.followOther(3, id, token);
                        } else if (realType == 1) {//已关注->点是取消关注接口
                            mPresenter.cancelFollowOther(4, id, token);
                        } else if (realType == 2) {
                            mPresenter.cancelFollowOther(5, id, token);
                        } else if (realType == 3) {
                            mPresenter.followOther(6, id, token);
                        }
                        break;
                    case R.id.iv_img:
                        //关注后的id
                        int uid = mList.get(position).getId();
                        // The stored own id defaults to 0 when absent; if it matches the row, only
                        // a toast is shown instead of opening the page.
                        int myId = SPUtils.getInt(MyApplication.getContext(), "id", 0);
                        if (myId == uid) {
                            ToastUtil.toastShortMessage("点击的是你自己哦~~");
                        } else {
                            Intent intent = new Intent(MyApplication.getContext(), TOthersMainPageActivity.class);
                            intent.putExtra("uid", uid);
                            startActivity(intent);
                        }
                        break;
                }

            }
        });
    }

    @Override
    protected TMePresenter createPresenter() {
        return new TMePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_list1;
    }

    @Override
    protected void initView() {
        tvTitle.setText("关注");
        mList = new ArrayList<>();
        rcvContent.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets mList itself, so later clear and addAll calls on mList are what it
        // displays.
        mAdapter = new MeFocusRcvAdapter(mList);
        rcvContent.setAdapter(mAdapter);
        srfRefresh.setRefreshHeader(new ClassicsHeader(this));
        srfRefresh.setRefreshFooter(new ClassicsFooter(this));
        setListener();
    }

    /**
     * Requests the page held in index as request type 1; the refresh and load-more listeners call
     * this after they set index and refreshFlag.
     */
    @Override
    protected void initData() {
        String token = SPUtils.getStr(TMeFocusActivity.this, "token", "");
        mPresenter.getMyFocus(1, index, token);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void response(int requestType, BaseBean bean) {
        switch (requestType) {
            case 1:
                // Only the spinner that matches the pending gesture is stopped; a plain initData
                // call leaves refreshFlag at 0 and stops neither.
                if (refreshFlag == 1) {
                    srfRefresh.finishRefresh();
                } else if (refreshFlag == 2) {
                    srfRefresh.finishLoadMore();
                }
                refreshFlag = 0;
                // Page 1 replaces the list, so a refresh drops the old rows before the reply is
                // added.
                if (index == 1) {
                    mList.clear();
                }
                List<MeFocus.DataBean> data = ((MeFocus) bean.getData()).getData();
                // An empty page 1 shows the empty-state view. An empty later page, for example
                // index 2 after a full first page, marks the footer as having no more data and
                // leaves index advanced.
                if (data.size() == 0) {
                    if (index == 1) {
                        View view = AppUtil.getEmptyView1(MyApplication.getContext(), rcvContent, "暂无关注的用户~");
                        mAdapter.setEmptyView(view);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        srfRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mList.addAll(data);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                //关注
                ToastUtil.toastShortMessage("关注成功");
                // The follow came from state 0, so the row moves to 1 and only that item is
                // redrawn.
                mList.get(mCurClickPos).setReal_type(1);
                mAdapter.notifyItemChanged(mCurClickPos);
                break;
            case 4:
                ToastUtil.toastShortMessage("取消关注成功");
                mList.get(mCurClickPos).setReal_type(0);
                mAdapter.notifyItemChanged(mCurClickPos);
                break;
            case 5:
                ToastUtil.toastShortMessage("取消关注成功");
                mList.get(mCurClickPos).setReal_type(3);
                mAdapter.notifyItemChanged(mCurClickPos);
                break;
            case 6:
                ToastUtil.toastShortMessage("关注成功");
                mList.get(mCurClickPos).setReal_type(2);
                mAdapter.notifyItemChanged(mCurClickPos);
                break;
        }
    }

    /**
     * Shows the message. When finishFailedLoad returns true, index is stepped back, so a failed
     * load-more of page 3 returns index to 2 and the next load-more asks for 3 again. refreshFlag
     * is cleared in every case.
     */
    @Override
    public void showError(String msg) {
        super.showError(msg);
        ToastUtil.toastShortMessage(msg);
        if (AppUtil.finishFailedLoad(srfRefresh, refreshFlag)) {
            index--;
        }
        refreshFlag = 0;
    }
}

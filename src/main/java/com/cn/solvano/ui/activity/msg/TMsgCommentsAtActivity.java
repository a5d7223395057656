/*
 * Shows comment and @ messages as a paged list with pull-to-refresh and load-more. initView hands
 * mList to the adapter and registers the listeners. Each pull sets index and mRefreshFlag and then
 * calls initData, which sends the stored token and the page to MsgPresenter. response parses a
 * what == 1 result into CommentsAtBean items, and updateUi replaces or appends them according to
 * mRefreshFlag and finishes the matching indicator. showError reports a failure and may step index
 * back so the same page is asked for again.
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
import com.cn.solvano.adapter.msg.MsgCommentsAtRcvAdapter;
import com.cn.solvano.bean.msg.CommentsAtBean;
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

//评论和@
public class TMsgCommentsAtActivity extends BaseActivity<MsgPresenter> implements IMeView {

    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    /**
     * Page number sent with each request: 1 after initView and after every refresh, raised on
     * load-more, and lowered again when a failed load is rolled back.
     */
    private int index;
    /**
     * The same list instance is given to the adapter, so it is cleared and appended in place and
     * never reassigned; click positions index straight into it.
     */
    private List<CommentsAtBean> mList;
    /**
     * Holds 0 until the first pull, so a response that arrives before any refresh or load-more
     * skips both branches in updateUi and is appended.
     */
    private int mRefreshFlag;//1刷新    2上拉加载更多
    private MsgCommentsAtRcvAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_list1;
    }

    @Override
    protected void initView() {
        tvTitle.setText("评论和@消息");
        index = 1;
        mList = new ArrayList<>();
        rcvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MsgCommentsAtRcvAdapter(mList);
        rcvContent.setAdapter(mAdapter);

        srfRefresh.setRefreshHeader(new ClassicsHeader(this));
        srfRefresh.setRefreshFooter(new ClassicsFooter(this));
        setListener();
    }

    private void setListener() {
        //头像跳转个人主页
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the avatar view iv_img opens the sender's home page; other child
                // clicks do nothing.
                if (view.getId() == R.id.iv_img) {
                    int from_uid = mList.get(position).getFrom_uid();
                    Intent intent = new Intent(MyApplication.getContext(), TOthersMainPageActivity.class);
                    intent.putExtra("uid", from_uid);
                    startActivity(intent);
                }
            }
        });

        //item跳转动态详情｜视频详情
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 opens TDyDetailActivity and type 2 opens TDyVideoDetailActivity, both
                // given the dynamic id under dyId; any other type leaves the tap without effect.
                int id = mList.get(position).getDynamic().getId();//动态id
                int type = mList.get(position).getDynamic().getType();
                if (type == 1) {
                    Intent intent = new Intent(MyApplication.getContext(), TDyDetailActivity.class);
                    intent.putExtra("dyId", id);
                    startActivity(intent);
                } else if (type == 2) {
                    Intent intent = new Intent(MyApplication.getContext(), TDyVideoDetailActivity.class);
                    intent.putExtra("dyId", id);
                    // The videoUrl extra is filled from the dynamic's cover field.
                    intent.putExtra("videoUrl", mList.get(position).getDynamic().getCover());
                    startActivity(intent);
                }
            }
        });

        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, and flag 1 makes updateUi clear mList before
                // the new rows are added.
                index = 1;
                mRefreshFlag = 1;
                initData();
            }
        });

        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; showError steps it back if the
                // load-more fails, so the next pull asks for the same page.
                index++;
                mRefreshFlag = 2;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        //判断是否登陆
        if (AppUtil.goLogin(this, "查看消息")) {
            // When goLogin returns true no request is made, so neither response nor showError runs
            // for this pull.
            return;
        }
        String token = SPUtils.getStr(this, "token", "");
        // The "comment_at" argument selects this screen's message category; the fans screen makes
        // the same call with "fans".
        mPresenter.getMsgList(1, "comment_at", token, index);
    }

    @Override
    protected MsgPresenter createPresenter() {
        return new MsgPresenter(this);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        ToastUtil.toastShortMessage(msg);
        // When finishFailedLoad returns true, the step made in onLoadMore is undone: a failed
        // request for page 3 puts index back to 2, so the next pull asks for page 3 again.
        if (AppUtil.finishFailedLoad(srfRefresh, mRefreshFlag)) {
            index--;
        }
    }

    @Override
    public void response(int what, BaseBean baseBean) {
        if (what == 1) {
            // getData() is untyped here, so it is serialised back to JSON and reparsed as a list
            // of CommentsAtBean.
            String json = new Gson().toJson(baseBean.getData());
            List<CommentsAtBean> commentsAtBeans = GsonUtil.parseJsonArrToList(json, CommentsAtBean.class);

            updateUi(commentsAtBeans);
        }
    }

    private void updateUi(List<CommentsAtBean> commentsAtBeans) {
        // Refresh replaces the rows, while load-more keeps the rows already shown and appends
        // below them.
        if (mRefreshFlag == 1) {//刷新
            mList.clear();
            srfRefresh.finishRefresh();
        } else if (mRefreshFlag == 2) {//上拉加载
            srfRefresh.finishLoadMore();
        }
        //显示空视图
        if (commentsAtBeans.size() == 0) {
            View notDataView1 = AppUtil.getEmptyView3(MyApplication.getContext(), rcvContent, R.mipmap.t_common_no_data, "暂无消息~");
            mAdapter.setEmptyView(notDataView1);
            mAdapter.notifyDataSetChanged();
        } else {
            mList.addAll(commentsAtBeans);
            mAdapter.notifyDataSetChanged();
            //发送消息更新通知
            EventBus.getDefault().post("msg_update_notice");
        }
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}

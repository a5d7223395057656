/*
 * Shows the newest messages of a system conversation, read from the RongIM client, as a fixed list
 * with no paging or pull gestures. initView sets up the list and adapter, turns off refresh and
 * load-more, and calls getSystemHistoryMsgList. Its success callback passes the messages to
 * updateUI, where each message becomes a SystemBean holding its id, formatted send time and first
 * searchable word. initData and response do nothing, so no presenter request feeds this list.
 */
package com.cn.solvano.ui.activity.msg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.adapter.msg.MsgSystemRcvAdapter;
import com.cn.solvano.bean.msg.SystemBean;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.MsgPresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.LogUtil;
import com.cn.solvano.util.TimeUtil;
import com.cn.solvano.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class TMsgSystemActivity extends BaseActivity<MsgPresenter> implements IMeView {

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
     * Filled only in updateUI and never cleared; passed to mAdapter at creation.
     */
    private List<SystemBean> mList;
    private MsgSystemRcvAdapter mAdapter;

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
        tvTitle.setText("系统消息");
        mList = new ArrayList<>();
        rcvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MsgSystemRcvAdapter(mList);
        rcvContent.setAdapter(mAdapter);

        // The request is sent before both gestures are disabled; within this class this is the
        // only call that loads the list.
        getSystemHistoryMsgList();
        srfRefresh.setEnableLoadMore(false);
        srfRefresh.setEnableRefresh(false);
    }


    /**
     * 获取系统消息历史记录
     */
    public void getSystemHistoryMsgList() {
        // At most 10 messages are requested from the SYSTEM conversation with the fixed target id
        // shown.
        final int msgSize = 10;//获取消息数量
        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.SYSTEM, "100000", msgSize, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                LogUtil.d("" + messages);
                updateUI(messages);
            }

            // Failures leave the screen unchanged: no toast is shown and no empty view is set.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }


    private void updateUI(List<Message> messages) {
        // A null or empty result shows the empty view instead of rows.
        if (messages != null && messages.size() > 0) {
            for (int i = 0; i < messages.size(); i++) {
                int messageId = messages.get(i).getMessageId();
                String sendTime = TimeUtil.getTime(messages.get(i).getSentTime());
                MessageContent content = messages.get(i).getContent();
                // The row text is the first searchable word. For example, ["Welcome"] gives
                // "Welcome", while null or [] gives "".
                List<String> list = content.getSearchableWord();
                LogUtil.d("list=" + list);
                String messageContent = "";
                if (list != null && list.size() > 0) {
                    messageContent = list.get(0);
                }
                // Rows are appended in the order the client returned them.
                SystemBean bean = new SystemBean(messageId, sendTime, messageContent);
                mList.add(bean);
            }
            // A single notify after the loop covers every appended row.
            mAdapter.notifyDataSetChanged();
        } else {
            View emptyView3 = AppUtil.getEmptyView3(MyApplication.getContext(), rcvContent, R.mipmap.t_common_no_data, "暂无消息~");
            mAdapter.setEmptyView(emptyView3);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty because loading starts in initView through the RongIM client instead.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void showError(String errMsg) {
        super.showError(errMsg);
        ToastUtil.toastShortMessage(errMsg);
    }

    /**
     * No presenter request is made from this screen, so there is no reply to handle.
     */
    @Override
    public void response(int flag, BaseBean baseBean) {
    }


    /**
     * Wired to rl_back by the binding class; closes the screen.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}

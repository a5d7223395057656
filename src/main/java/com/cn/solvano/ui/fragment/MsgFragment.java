package com.cn.solvano.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.ui.activity.msg.TMsgCommentsAtActivity;
import com.cn.solvano.ui.activity.msg.TMsgFansFocusActivity;
import com.cn.solvano.ui.activity.msg.TMsgHotActivity;
import com.cn.solvano.ui.activity.msg.TMsgSystemActivity;
import com.cn.solvano.ui.base.BasePresenter;
import com.cn.solvano.util.AppUtil;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.immersive.LightStatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息: the messages tab. Four entries open the notification lists (likes, comments and @, fans,
 * system messages), each with its unread count. MainActivity asks the server for the counts and
 * hands them in through {@link #setUnreadCounts}.
 */
public class MsgFragment extends BaseMainFragment {

    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_hot)
    RelativeLayout rlHot;
    @BindView(R.id.tv_hot_num)
    TextView tvHotNum;
    @BindView(R.id.rl_comments_at)
    RelativeLayout rlCommentsAt;
    @BindView(R.id.tv_comments_at_num)
    TextView tvCommentsAtNum;
    @BindView(R.id.rl_fans)
    RelativeLayout rlFans;
    @BindView(R.id.tv_fans_focus_num)
    TextView tvFansFocusNum;
    @BindView(R.id.rl_system)
    RelativeLayout rlSystem;
    @BindView(R.id.tv_system_num)
    TextView tvSystemNum;

    /**
     * Unread counts of the four entries, kept so a view made after the counts arrived shows them.
     */
    private int mHotNum, mCommentsAtNum, mFansNum, mSystemNum;

    public static MsgFragment newInstance() {
        Bundle args = new Bundle();
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_msg;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The same transparent status bar as the home and shop tabs, with the title bar moved
        // below it.
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), rlHead);
        LightStatusBarUtils.setLightStatusBar(getActivity(), false, false, true, true);
        showUnread();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Zero hides an entry's bubble.
     */
    public void setUnreadCounts(int hot, int commentsAt, int fans, int system) {
        mHotNum = hot;
        mCommentsAtNum = commentsAt;
        mFansNum = fans;
        mSystemNum = system;
        if (tvHotNum != null) {
            showUnread();
        }
    }

    private void showUnread() {
        showNum(tvHotNum, mHotNum);
        showNum(tvCommentsAtNum, mCommentsAtNum);
        showNum(tvFansFocusNum, mFansNum);
        showNum(tvSystemNum, mSystemNum);
    }

    /**
     * Counts above 99 show "99+", as on the bottom tab.
     */
    private void showNum(TextView textView, int num) {
        if (num <= 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(num > 99 ? "99+" : String.valueOf(num));
        }
    }

    @OnClick({R.id.rl_hot, R.id.rl_comments_at, R.id.rl_fans, R.id.rl_system})
    public void onViewClicked(View view) {
        if (AppUtil.goLogin(mContext, "查看消息")) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_hot:
                startActivity(new Intent(mContext, TMsgHotActivity.class));
                break;
            case R.id.rl_comments_at:
                startActivity(new Intent(mContext, TMsgCommentsAtActivity.class));
                break;
            case R.id.rl_fans:
                startActivity(new Intent(mContext, TMsgFansFocusActivity.class));
                break;
            case R.id.rl_system:
                startActivity(new Intent(mContext, TMsgSystemActivity.class));
                break;
        }
    }

    /**
     * 更新fragment状态栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fragmentUpdateStatusBar(String flag) {
        if ("update_fragment_status_bar".equals(flag)) {
            StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), rlHead);
            LightStatusBarUtils.setLightStatusBar(getActivity(), false, false, true, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

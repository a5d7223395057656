/*
 * Displays the message-reminder settings screen, which sets its title and closes when the back row
 * is tapped. The switches and their rows are bound as fields, but this class reads and writes none
 * of them and sends no requests, so response has nothing to handle.
 */
package com.cn.solvano.ui.activity.me;

import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.TMePresenter;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.ToastUtil;

public class TMeMsgManagerActivity extends BaseActivity<TMePresenter> implements IMeView {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.switch_new_msg)
    Switch switchNewMsg;
    @BindView(R.id.rl_new_msg)
    RelativeLayout rlNewMsg;
    @BindView(R.id.switch_commit)
    Switch switchCommit;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.switch_focus)
    Switch switchFocus;
    @BindView(R.id.rl_focus)
    RelativeLayout rlFocus;
    @BindView(R.id.switch_at)
    Switch switchAt;
    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.switch_private_msg)
    Switch switchPrivateMsg;
    @BindView(R.id.rl_private_msg1)
    RelativeLayout rlPrivateMsg1;
    @BindView(R.id.switch_out_app_msg)
    Switch switchOutAppMsg;
    @BindView(R.id.rl_private_msg2)
    RelativeLayout rlPrivateMsg2;
    @BindView(R.id.switch_recommend)
    Switch switchRecommend;
    @BindView(R.id.rl_recommend)
    RelativeLayout rlRecommend;
    @BindView(R.id.switch_focus_article)
    Switch switchFocusArticle;
    @BindView(R.id.rl_focus_article)
    RelativeLayout rlFocusArticle;

    /**
     * Supplies the presenter that BaseActivity asks for; this screen makes no calls on it.
     */
    @Override
    protected TMePresenter createPresenter() {
        return new TMePresenter(this);
    }

    /**
     * The returned layout must contain every id bound in TMeMsgManagerActivity_ViewBinding, or
     * binding throws.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_me_msg_manager;
    }

    @Override
    protected void initView() {
        tvTitle.setText("消息提醒");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void response(int requestType, BaseBean bean) {

    }

    /**
     * Errors are shown only as a toast; super.showError is not called here.
     */
    @Override
    public void showError(String msg) {
        ToastUtil.toastShortMessage(msg);
    }
}

/*
 * Shows one post, chosen by the id in the intent: its author, a picture banner, the text with
 * topic titles coloured, like and follow state, and a paged list of first-level comments whose
 * replies can be expanded page by page. Each request goes to DyPresenter or TMePresenter with an
 * integer request code, and the result comes back to response, which switches on that code to
 * update fields, views and the adapter. showError undoes any pending send lock or load-more page.
 * Tap handlers record list positions in fields, and the matching response reads them later, so
 * those positions must stay in step with mCommentList.
 */
package com.cn.solvano.ui.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.home.TDyDetailCommentsLevel1RcvAdapter;
import com.cn.solvano.bean.home.DyDetailBean;
import com.cn.solvano.bean.home.DyDetailCommentsBean;
import com.cn.solvano.event.ZanEvent;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.iview.IOtherView;
import com.cn.solvano.presenter.DyPresenter;
import com.cn.solvano.presenter.TMePresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.dialog.TPoliceDyDialogFragment;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.GsonUtil;
import com.cn.solvano.util.KeyBoardUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ScreenUtil;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.immersive.ImmersiveManage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both view interfaces so that DyPresenter, created in createPresenter, and the
 * TMePresenter built in initData can both report results to this activity.
 */
public class TDyDetailActivity extends BaseActivity<DyPresenter> implements IMeView, IOtherView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_send)
    RelativeLayout rlSend;
    @BindView(R.id.cv_banner)
    ConvenientBanner cvBanner;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_focus)
    ImageView ivFocus;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_zan_sum)
    TextView tvZanSum;
    @BindView(R.id.iv_commend)
    ImageView ivCommend;
    @BindView(R.id.tv_commend_sum)
    TextView tvCommendSum;
    @BindView(R.id.ll_commend2)
    LinearLayout llCommend;
    @BindView(R.id.tv_commend_sum_txt)
    TextView tvCommendSumTxt;
    @BindView(R.id.rcv_commend_level1)
    RecyclerView rcvCommendLevel1;
    @BindView(R.id.et_input)
    EmojiconEditText etInput;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.ll_zan_commend)
    LinearLayout llZanCommend;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;

    /**
     * Post id read from the "dyId" extra, or 0 when the extra is missing. Every post, comment and
     * like request sends it.
     */
    private int mDyId;
    /**
     * Stays null until the detail response with code 1 arrives. The click handlers for avatar and
     * follow return early while it is null.
     */
    private DyDetailBean mDyDetailBean;
    /**
     * The same list instance is given to the adapter in initView, so changes made here followed by
     * notifyDataSetChanged show up in the list.
     */
    private List<DyDetailCommentsBean.DataBeanX> mCommentList;
    TDyDetailCommentsLevel1RcvAdapter mAdapter;

    /**
     * Starts at 1. Page 1 replaces the comment list and later pages are appended to it.
     */
    private int index = 1;
    /**
     * Set to 1 while a load-more request is pending. The success path and showError both set it
     * back to 0 and close the footer.
     */
    private int mRefreshFlag;

    private int mOldWidth;
    /**
     * Screen x and y of the comment count text, filled by setTotalCommentsListener after layout.
     */
    private int mCommentsSumTxtArr[];
    /**
     * Position of the first-level comment last tapped for a reply. Case 4 adds the new reply to
     * that item.
     */
    private int mReAnswerPos;
    /**
     * 0 means the next send is a plain comment. Any other value is the id of the comment being
     * replied to.
     */
    private int mCommentsId;
    /**
     * Total comment count from the last comment page, raised by one for each comment posted here.
     */
    private int mCommentsTotal;
    private boolean mClickedSend;

    /**
     * Handles follow and unfollow with codes 33, 44, 66 and 77. It is created in initData.
     */
    private TMePresenter mePresenter;
    /**
     * Position of the first-level comment whose like is pending. Case 6 reads it.
     */
    private int mZanPos;
    /**
     * Index of the reply within its parent's reply list for a pending like. Case 7 reads it
     * together with mLevel1ZanPos.
     */
    private int mLevel2ZanPos;
    private List<DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean> mLevelList;
    private int mLevel1ZanPos;
    /**
     * First-level position whose replies are being paged by "see more". Case 5 reads it.
     */
    private int mLevel1ItemPos;
    /**
     * Maps a first-level position to the last reply page requested for it. Example: the first tap
     * on item 2 stores {2=1} and asks for page 1; a second tap stores {2=2} and asks for page 2.
     */
    private Map<Integer, Integer> mPosMap = new HashMap<>();


    @Override
    protected DyPresenter createPresenter() {
        return new DyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        // Sets the immersive status bar colours as a side effect when the base class asks for the
        // layout id.
        ImmersiveManage.immersiveAboveAPI23(this,
                Color.parseColor("#f5f5f5"), Color.parseColor("#ffffff"), true);
        return R.layout.act_home_dy_detail;
    }

    @Override
    protected void initView() {
        // Reads the post id before anything else, because initData and every request depend on it.
        mDyId = getIntent().getIntExtra("dyId", 0);
        mCommentList = new ArrayList<>();
        rcvCommendLevel1.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TDyDetailCommentsLevel1RcvAdapter(mCommentList);
        rcvCommendLevel1.setAdapter(mAdapter);

        rcvCommendLevel1.setNestedScrollingEnabled(true);

        ((DefaultItemAnimator) rcvCommendLevel1.getItemAnimator()).setSupportsChangeAnimations(false);

        srfRefresh.setEnableRefresh(false); // 关闭刷新功能
        // Pull-to-refresh is turned off, so the footer serves only for load-more.
        srfRefresh.setRefreshFooter(new ClassicsFooter(this));

        setListener();
    }

    /**
     * Connects three behaviours: the keyboard state swaps the bottom bars, scrolling to the bottom
     * starts load-more, and load-more asks for the next comment page.
     */
    private void setListener() {
        KeyBoardUtil.SoftKeyboardStateHelper(etInput, new KeyBoardUtil.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // When the keyboard opens, the like/comment bar is swapped for the send bar.
                if (llZanCommend.getVisibility() == View.VISIBLE) {
                    llZanCommend.setVisibility(View.GONE);
                    rlSend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                // When the keyboard closes, the bars swap back and the reply target is dropped, so
                // the next send is a plain comment again.
                if (llZanCommend.getVisibility() == View.GONE) {
                    llZanCommend.setVisibility(View.VISIBLE);
                    rlSend.setVisibility(View.GONE);
                    mCommentsId = 0; // 初始化
                    etInput.setHint("说点什么...");
                }
            }
        });
        //设置nsv监听
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The content is at the bottom when scrollY equals the child's height minus the
                // viewport height. Example: content 3000 px and viewport 1800 px match at scrollY
                // 1200.
                if (scrollY == (v.getChildAt(0)).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // With fewer than five comments loaded, load-more is switched off. Otherwise
                    // it is switched on and started at once.
                    if (mCommentList.size() < 5) {
                        srfRefresh.setEnableLoadMore(false);
                    } else {
                        srfRefresh.setEnableLoadMore(true);
                        srfRefresh.autoLoadMore();
                    }
                }
            }
        });
        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // index is the first-level comment page. It grows here, is read when the response
                // comes back, and steps back in showError when the page fails.
                index++;
                // Marks the request as a load-more, so the response or the error closes the
                // footer.
                mRefreshFlag = 1;
                // 获取动态评论列表
                String token = SPUtils.getStr(MyApplication.getContext(), "token", "");
                // Code 2 with a null parent id asks for first-level comments.
                mPresenter.getDyCommendList(2, mDyId, null, index, token);
            }
        });
    }

    // 发表评论
    private void sendComments(int requestCode, String content) {
        // The request goes out only when goLogin returns false. Otherwise nothing is sent and
        // mClickedSend stays false.
        if (!AppUtil.goLogin(this, "发表评论")) {
            String token = SPUtils.getStr(this, "token", "");
            // Code 3 with a null parent id posts a first-level comment.
            mPresenter.sendComments(requestCode, mDyId, content, "",
                    null, token);
            mClickedSend = true;
        }
    }

    // 回复评论
    private void sendReAnswerComments(int requestCode, String content, int parent_id) {
        if (!AppUtil.goLogin(this, "回复评论")) {
            String token = SPUtils.getStr(this, "token", "");
            // Code 4 carries the parent comment id, so the server stores a reply.
            mPresenter.sendComments(requestCode, mDyId, content, "",
                    parent_id, token);
            mClickedSend = true;
        }
    }

    @Override
    protected void initData() {
        // The post detail is requested at once. The first comment page follows through mHandler
        // 300 ms later, with the same token.
        String token = SPUtils.getStr(this, "token", "");
        // 动态详情
        mPresenter.getDyDetailById(1, mDyId, token);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 获取动态评论列表
                mPresenter.getDyCommendList(2, mDyId, null, index, token);
            }
        }, 300);

        mePresenter = new TMePresenter(this);
    }

    @OnClick({R.id.rl_back, R.id.iv_focus, R.id.iv_zan, R.id.rl_more,
            R.id.iv_commend, R.id.tv_send, R.id.iv_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_img:
                // Nothing happens until the post detail has loaded.
                if (mDyDetailBean == null || mDyDetailBean.getDynamic() == null) {
                    return;
                }
                Intent intent = new Intent(MyApplication.getContext(), TOthersMainPageActivity.class);
                intent.putExtra("uid", mDyDetailBean.getDynamic().getUid()); // 对方用户id
                startActivity(intent);
                break;
            case R.id.iv_focus:
                if (mDyDetailBean == null || mDyDetailBean.getDynamic() == null) {
                    return;
                }
                // The current user's id is stored under "id". Following is blocked when it equals
                // the author's uid.
                int id = SPUtils.getInt(this, "id", 0);
                int uid = mDyDetailBean.getDynamic().getUid(); // 对方用户id
                if (uid == id) {
                    ToastUtil.toastShortMessage("自己不能关注自己哦~");
                    return;
                }
                // Each follow_type sends its own request code. The response maps it to the new
                // state: 33 gives 1, 44 gives 0, 66 gives 3, 77 gives 2.
                int follow_type = mDyDetailBean.getDynamic().getFollow_type();
                String token = SPUtils.getStr(this, "token", "");
                if (follow_type == 0) {//未关注
                    mePresenter.followOther(33, uid, token);
                } else if (follow_type == 1) {//已关注
                    mePresenter.cancelFollowOther(44, uid, token);
                } else if (follow_type == 2) {//双方互关
                    mePresenter.cancelFollowOther(66, uid, token);
                } else if (follow_type == 3) {//回粉
                    mePresenter.followOther(77, uid, token);
                }
                break;
            case R.id.iv_zan:
                //点赞或取消点赞
                String token2 = SPUtils.getStr(this, "token", "");
                // Code 8 is sent for both like and unlike. The response flips whatever local state
                // it finds.
                mPresenter.dyZan(8, mDyId, token2);
                break;
            case R.id.rl_more://举报
                // Opens the report dialog for this post id.
                TPoliceDyDialogFragment.newInstance(mDyId).show(getSupportFragmentManager(), "dy");
                break;
            case R.id.iv_commend://有评论时滚动到顶部
                if (mCommentList != null && mCommentList.size() > 0) {
                    // Scrolls to the top only when comments have loaded.
                    nsv.smoothScrollTo(0, 0);
                }
                break;
            case R.id.tv_send://发送
                doCommit();
                break;
        }
    }

    /**
     * Sends the typed text as a plain comment or as a reply to mCommentsId. Empty text shows a
     * toast and nothing is sent.
     */
    private void doCommit() {
        String content = etInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.toastShortMessage("评论不得为空~");
            return;
        }
        // The keyboard is hidden whether or not a request follows.
        KeyBoardUtil.hideKeyBoard(etInput);
        // mClickedSend blocks a second send until the result arrives. It is set only when a request
        // was made, not after a redirect to login, and cleared in cases 3 and 4 and in showError.
        if (!mClickedSend) { // 防止点击两次
            if (mCommentsId == 0) { // 普通发表评论
                sendComments(3, content);
            } else { // 回复评论
                sendReAnswerComments(4, content, mCommentsId);
            }
        }
    }

    /**
     * Runs the base handling and shows the message, then rolls back whatever request state was
     * pending.
     */
    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        ToastUtil.toastShortMessage(errorMsg);

        // This server message means the post cannot be shown. The activity closes 1200 ms later,
        // so the toast stays visible first.
        if ("动态不允许展示".equals(errorMsg)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1200);
        }
        if (mClickedSend) {
            mClickedSend = false;
        }
        // A failed comment page closes the footer and steps index back, so the next load-more
        // asks for the same page.
        if (mRefreshFlag == 1) {
            mRefreshFlag = 0;
            index--;
            srfRefresh.finishLoadMore();
        }
    }

    /**
     * Gets typed beans by serialising getData back to JSON with Gson and parsing it into the class
     * each request code expects.
     */
    @Override
    public void response(int requestCode, BaseBean baseBean) {
        switch (requestCode) {
            case 1:
                String json = new Gson().toJson(baseBean.getData());
                DyDetailBean dyDetailBean = new Gson().fromJson(json, DyDetailBean.class);
                // 更新动态UI
                updateDyUI(dyDetailBean);
                break;
            case 2:
                String commentsJson = new Gson().toJson(baseBean.getData());
                DyDetailCommentsBean dyDetailCommentsBean = new Gson().fromJson(commentsJson, DyDetailCommentsBean.class);
                // 更新动态评论列表
                updateDyCommentsList(dyDetailCommentsBean);
                break;
            case 3:
                if (mClickedSend) {
                    mClickedSend = false;
                }
                // The list and counters change only on code 200. The send lock is cleared in
                // either case.
                if (baseBean.getCode() == 200) {
                    ToastUtil.toastShortMessage("评论成功");
                    etInput.setText("");
                    rl_no_data.setVisibility(View.GONE);
                    String commentJson = new Gson().toJson(baseBean.getData());
                    DyDetailCommentsBean.DataBeanX dataBeanX = new Gson().fromJson(commentJson, DyDetailCommentsBean.DataBeanX.class);
                    // The new comment goes at the top, so the stored positions move down by one,
                    // and the count text goes up by one.
                    mCommentList.add(0, dataBeanX); // 添加到第一个
                    // The map is rebuilt with every key plus one, so a later "see more" continues
                    // from the right page. Example: {0=2, 3=1} becomes {1=2, 4=1}.
                    Map<Integer, Integer> shifted = new HashMap<>();
                    for (Map.Entry<Integer, Integer> e : mPosMap.entrySet()) shifted.put(e.getKey() + 1, e.getValue());
                    mPosMap = shifted;
                    mReAnswerPos++;
                    mLevel1ItemPos++;
                    mZanPos++;
                    mLevel1ZanPos++;
                    // Redraws the whole list so the new first item and all shifted rows show.
                    mAdapter.notifyDataSetChanged();

                    // The pre-increment makes the text show the new total, not the old one.
                    tvCommendSumTxt.setText("共" + (++mCommentsTotal) + "条评论");
                }
                break;
            case 4:
                if (mClickedSend) {
                    mClickedSend = false;
                }
                if (baseBean.getCode() == 200) {
                    ToastUtil.toastShortMessage("回复成功");
                    etInput.setText("");
                    String replyJson = new Gson().toJson(baseBean.getData());
                    DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean dataBeanX = new Gson().fromJson(replyJson, DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean.class);
                    // A new list is built from the replies already shown plus the new one, then
                    // set on a fresh ReplyBean for the tapped comment.
                    List<DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean> list = new ArrayList<>();
                    // The new reply goes under the replies shown already, and reply_num goes up by one.
                    DyDetailCommentsBean.DataBeanX.ReplyBean shown = mCommentList.get(mReAnswerPos).getReply();
                    // Handles a comment that had no reply data yet, so the new reply becomes its
                    // only entry.
                    if (shown != null && shown.getData() != null) list.addAll(shown.getData());
                    list.add(dataBeanX);
                    DyDetailCommentsBean.DataBeanX.ReplyBean replyBean = new DyDetailCommentsBean.DataBeanX.ReplyBean();
                    replyBean.setData(list);
                    mCommentList.get(mReAnswerPos).setReply(replyBean);
                    int reply_num = mCommentList.get(mReAnswerPos).getReply_num(); // 回复数量
                    mCommentList.get(mReAnswerPos).setReply_num(reply_num + 1);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // Fills the replies of the comment at mLevel1ItemPos. The page number comes from
            // mPosMap, which the "see more" tap set before sending the request.
            case 5:
                String repliesJson = new Gson().toJson(baseBean.getData());

                int pageNmb = mPosMap.get(mLevel1ItemPos);
                // The reply array is read from the "data" key inside the returned object.
                List<DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean> replies = GsonUtil.parseJsonToList(repliesJson, "data", DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean.class);
                // Page 1 replaces the shown replies. Later pages are appended to the existing
                // reply list.
                if (pageNmb == 1) {
                    DyDetailCommentsBean.DataBeanX.ReplyBean replyBean = new DyDetailCommentsBean.DataBeanX.ReplyBean();
                    replyBean.setData(replies);
                    mCommentList.get(mLevel1ItemPos).setReply(replyBean);
                } else {
                    List<DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean> oldList = mCommentList.get(mLevel1ItemPos).getReply().getData();
                    oldList.addAll(replies);
                    DyDetailCommentsBean.DataBeanX.ReplyBean replyBean = mCommentList.get(mLevel1ItemPos).getReply();
                    replyBean.setData(oldList);
                    mCommentList.get(mLevel1ItemPos).setReply(replyBean);
                }
                mAdapter.notifyDataSetChanged();

                break;
            // The like is toggled locally only after code 200. Example: is_hot false and hot 4
            // become true and 5; is_hot true and hot 5 become false and 4.
            case 6: // 评论点赞和取消点赞（按条目）
                if (200 == baseBean.getCode()) {
                    boolean is_hot = mCommentList.get(mZanPos).isIs_hot();
                    String msg = is_hot ? "取消点赞成功" : "点赞成功";
                    ToastUtil.toastShortMessage(msg);
                    mCommentList.get(mZanPos).setIs_hot(!is_hot);
                    int hot = mCommentList.get(mZanPos).getHot();
                    mCommentList.get(mZanPos).setHot(is_hot ? (hot - 1) : (hot + 1));
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // Same toggle as case 6, applied to one reply at mLevel2ZanPos inside the comment at
            // mLevel1ZanPos.
            case 7: // 评论点赞和取消点赞（按二级评论item）
                if (200 == baseBean.getCode()) {
                    boolean is_hot = mCommentList.get(mLevel1ZanPos).getReply().getData().get(mLevel2ZanPos).isIs_hot();
                    String msg = is_hot ? "取消点赞成功" : "点赞成功";
                    ToastUtil.toastShortMessage(msg);
                    mCommentList.get(mLevel1ZanPos).getReply().getData().get(mLevel2ZanPos).setIs_hot(!is_hot);
                    int hot = mCommentList.get(mLevel1ZanPos).getReply().getData().get(mLevel2ZanPos).getHot();
                    mCommentList.get(mLevel1ZanPos).getReply().getData().get(mLevel2ZanPos).setHot(is_hot ? (hot - 1) : (hot + 1));
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // Toggles the post like, count and icon, then posts a ZanEvent with type 1, the post
            // id and the new state to EventBus subscribers.
            case 8:
                if (baseBean.getCode() == 200 && mDyDetailBean != null) {
                    boolean is_hot = mDyDetailBean.getDynamic().isIs_hot();
                    int hot = mDyDetailBean.getDynamic().getHot();
                    String msg = is_hot ? "取消点赞成功" : "点赞成功";
                    ToastUtil.toastShortMessage(msg);
                    mDyDetailBean.getDynamic().setIs_hot(!is_hot);
                    mDyDetailBean.getDynamic().setHot(is_hot ? (hot - 1) : (hot + 1));
                    // The icon is chosen from the old state: a post that was liked turns gray, and
                    // one that was not turns red.
                    ivZan.setImageResource(is_hot ? R.mipmap.t_ic_zan_focus_gray : R.mipmap.t_ic_zan_focus_red);
                    tvZanSum.setText("" + mDyDetailBean.getDynamic().getHot() + "");
                    // 通知动态的点赞和取消点赞
                    EventBus.getDefault().post(new ZanEvent(1, mDyId, !is_hot));//动态：1
                }
                break;
            // The follow codes set follow_type to the state after the action and redraw the follow
            // icon.
            case 33: //关注成功
                ToastUtil.toastShortMessage("关注成功");
                mDyDetailBean.getDynamic().setFollow_type(1);//关注成功，1--已关注
                updateFocusState(mDyDetailBean);
                break;
            case 44: //取消关注
                ToastUtil.toastShortMessage("取消关注成功");
                mDyDetailBean.getDynamic().setFollow_type(0);// 0--未关注 ;
                updateFocusState(mDyDetailBean);
                break;
            case 66: //取消互关
                ToastUtil.toastShortMessage("取消关注成功");
                mDyDetailBean.getDynamic().setFollow_type(3);// 3--回粉 ;
                updateFocusState(mDyDetailBean);
                break;
            case 77: //回粉
                ToastUtil.toastShortMessage("关注成功");
                mDyDetailBean.getDynamic().setFollow_type(2);// 2--互关
                updateFocusState(mDyDetailBean);
                break;
        }
    }

    //动态评论列表
    private void updateDyCommentsList(DyDetailCommentsBean dyDetailCommentsBean) {

        if (mRefreshFlag == 1) {
            mRefreshFlag = 0;
            srfRefresh.finishLoadMore();
        }
        int total = dyDetailCommentsBean.getTotal();
        mCommentsTotal = total;
        // With no comments, the placeholder is shown and tapping it opens the keyboard to write
        // the first comment.
        if (total == 0) { // 暂无评论
            rl_no_data.setVisibility(View.VISIBLE);

            rl_no_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 弹起键盘
                    KeyBoardUtil.showKeyBoard(MyApplication.getContext(), etInput);
                }
            });
        } else {
            rl_no_data.setVisibility(View.GONE);

            tvCommendSumTxt.setText("共" + dyDetailCommentsBean.getTotal() + "条评论");
            List<DyDetailCommentsBean.DataBeanX> list = dyDetailCommentsBean.getData();
            // Page 1 clears the list before adding, so a first load replaces any old data instead
            // of duplicating it.
            if (index == 1) {
                mCommentList.clear();
            }
            mCommentList.addAll(list);
            mAdapter.notifyDataSetChanged();
            // The listeners are set again after every page that has comments.
            setAdapterOneListener(); // 评论列表条目item点击事件
            setTotalCommentsListener(); // 监听，监听共有文字的位置
        }
    }

    /**
     * Records where the count text sits on screen once its layout is done.
     */
    private void setTotalCommentsListener() {
        // 监听，监听共有文字的位置
        tvCommendSumTxt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mCommentsSumTxtArr = new int[2];
                tvCommendSumTxt.getLocationOnScreen(mCommentsSumTxtArr);

                // 关闭监听，提高效率
                tvCommendSumTxt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    // 评论列表条目item点击事件
    private void setAdapterOneListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 用户信息
                DyDetailCommentsBean.DataBeanX.CommentUserBean comment_user = mCommentList.get(position).getComment_user();
                String nickname = comment_user.getNickname(); //用户名

                etInput.setHint("回复:" + nickname);

                mReAnswerPos = position; // 回复的条目，之后更新UI
                mCommentsId = mCommentList.get(position).getId();// 快速回复评论的id
                // 弹起键盘
                KeyBoardUtil.showKeyBoard(MyApplication.getContext(), etInput);
                // 回复评论时，将滚动到评论条目上面
                nsv.smoothScrollTo(0, KeyBoardUtil.getSoftKeyBoardHeight() - ScreenUtil.dip2px(MyApplication.getContext(), 50));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_see_more: // 查看更多
                        // Stored so case 5 knows which comment the returned replies belong to.
                        mLevel1ItemPos = position;
                        int pageNumber;
                        // The first tap on an item asks for page 1. Each later tap on the same
                        // item asks for the next page.
                        if (mPosMap.size() == 0) {
                            mPosMap.put(mLevel1ItemPos, 1);
                            pageNumber = 1;
                        } else {
                            if (mPosMap.containsKey(mLevel1ItemPos)) {
                                pageNumber = mPosMap.get(mLevel1ItemPos);
                                pageNumber++;
                                mPosMap.put(mLevel1ItemPos, pageNumber);

                            } else {
                                mPosMap.put(mLevel1ItemPos, 1);
                                pageNumber = 1;
                            }
                        }
                        int commendId = mCommentList.get(position).getId();
                        String token = SPUtils.getStr(MyApplication.getContext(), "token", "");
                        // 获取二级评论列表
                        mPresenter.getDyCommendList(5, mDyId, commendId, pageNumber, token);
                        break;
                    case R.id.rl_zan://点赞
                        // The like is sent only when goLogin returns false. Otherwise mZanPos is
                        // left unchanged.
                        if (!AppUtil.goLogin(TDyDetailActivity.this, "点赞")) {
                            int commentsId = mCommentList.get(position).getId();
                            mZanPos = position; //更新UI

                            String token6 = SPUtils.getStr(MyApplication.getContext(), "token", "");
                            mPresenter.clickZanComments(6, commentsId, token6);
                        }
                        break;
                }
            }
        });

        mAdapter.setmListener(new TDyDetailCommentsLevel1RcvAdapter.ILevel2Listener() {
            @Override
            public void clickZan(int level1Pos, int level2Pos, int commentsId, List<DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean> list) {

                // The positions are stored before the login check, so they are recorded even when
                // no request is sent.
                mLevel1ZanPos = level1Pos; //更新UI
                mLevel2ZanPos = level2Pos; //更新UI
                mLevelList = list; //更新UI
                if (!AppUtil.goLogin(TDyDetailActivity.this, "点赞")) {
                    String token7 = SPUtils.getStr(MyApplication.getContext(), "token", "");
                    mPresenter.clickZanComments(7, commentsId, token7);
                }
            }
        });
    }

    //动态UI
    private void updateDyUI(DyDetailBean dyDetailBean) {
        mDyDetailBean = dyDetailBean;

        DyDetailBean.DynamicBean.UserBean user = dyDetailBean.getDynamic().getUser();
        Glide.with(this).load(user.getAvatar()).apply(GlideRequestOptionHelper.getOptCircle()).into(ivImg);
        tvTitle.setText(user.getNickname());
        SPUtils.getInt(this, "id", 0);

        // Banner
        setBanner(dyDetailBean);

        List<DyDetailBean.DynamicBean.TopicStructBean> topic_struct = dyDetailBean.getDynamic().getTopic_struct();
        // 动态内容含有话题内容高亮
        if (dyDetailBean.getDynamic().getTopic().size() == 0) {
            tvContent.setText(dyDetailBean.getDynamic().getContent());
        } else {
            setTVColor(dyDetailBean.getDynamic().getContent(), topic_struct, Color.parseColor("#33c4a7"), tvContent);
        }
        tvTime.setText("编辑于 " + dyDetailBean.getDynamic().getCreate_time());
        String address = dyDetailBean.getDynamic().getAddress();
        // An empty address hides its view, so no blank line is left.
        if (TextUtils.isEmpty(address)) {
            tvAddr.setVisibility(View.GONE);
        } else {
            tvAddr.setVisibility(View.VISIBLE);
            tvAddr.setText(dyDetailBean.getDynamic().getAddress());
        }
        ivZan.setImageResource(dyDetailBean.getDynamic().isIs_hot() ? R.mipmap.t_ic_zan_focus_red : R.mipmap.t_ic_zan_focus_gray);

        updateFocusState(dyDetailBean); //关注状态<1-已关注；2-互关；3-回粉>

        tvZanSum.setText(dyDetailBean.getDynamic().getHot() + "");
        tvCommendSum.setText(dyDetailBean.getDynamic().getComments());
    }

    // 关注状态
    private void updateFocusState(DyDetailBean dyDetailBean) {
        // follow_type：0-未关注;1-关注;2-互关;3-回粉
        int follow_type = dyDetailBean.getDynamic().getFollow_type();
        if (follow_type == 0) {
            ivFocus.setImageResource(R.mipmap.t_ic_focus_not);
        } else if (follow_type == 1) {
            ivFocus.setImageResource(R.mipmap.t_ic_focus_one);
        } else if (follow_type == 2) {
            ivFocus.setImageResource(R.mipmap.t_ic_focus_two);
        } else if (follow_type == 3) {
            ivFocus.setImageResource(R.mipmap.t_ic_focus_back);
        }
    }

    /**
     * Loads the cover as a bitmap to size the banner, then builds the banner pages from pic_list.
     */
    private void setBanner(DyDetailBean dyDetailBean) {
        // 先获取Bitmap，根据Bitmap计算出ViewGroup
        Glide.with(this)
                .asBitmap()
                .load(dyDetailBean.getDynamic().getCover()) // 封面图片
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ViewGroup.LayoutParams params = cvBanner.getLayoutParams(); // 获取控件的布局信息

                        params.width = ScreenUtil.getScreenWidth(); // 宽度
                        // Height is the screen width scaled by the image aspect, capped at three
                        // quarters of the screen height. Example: on a 1080×2340 screen, a
                        // 1000×1500 image gives 1620, which is kept; a 1000×2000 image gives 2160,
                        // which is capped to 1755.
                        params.height = ScreenUtil.getScreenWidth() * resource.getHeight() / resource.getWidth(); // 根据图片实际的宽高比例，计算出手机要显示的比例高度
                        if (params.height >= ScreenUtil.getScreenHeight() * 3 / 4) {
                            params.height = ScreenUtil.getScreenHeight() * 3 / 4;
                        }

                        cvBanner.setLayoutParams(params); // 设置控件布局（Banner）
                    }
                });

        // banner
        List<String> pic_list = dyDetailBean.getDynamic().getPic_list();
        // A single picture neither loops nor shows indicator dots.
        if (pic_list.size() == 1) { // 不可以循环滚动，也没有指示点
            cvBanner.setCanLoop(false);
            cvBanner.setPointViewVisible(false);
        } else { // 可以循环滚动，也有指示点
            cvBanner.setCanLoop(true);
            cvBanner.setPointViewVisible(true);
        }
        // Each page is built by a THomeDyDetailBannerHelper. The banner turns every 2000 ms with
        // centred indicator drawables.
        cvBanner.setPages(new CBViewHolderCreator<THomeDyDetailBannerHelper>() {
            @Override
            public THomeDyDetailBannerHelper createHolder() {
                return new THomeDyDetailBannerHelper();
            }
        }, pic_list).startTurning(2000)
                .setPageIndicator(new int[]{R.drawable.shape_circle_gray, R.drawable.shape_circle_yellow})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * 设置TextView中部分文字的颜色
     *
     * @param text  文本
     * @param key   需要高亮显示的话题列表
     * @param color 颜色 Color.parseColor("#33c4a7")
     * @param tv    显示文本的控件
     */
    public void setTVColor(String text, List<DyDetailBean.DynamicBean.TopicStructBean> key, int color, TextView tv) {
        // Colours each topic title found in the text with a foreground span, then sets the result
        // on the TextView.
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        for (int i = 0; i < key.size(); i++) {
            String title = key.get(i).getTitle();

            int keyLength = title.length();
            // Only the first place each topic title appears is highlighted; a title that is not in
            // the text gets none.
            int start = text.indexOf(title);
            // Example: for text "今天#旅行#真好" and title "#旅行#", start is 2 and end is 6.
            int end = start + keyLength;
            if (start != -1) {
                spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The TextView is set again after each title; the last call shows all spans. With an
            // empty key list the view is left unchanged.
            tv.setText(spannable);
        }
    }
}

/*
 * Shows a bottom sheet of comments on one item, named by the dyId argument, where the user can
 * page through top-level comments, load pages of replies under a comment, like comments or
 * replies, and post a comment or a reply. Each action calls a DyPresenter method with a numeric
 * request flag, and response() handles the result for that flag: 1 list page, 2 new comment, 3
 * reply, 5 reply page, 6 comment like, 7 reply like. Each action first saves the row positions it
 * targets in fields, and response() reads them back from there. showError resets the send lock and
 * the refresh state.
 */
package com.cn.solvano.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.home.TDyDetailCommentsLevel1RcvAdapter;
import com.cn.solvano.bean.home.DyDetailCommentsBean;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.DyPresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.GsonUtil;
import com.cn.solvano.util.KeyBoardUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ScreenUtil;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IMeView so the presenter built with this fragment can deliver results and error
 * messages back to it. Create it through newInstance, because onCreateView reads dyId from the
 * arguments.
 */
public class TDyVideoCommentsDialogFragment extends DialogFragment implements IMeView {

    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.iv_c_img)
    ImageView ivCImg;
    @BindView(R.id.et_input)
    EmojiconEditText etInput;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_send)
    RelativeLayout rlSend;
    @BindView(R.id.ll_input)
    LinearLayout llInput;

    private View rootView;
    private DyPresenter mPresenter;
    private List<DyDetailCommentsBean.DataBeanX> mCommentList;
    TDyDetailCommentsLevel1RcvAdapter mAdapter;
    private int[] mCommentsSumTxtArr;
    /**
     * Item id taken from the arguments in onCreateView and passed with every list, reply-page and
     * send request.
     */
    private int mDyId;
    /**
     * Page number of the last top-level list request. updateDyCommentsList clears the rows only
     * when it is 1.
     */
    int index = 0;
    private OnButtonListener mListener;
    private int fid;
    /**
     * Zero means the next send is a new top-level comment; any other value is the id of the
     * comment being replied to. A row click sets it, and a sent reply sets it back to zero.
     */
    private int mCommentsId = 0;
    /**
     * Row of the comment being replied to. A row click sets it, and the flag 3 response adds the
     * new reply to this row.
     */
    private int mReAnswerPos;
    /**
     * Maps a top-level row position to the last reply page requested for it. Keys are adapter
     * positions, not comment ids, so they are moved down by one when a new comment is inserted at 0.
     */
    private Map<Integer, Integer> mPosMap = new HashMap<>();
    /**
     * Row whose see-more view was tapped last. The flag 5 response looks up its page in mPosMap
     * and writes the replies into this row.
     */
    private int mLevel1ItemPos;
    /**
     * mLevel1ZanPos and mLevel2ZanPos locate a liked reply by row and reply index for flag 7, and
     * mZanPos holds the liked row for flag 6. They are saved before the request because response()
     * finds the target through these fields, not through the result.
     */
    private int mLevel2ZanPos;
    private int mLevel1ZanPos;
    private int mZanPos;
    private boolean mClickedSend;
    /**
     * Set to 1 for pull-to-refresh and 2 for load-more, so the next list response, or a failure,
     * stops the matching spinner. It is reset to 0 afterwards.
     */
    private int mRefreshFlag;
    /**
     * Total from the last list response. A successful new comment raises it by one for the header
     * text.
     */
    private int mCommentsTotal;
    private List<DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean> mLevelList;
    Unbinder unbinder;

    /**
     * Puts dyId into the arguments Bundle, which the fragment keeps across recreation and
     * onCreateView reads back.
     */
    public static TDyVideoCommentsDialogFragment newInstance(int dyId) {
        Bundle args = new Bundle();
        args.putInt("dyId", dyId);
        TDyVideoCommentsDialogFragment fragment = new TDyVideoCommentsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public void setmListener(OnButtonListener mListener){
        this.mListener = mListener;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate because a DialogFragment style must be set before its dialog is
        // built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dyVideoCommentsDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_dy_video_comments, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        unbinder = ButterKnife.bind(this, rootView);
        mDyId = getArguments().getInt("dyId");
        // initView must come first: it creates mCommentList and mAdapter, which setListener
        // registers handlers on and which the first list response fills.
        initView();
        initData();
        setListener();
        return rootView;
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row switches the input to reply mode. mCommentsId becomes this
                // comment's id, so doCommit sends flag 3, and mReAnswerPos marks the row the reply
                // will join.
                DyDetailCommentsBean.DataBeanX.CommentUserBean comment_user = mCommentList.get(position).getComment_user();
                etInput.setHint("回复:" + comment_user.getNickname());
                mReAnswerPos = position;
                mCommentsId = mCommentList.get(position).getId();
                KeyBoardUtil.showKeyBoard(MyApplication.getContext(), etInput);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_zan:
                        // When goLogin returns true, the like stops here, before any position is
                        // saved or request made.
                        if (AppUtil.goLogin(getActivity(), "点赞")) {
                            return;
                        }
                        int commentsId = mCommentList.get(position).getId();
                        mZanPos = position;
                        String token = SPUtils.getStr(MyApplication.getContext(), "token", "");
                        mPresenter.clickZanComments(6, commentsId, token);
                        break;
                    case R.id.tv_see_more:
                        mLevel1ItemPos = position;
                        int requestPage;
                        // Page example: the first tap on row 2 stores and requests page 1, a
                        // second tap on row 2 requests page 2, and a later tap on row 4 starts it
                        // at page 1. The empty-map branch ends the same way as the missing-key
                        // branch.
                        if (mPosMap.size() == 0) {
                            requestPage = 1;
                            mPosMap.put(mLevel1ItemPos, requestPage);
                        } else {
                            if (mPosMap.containsKey(mLevel1ItemPos)) {
                                requestPage = mPosMap.get(mLevel1ItemPos) + 1;
                                mPosMap.put(mLevel1ItemPos, requestPage);
                            }else {
                                mPosMap.put(mLevel1ItemPos, 1);
                                requestPage = 1;
                            }
                        }
                        int level1ChildId = mCommentList.get(position).getId();
                        String token1 = SPUtils.getStr(MyApplication.getContext(), "token", "");
                        // Flag 5 with the comment id as parent asks for one page of its replies.
                        // The map is updated before the call because the response reads the page
                        // number back from it.
                        mPresenter.getDyCommendList(5, mDyId, level1ChildId, requestPage, token1);
                        break;
                }
            }
        });
        mAdapter.setmListener(new TDyDetailCommentsLevel1RcvAdapter.ILevel2Listener() {
            @Override
            public void clickZan(int level1ItemPos, int level2ItemPos, int commentId, List<DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean> list) {
                // These are saved before the login check, so they change even when the like goes
                // no further.
                mLevel1ZanPos = level1ItemPos;
                mLevel2ZanPos = level2ItemPos;
                mLevelList = list;
                if (AppUtil.goLogin(getActivity(), "点赞")) {
                    return;
                }
                String token = SPUtils.getStr(MyApplication.getContext(), "token", "");
                mPresenter.clickZanComments(7, commentId, token);
            }
        });
        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // initData() increments index, so page 1 is requested
                index = 0;
                mRefreshFlag = 1;
                initData();
            }
        });
        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With fewer than 10 rows loaded, no page is requested and the footer is stopped
                // at once.
                if (mCommentList.size() < 10) {
                    srfRefresh.finishLoadMore();
                    return;
                }
                // initData() increments index, so the next page is requested
                mRefreshFlag = 2;
                initData();
            }
        });
    }

    /**
     * Increments index before requesting, so the first call fetches page 1. The presenter is
     * created on the first call, so it holds every request of the sheet.
     */
    private void initData() {
        ++index;
        String str = SPUtils.getStr(getContext(), "token", "");
        if (mPresenter == null) mPresenter = new DyPresenter(this);
        // Flag 1 with a null parent id asks for top-level comments. The result reaches
        // updateDyCommentsList through response().
        mPresenter.getDyCommendList(1, mDyId, null, index, str);
    }

    private void initView() {
        mCommentList = new ArrayList<>();
        rcvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TDyDetailCommentsLevel1RcvAdapter(mCommentList);
        rcvContent.setAdapter(mAdapter);
        rcvContent.setNestedScrollingEnabled(false);
        ((DefaultItemAnimator) rcvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        String userIcon = SPUtils.getStr(getContext(), "avatar", "");
        Glide.with(this).load(userIcon).apply(GlideRequestOptionHelper.getOptCircle()).into(ivCImg);
        srfRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        srfRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        // 去除Dialog默认的padding
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        WindowManager.LayoutParams params = window.getAttributes();

        // 设置dialog宽度
        params.width = ScreenUtil.getScreenWidth(getContext());
        // 设置dialog高度
        params.height = ScreenUtil.getScreenHeight(getContext()) * 3 / 4;
        // The width spans the screen and the height is three quarters of it, for example 1800 px
        // on a 2400 px screen. Gravity BOTTOM anchors the sheet to the bottom edge.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        // 设置dialog进入、退出的动画
        window.setWindowAnimations(R.style.dialogWindowAnim2);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the requests still running, so no later response touches the views that
        // ButterKnife clears here.
        mPresenter.detachView();
        unbinder.unbind();
    }

    /**
     * First stops the spinner chosen by mRefreshFlag and sets it back to 0. It then stores the
     * total, and either shows the empty view or puts the page's rows into mCommentList.
     */
    private void updateDyCommentsList(DyDetailCommentsBean commentsBean) {
        if (mRefreshFlag == 1) {
            mRefreshFlag = 0;
            srfRefresh.finishRefresh();
        } else if (mRefreshFlag == 2) {
            mRefreshFlag = 0;
            srfRefresh.finishLoadMore();
        }
        mCommentsTotal = commentsBean.getTotal();
        // With a total of 0, tapping the empty view opens the keyboard on the input field, ready
        // for a first comment.
        if (commentsBean.getTotal() == 0) {
            tvSum.setText("共0条评论");
            View emptyView = AppUtil.getEmptyView2(getContext(), rcvContent, "戳我，留下你的第一条评论~");
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyBoardUtil.showKeyBoard(getContext(), etInput);
                }
            });
            mAdapter.setEmptyView(emptyView);
        } else {
            tvSum.setText("共" + commentsBean.getTotal() + "条评论");
            //数据集合
            List<DyDetailCommentsBean.DataBeanX> newList = commentsBean.getData();
            // Page 1, as after pull-to-refresh, replaces the rows. Later pages are appended after
            // them.
            if (index == 1) {
                mCommentList.clear();
            }
            mCommentList.addAll(newList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void response(int requestFlag, BaseBean baseBean) {
        // Dispatches on the flag the request was made with. Cases 3, 5, 6 and 7 find their row
        // through position fields saved when the action started.
        switch (requestFlag) {
            case 1:
                Object result = baseBean.getData();
                // The payload is serialized back to JSON and parsed again to turn the untyped data
                // object into a DyDetailCommentsBean.
                String json = new Gson().toJson(result);

                DyDetailCommentsBean commentsBean = new Gson().fromJson(json, DyDetailCommentsBean.class);
                updateDyCommentsList(commentsBean);
                break;
            case 2:
                // The send lock is cleared whatever the response code, so a rejected send can be
                // tried again.
                if (mClickedSend) {
                    mClickedSend = false;
                }
                if (baseBean.getCode() == 200) {
                    ToastUtil.toastShortMessage("评论成功");
                    etInput.setText("");
                    String commentJson = new Gson().toJson(baseBean.getData());
                    DyDetailCommentsBean.DataBeanX dataBeanX = new Gson().fromJson(commentJson, DyDetailCommentsBean.DataBeanX.class);
                    // New comments are put at the top, so the stored positions move down by one.
                    mCommentList.add(0, dataBeanX);
                    // Example: a stored entry of row 2 at page 3 becomes row 3 at page 3, which is
                    // where that comment now sits.
                    Map<Integer, Integer> shifted = new HashMap<>();
                    for (Map.Entry<Integer, Integer> e : mPosMap.entrySet()) shifted.put(e.getKey() + 1, e.getValue());
                    mPosMap = shifted;
                    // The other saved row positions move down too, so a later reply, like or reply
                    // page still targets the same comment.
                    mReAnswerPos++;
                    mLevel1ItemPos++;
                    mZanPos++;
                    mLevel1ZanPos++;
                    mAdapter.notifyDataSetChanged();
                    // The pre-increment updates the stored total before it is shown, so each later
                    // post adds one more.
                    tvSum.setText("共" + (++mCommentsTotal) + "条评论");
                }
                break;
            case 3:
                if (mClickedSend) {
                    mClickedSend = false;
                }
                if (baseBean.getCode() == 200) {
                    ToastUtil.toastShortMessage("回复成功");
                    etInput.setText("");
                    // The next send is a new comment again unless a row is tapped.
                    mCommentsId = 0;
                    etInput.setHint("说点什么...");
                    String replyJson = new Gson().toJson(baseBean.getData());
                    DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean dataBean =
                            new Gson().fromJson(replyJson, DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean.class);
                    List<DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean> list = new ArrayList<>();
                    // The new reply goes under the replies shown already, and the count goes up by one.
                    DyDetailCommentsBean.DataBeanX.ReplyBean shown = mCommentList.get(mReAnswerPos).getReply();
                    if (shown != null && shown.getData() != null) list.addAll(shown.getData());
                    list.add(dataBean);
                    DyDetailCommentsBean.DataBeanX.ReplyBean replyBean = new DyDetailCommentsBean.DataBeanX.ReplyBean();
                    replyBean.setData(list);
                    mCommentList.get(mReAnswerPos).setReply(replyBean);
                    int reply_num = mCommentList.get(mReAnswerPos).getReply_num();
                    mCommentList.get(mReAnswerPos).setReply_num(++reply_num);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 5:
                String replyPageJson = new Gson().toJson(baseBean.getData());
                // The page number is read from mPosMap for the row saved at tap time. Page 1
                // replaces the row's replies with a new ReplyBean, and later pages are added to
                // the list already there.
                int requestPage = mPosMap.get(mLevel1ItemPos);
                List<DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean> replies = GsonUtil.parseJsonToList(replyPageJson, "data", DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean.class);
                if (requestPage == 1) {
                    DyDetailCommentsBean.DataBeanX.ReplyBean firstPage = new DyDetailCommentsBean.DataBeanX.ReplyBean();
                    firstPage.setData(replies);
                    mCommentList.get(mLevel1ItemPos).setReply(firstPage);
                } else {
                    // Later pages are appended in place to the reply list the row already holds.
                    List<DyDetailCommentsBean.DataBeanX.ReplyBean.DataBean> data = mCommentList.get(mLevel1ItemPos).getReply().getData();
                    data.addAll(replies);
                    DyDetailCommentsBean.DataBeanX.ReplyBean shownReplies = mCommentList.get(mLevel1ItemPos).getReply();
                    shownReplies.setData(data);
                    mCommentList.get(mLevel1ItemPos).setReply(shownReplies);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 6: {
                String tips = "";
                if (200 == baseBean.getCode()) {
                    // is_hot is the current like state. True means this tap removed the like, so
                    // hot falls by one (5 becomes 4), and false means it was added (5 becomes 6).
                    boolean is_hot = mCommentList.get(mZanPos).isIs_hot();
                    tips = !is_hot ? "点赞成功" : "取消点赞成功";
                    ToastUtil.toastShortMessage(tips);
                    mCommentList.get(mZanPos).setIs_hot(!is_hot);
                    int hot = mCommentList.get(mZanPos).getHot();
                    mCommentList.get(mZanPos).setHot(is_hot ? --hot : ++hot);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 7: {
                String tips = "";
                if (200 == baseBean.getCode()) {
                    // Same toggle as case 6, applied to one reply found by row position, then
                    // reply index inside that row.
                    boolean is_hot = mCommentList.get(mLevel1ZanPos).getReply().getData().get(mLevel2ZanPos).isIs_hot();
                    tips = !is_hot ? "点赞成功" : "取消点赞成功";
                    ToastUtil.toastShortMessage(tips);
                    mCommentList.get(mLevel1ZanPos).getReply().getData().get(mLevel2ZanPos).setIs_hot(!is_hot);
                    int hot = mCommentList.get(mLevel1ZanPos).getReply().getData().get(mLevel2ZanPos).getHot();
                    mCommentList.get(mLevel1ZanPos).getReply().getData().get(mLevel2ZanPos).setHot(is_hot ? --hot : ++hot);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onErrorCode(BaseBean baseBean) {

    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.toastShortMessage(errorMsg);
        // A failed send can be retried; a failed refresh or load-more stops its spinner, and a
        // failed load-more steps index back so the next one asks for the same page.
        mClickedSend = false;
        if (AppUtil.finishFailedLoad(srfRefresh, mRefreshFlag)) {
            --index;
        }
        mRefreshFlag = 0;
    }
    public interface OnButtonListener {
        void hide();
    }


    /**
     * Both views are bound to this method by the ViewBinding class. Close dismisses the sheet, and
     * send runs doCommit.
     */
    @OnClick({R.id.rl_close, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                dismiss();
                break;
            case R.id.tv_send:
                doCommit();
                break;
        }
    }

    private void doCommit() {
        String text = etInput.getText().toString();
        // TextUtils.isEmpty refuses only an empty string, so text made only of spaces is still
        // sent.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.toastShortMessage("评论不得为空~");
            return;
        }
        // The keyboard is hidden before the lock check, so it closes even while an earlier send is
        // still pending.
        KeyBoardUtil.hideKeyBoard(etInput);
        // Blocks a second send until response() sees flag 2 or 3, or showError a failure. It is
        // set only when a request was made, not after a redirect to login.
        if (mClickedSend) return;
        // mCommentsId picks the mode: 0 posts a new comment under flag 2, and any other value
        // posts a reply to that comment under flag 3.
        if (mCommentsId == 0) {
            sendComments(2, text);
        } else {
            sendReAnswerComments(3, text, mCommentsId);
        }
    }

    /**
     * 发表评论
     */
    private void sendComments(int requestFlag, String text) {
        if (AppUtil.goLogin(getContext(), "发表评论")) {
            return;
        }
        String token = SPUtils.getStr(getContext(), "token", "");
        // A null parent id makes this a top-level comment. The flag 2 response inserts it at row
        // 0.
        mPresenter.sendComments(requestFlag, mDyId, text, "", null, token);
        mClickedSend = true;
    }

    /**
     * 回复评论
     */
    private void sendReAnswerComments(int requestFlag, String text, int firstId) {
        if (AppUtil.goLogin(getContext(), "回复评论")) {
            return;
        }
        String token = SPUtils.getStr(getContext(), "token", "");
        // firstId is the replied comment's id. The flag 3 response appends the result to row
        // mReAnswerPos.
        mPresenter.sendComments(requestFlag, mDyId, text, "", firstId, token);
        mClickedSend = true;
    }
}

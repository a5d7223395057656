/*
 * Shows one dynamic post as a looping full-screen video with the author's overlay and like,
 * comment and follow controls. It is driven by the dynamic id and video URL passed in the intent.
 * initView starts playback and finds the overlay views inside the player, setListener wires them,
 * and initData asks DyPresenter for the detail under request code 1. Each presenter result returns
 * through response with the code it was sent with (1 detail, 2 like, 3 comment, 4 to 7 follow
 * changes), or through showError on failure. mDyDetailBean, filled by code 1, is the shared state
 * that the like and follow handlers read and change in place, while mClicked and mClickedSend hold
 * back repeat requests until an answer arrives.
 */
package com.cn.solvano.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cn.solvano.R;
import com.cn.solvano.bean.home.DyDetailBean;
import com.cn.solvano.event.ZanEvent;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.DyPresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.customer_view.MyGSYVideoPlayer;
import com.cn.solvano.ui.customer_view.MyZanClickListener;
import com.cn.solvano.ui.customer_view.ZanView;
import com.cn.solvano.ui.dialog.TDyVideoCommentsDialogFragment;
import com.cn.solvano.ui.dialog.TPoliceDyDialogFragment;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.KeyBoardUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ScreenUtil;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.immersive.ImmersiveManage;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TDyVideoDetailActivity extends BaseActivity<DyPresenter> implements IMeView {

    @BindView(R.id.video_player)
    MyGSYVideoPlayer videoPlayer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.zan)
    ZanView zan;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.iv_commend)
    ImageView ivCommend;
    @BindView(R.id.tv_zan_sum)
    TextView tvZanSum;
    @BindView(R.id.tv_commend_sum)
    TextView tvCommendSum;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.et_input)
    EmojiconEditText etInput;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_send)
    RelativeLayout rlSend;
    @BindView(R.id.ll_zan_commend)
    LinearLayout llZanCommend;
    @BindView(R.id.ll_input)
    LinearLayout llInput;

    /**
     * These overlay views live inside the player's own layout, so initView finds them through
     * videoPlayer instead of binding them from the activity layout.
     */
    private ImageView ivUserImg;
    private TextView tvUserName;
    private ImageView ivIsFocus;
    private TextView tvOpen, tvContent, tvClose, tvTime;
    /**
     * True while the caption is expanded; both the open and the close label flip it.
     */
    private boolean isShowAll;
    private RelativeLayout rlBottom, rlDate;
    private String mVideoUrl;
    /**
     * Dynamic id from the intent, 0 when the extra is missing; it is sent with the detail, like,
     * comment and report calls and passed to the comments dialog.
     */
    private int mDyId;
    /**
     * Set when a double-tap like goes out and cleared by code 2 or showError, so fast repeated
     * double taps send a single request.
     */
    private boolean mClicked;
    private boolean mClickedSend;
    /**
     * Null until code 1 answers; the double-tap handler and the code 2 branch check for that
     * before reading it.
     */
    private DyDetailBean mDyDetailBean;
    /**
     * Author id from the detail; it stays 0 until then, and the avatar click does nothing while it
     * is 0.
     */
    private int mUserId;

    @Override
    protected DyPresenter createPresenter() {
        return new DyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        // Sets black status and navigation bars each time the base class asks for the layout id,
        // so the player sits on a dark frame.
        ImmersiveManage.immersiveAboveAPI23(
                this,
                Color.parseColor("#000000"),
                Color.parseColor("#000000"),
                true);
        return R.layout.act_dy_play_video;
    }

    @Override
    protected void initView() {
        mDyId = getIntent().getIntExtra("dyId", 0);
        mVideoUrl = getIntent().getStringExtra("videoUrl");
        videoPlayer = findViewById(R.id.video_player);
        // Plays the given URL with caching on and an empty title, loops it, switches to full
        // screen by video size and shows a tip before playing off Wi-Fi.
        videoPlayer.setUp(mVideoUrl, true, "");
        videoPlayer.setLooping(true);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setNeedShowWifiTip(true);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        videoPlayer.startPlayLogic();
        // The caption, author and date views belong to the player's layout, so they must exist
        // there or these fields stay null and setListener fails on them.
        rlBottom = videoPlayer.findViewById(R.id.rl_bottom);
        ivUserImg = videoPlayer.findViewById(R.id.iv_user_img);
        tvUserName = videoPlayer.findViewById(R.id.tv_user_name);
        ivIsFocus = videoPlayer.findViewById(R.id.iv_is_focus);
        tvOpen = videoPlayer.findViewById(R.id.tv_open);
        tvContent = videoPlayer.findViewById(R.id.tv_content);
        rlDate = videoPlayer.findViewById(R.id.rl_date);
        tvTime = videoPlayer.findViewById(R.id.tv_time);
        tvClose = videoPlayer.findViewById(R.id.tv_close);
        setListener();
    }

    private void setListener() {
        // Switches the bottom bar between a transparent row with like and comment icons and a
        // white input row with a send button as the soft keyboard opens and closes.
        KeyBoardUtil.SoftKeyboardStateHelper(etInput, new KeyBoardUtil.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // Acting only while the icon row is visible keeps a repeated open callback from
                // redoing the switch.
                if (llZanCommend.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(etInput.getText().toString())) {
                        // A draft that was cut to one line while the keyboard was closed gets its
                        // height limit lifted again.
                        etInput.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                    }
                    llInput.setBackgroundColor(Color.WHITE);
                    etInput.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_circle_gray5, null));
                    llZanCommend.setVisibility(View.GONE);
                    rlSend.setVisibility(View.VISIBLE);
                    etInput.setHintTextColor(Color.parseColor("#666666"));
                    rlBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                // Only undoes the switch when the open handler has hidden the icon row.
                if (llZanCommend.getVisibility() == View.GONE) {
                    llZanCommend.setVisibility(View.VISIBLE);
                    llInput.setBackgroundColor(Color.TRANSPARENT);
                    etInput.setBackground(null);
                    etInput.setHintTextColor(Color.WHITE);
                    rlSend.setVisibility(View.GONE);
                    etInput.setHint("说点什么...");
                    // The caption area returns 200 ms later rather than at once.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rlBottom.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                    // A leftover draft is shown as one ellipsized line, so a long unsent comment
                    // reads as its start followed by an ellipsis.
                    if (!TextUtils.isEmpty(etInput.getText().toString())) {
                        etInput.setMaxLines(1);
                        etInput.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            }
        });
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShowAll flips here, but only the change to true expands: the caption gets the
                // screen height as its limit and the full screen width, and the date row appears.
                isShowAll = !isShowAll;
                if (isShowAll) {
                    tvContent.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                    tvContent.getLayoutParams().width = ScreenUtil.getScreenWidth();
                    rlDate.setVisibility(View.VISIBLE);
                    tvClose.setText("收起");
                    tvOpen.setVisibility(View.GONE);
                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapses the caption back to one ellipsized line, hides the date and shows the
                // open label again.
                isShowAll = !isShowAll;
                rlDate.setVisibility(View.GONE);
                tvOpen.setVisibility(View.VISIBLE);
                tvOpen.setText("展开");

                tvContent.setMaxLines(1);
                tvContent.setEllipsize(TextUtils.TruncateAt.END);
                rlDate.setVisibility(View.GONE);
            }
        });
        ivUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until the detail has supplied the author id.
                if (mUserId != 0) {
                    Intent intent = new Intent(MyApplication.getContext(), TOthersMainPageActivity.class);
                    intent.putExtra("uid", mUserId);
                    startActivity(intent);
                }
            }
        });
        ivIsFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true result from goLogin means the action stops here, the same way the
                // double-tap handler treats it.
                if (!AppUtil.goLogin(TDyVideoDetailActivity.this, null)) {
                    // This reads mDyDetailBean, so nothing is sent before the detail response
                    // (code 1) has arrived.
                    if (mDyDetailBean == null) {
                        return;
                    }
                    int followType = mDyDetailBean.getDynamic().getFollow_type();
                    String token = SPUtils.getStr(TDyVideoDetailActivity.this, "token", "");
                    int otherId = mDyDetailBean.getDynamic().getUid();
                    // Each follow state picks a request code whose response sets the next state: 0
                    // sends code 4 and becomes 1, 1 sends code 5 and becomes 0, 2 sends code 6 and
                    // becomes 3, 3 sends code 7 and becomes 2. Any other value sends nothing.
                    switch (followType) {
                        case 0:
                            mPresenter.followOther(4, otherId, token);
                            break;
                        case 1:
                            mPresenter.cancelFollowOther(5, otherId, token);
                            break;
                        case 2:
                            mPresenter.cancelFollowOther(6, otherId, token);
                            break;
                        case 3:
                            mPresenter.followOther(7, otherId, token);
                            break;
                    }
                }
            }
        });
        zan.setOnClickListener(new MyZanClickListener.MyClickCallBack() {

            @Override
            public void oneClick() {

            }

            @Override
            public void doubleClick() {
                if (!mClicked) {
                    mClicked = true;
                    if (AppUtil.goLogin(TDyVideoDetailActivity.this, null)) {
                        mClicked = false;
                        return;
                    }
                    // A request goes out only when the detail is loaded and the post is not yet
                    // liked, so a double tap can like but never unlike.
                    if (mDyDetailBean != null && !mDyDetailBean.getDynamic().isIs_hot()) {
                        String token = SPUtils.getStr(MyApplication.getContext(), "token", "");
                        mPresenter.dyZan(2, mDyId, token);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The token comes from preferences and is empty when none is stored.
        String token = SPUtils.getStr(this, "token", "");
        mPresenter.getDyDetailById(1, mDyId, token);
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_zan, R.id.iv_commend, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                showMoreDialog();
                break;
            case R.id.iv_zan:
                // The like icon sends code 2 in either state; the response toggles the stored
                // state, so this icon both likes and unlikes.
                String token = SPUtils.getStr(this, "token", "");
                mPresenter.dyZan(2, mDyId, token);
                break;
            case R.id.iv_commend:
                showCommentsDialog();
                break;
            case R.id.tv_send:
                doCommit();
                break;
        }
    }

    /**
     * 提交评论内容
     */
    private void doCommit() {
        String content = etInput.getText().toString();
        // Only an empty string is refused here; text made of spaces counts as not empty and is
        // sent.
        if (!TextUtils.isEmpty(content)) {
            KeyBoardUtil.hideKeyBoard(etInput);
            // mClickedSend holds back a second post until code 3 answers or the send fails; it is
            // set only when a request was made. The keyboard is hidden even when a send is already
            // pending.
            if (!mClickedSend) {
                sendComments(3, content);
            }
        } else {
            ToastUtil.toastShortMessage("评论不得为空~");
        }
    }

    /**
     * 发表评论
     */
    private void sendComments(int code, String content) {
        // The send flag is set only after the request is handed to the presenter; when goLogin
        // takes over, nothing is sent and the flag stays clear.
        if (!AppUtil.goLogin(this, "发表评论")) {
            String token = SPUtils.getStr(this, "token", "");
            mPresenter.sendComments(code, mDyId, content, "", null, token);
            mClickedSend = true;
        }
    }

    /**
     * 显示评论框
     */
    private void showCommentsDialog() {
        // The comment count beside the icon is changed only by a code 3 success in this activity,
        // not by this dialog.
        TDyVideoCommentsDialogFragment.newInstance(mDyId).show(getSupportFragmentManager(), "comments");
    }


    /**
     * 显示举报框
     */
    private void showMoreDialog() {
        // Reporting also needs a logged-in user before the dialog opens.
        if (!AppUtil.goLogin(this, null)) {
            TPoliceDyDialogFragment.newInstance(mDyId).show(getSupportFragmentManager(), "dy");
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.toastLongMessage(msg);
        // For this one server message the screen closes 1200 ms later, after the long toast has
        // started, since the post cannot be shown.
        if ("动态不允许展示".equals(msg)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1200);
        }
        // Clearing both guards lets the user retry a like or a send after any failed request.
        mClicked = false;
        mClickedSend = false;
    }

    @Override
    public void response(int requestCode, BaseBean baseBean) {
        switch (requestCode) {
            case 1:
                // The generic data payload is serialised back to JSON and parsed as DyDetailBean
                // to get the typed detail.
                String json = new Gson().toJson(baseBean.getData());
                DyDetailBean dyDetailBean = new Gson().fromJson(json, DyDetailBean.class);
                updateDyUI(dyDetailBean);
                break;
            case 2:
                // The guard is cleared whatever result code came back.
                mClicked = false;
                if (baseBean.getCode() == 200) {
                    if (mDyDetailBean != null) {
                        // Toggles from the stored state: unliked with hot 10 becomes liked with 11
                        // and the red icon, liked with 10 becomes unliked with 9. ZanEvent then
                        // carries the dynamic id and the new state to EventBus subscribers.
                        boolean isZan = mDyDetailBean.getDynamic().isIs_hot();
                        int hot = mDyDetailBean.getDynamic().getHot();
                        ToastUtil.toastShortMessage(isZan ? "取消点赞成功" : "点赞成功");
                        mDyDetailBean.getDynamic().setIs_hot(!isZan);
                        mDyDetailBean.getDynamic().setHot(isZan ? hot - 1 : hot + 1);
                        ivZan.setImageResource(isZan ? R.mipmap.t_ic_zan_white : R.mipmap.t_ic_zan_focus_red);
                        tvZanSum.setText(mDyDetailBean.getDynamic().getHot() + "");
                        EventBus.getDefault().post(new ZanEvent(1, mDyId, !isZan));
                    }
                }
                break;
            case 3:
                if (mClickedSend) {
                    mClickedSend = false;
                }
                // On success the input is cleared and the counter is bumped, e.g. "5" becomes "6";
                // parseInt needs the counter text to be plain digits.
                if (baseBean.getCode() == 200) {
                    ToastUtil.toastShortMessage("评论成功");
                    etInput.setText("");
                    int commentsSum = Integer.parseInt(tvCommendSum.getText().toString());
                    tvCommendSum.setText((commentsSum + 1) + "");
                }
                break;
            case 4:
                // Follow responses set the new state from the request code alone, matching the
                // mapping in the follow click, then redraw the icon.
                mDyDetailBean.getDynamic().setFollow_type(1);
                updateFollowType(1);
                break;
            case 5:
                mDyDetailBean.getDynamic().setFollow_type(0);
                updateFollowType(0);
                break;
            case 6:
                mDyDetailBean.getDynamic().setFollow_type(3);
                updateFollowType(3);
                break;
            case 7:
                mDyDetailBean.getDynamic().setFollow_type(2);
                updateFollowType(2);
                break;
        }

    }

    private void updateDyUI(DyDetailBean dyDetailBean) {
        // Stores the detail for the like and follow handlers, then fills the overlay from it.
        mDyDetailBean = dyDetailBean;
        DyDetailBean.DynamicBean.UserBean user = dyDetailBean.getDynamic().getUser();
        mUserId = user.getId();
        Glide.with(this).load(user.getAvatar()).apply(GlideRequestOptionHelper.getOptCircle()).into(ivUserImg);
        tvUserName.setText(user.getNickname());
        SPUtils.getInt(this, "id", 0);
        // With no topics the caption is plain text; otherwise each topic title found in the
        // content is tinted.
        if (dyDetailBean.getDynamic().getTopic().size() == 0) {
            tvContent.setText(dyDetailBean.getDynamic().getContent());
        } else {
            List<DyDetailBean.DynamicBean.TopicStructBean> topic_struct = dyDetailBean.getDynamic().getTopic_struct();
            setTVColor(dyDetailBean.getDynamic().getContent(), topic_struct, Color.parseColor("#33c4a7"), tvContent);
        }
        boolean isZan = dyDetailBean.getDynamic().isIs_hot();
        ivZan.setImageResource(isZan ? R.mipmap.t_ic_zan_focus_red : R.mipmap.t_ic_zan_white);
        // Counts the characters hidden on the last laid-out caption line; above 0 means the text
        // was cut, so the caption gets the screen height and the collapse label, otherwise it is
        // clamped to one ellipsized line with the expand label.
        int ellipsisCount = tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1);
        tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1);
        if (ellipsisCount > 0) {
            tvContent.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
            tvOpen.setText("收起");
        } else {
            tvOpen.setText("展开");
            tvContent.setMaxLines(1);
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
        }
        tvTime.setText(dyDetailBean.getDynamic().getCreate_time());
        // This later call decides the icon that stays shown, using the second white icon for an
        // unliked post.
        ivZan.setImageResource(dyDetailBean.getDynamic().isIs_hot() ? R.mipmap.t_ic_zan_focus_red : R.mipmap.t_ic_zan_white2);
        updateFollowType(dyDetailBean.getDynamic().getFollow_type());
        tvZanSum.setText(dyDetailBean.getDynamic().getHot() + "");
        // The comments value goes straight into the counter text, which a code 3 success later
        // parses as an integer.
        tvCommendSum.setText(dyDetailBean.getDynamic().getComments());
    }

    private void updateFollowType(int type) {
        // Maps states 0 to 3 to their icons; any other value leaves the current icon unchanged.
        if (type == 0) {
            ivIsFocus.setImageResource(R.mipmap.t_ic_focus_not);
        } else if (type == 1) {
            ivIsFocus.setImageResource(R.mipmap.t_ic_focus_one);
        } else if (type == 2) {
            ivIsFocus.setImageResource(R.mipmap.t_ic_focus_two);
        } else if (type == 3) {
            ivIsFocus.setImageResource(R.mipmap.t_ic_focus_back);
        }
    }

    /**
     * Colours only the first occurrence of each title: content "hi #a# and #a#" with title "#a#"
     * tints indexes 3 to 6. Titles not found are skipped, and an empty keyword list leaves the
     * TextView untouched.
     */
    public void setTVColor(String content, List<DyDetailBean.DynamicBean.TopicStructBean> keyWord, int color, TextView tv) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        //循环遍历出关键字key
        for (int j = 0; j < keyWord.size(); j++) {
            String title = keyWord.get(j).getTitle();
            //把符合条件的关键字颜色设置成指定颜色
            int startIndex = content.indexOf(title);
            int endIndex = startIndex + title.length();
            if (startIndex != -1) {
                style.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The text is set on every pass, so after the last pass the view shows all found
            // titles coloured.
            tv.setText(style);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            // Pauses only a video that is actually playing.
            if (videoPlayer.isInPlayingState()) {
                videoPlayer.onVideoPause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player instance GSYVideoManager holds, not only this screen's.
        GSYVideoManager.releaseAllVideos();
    }
}

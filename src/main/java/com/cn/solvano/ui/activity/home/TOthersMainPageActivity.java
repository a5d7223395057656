/*
 * Shows the profile page of the user whose id arrives in the "uid" extra. The header shows a
 * blurred avatar backdrop, counts, a follow button and a horizontal pet pager with dots, and below
 * it a two-column grid of that user's posts that loads further pages when pulled up. Every network
 * call goes through mDyPresenter with an integer flag, and response(flag, bean) routes each result
 * back to the matching update method. mUserInfo is filled by the profile result and read by the
 * follow, message and more handlers; mZanPos and mClickPetPos remember which item a like request
 * was for. Paging state (index, mRefreshFlag) is shared between the load-more listener, updateDy
 * and showError, and an EventBus subscription keeps post likes in step with other screens.
 */
package com.cn.solvano.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.home.TOtherDyRcvAdapter;
import com.cn.solvano.adapter.home.TOtherPetRcvAdapter;
import com.cn.solvano.bean.home.DyBean;
import com.cn.solvano.bean.me.MeUserInfo;
import com.cn.solvano.event.ZanEvent;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.iview.IOtherView;
import com.cn.solvano.presenter.OthersPresenter;
import com.cn.solvano.presenter.TMePresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.dialog.TPoliceDialogFragment;
import com.cn.solvano.ui.help.AppBarStateChangeListener;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.BitmapUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ScreenUtil;
import com.cn.solvano.util.ToastUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.immersive.ImmersiveManage;
import com.luck.picture.lib.immersive.LightStatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both IOtherView and IMeView, so one response/showError pair receives every result
 * from mDyPresenter, whichever request produced it.
 */
public class TOthersMainPageActivity extends BaseActivity<OthersPresenter>implements IOtherView, IMeView {
    @BindView(R.id.rl_back) RelativeLayout rlBack;
    @BindView(R.id.iv_more) ImageView ivMore;
    @BindView(R.id.btn_send_msg) Button btnSendMsg;
    @BindView(R.id.iv_bg) ImageView ivBg;
    @BindView(R.id.rl_up_root) RelativeLayout rlUpRoot;
    @BindView(R.id.iv_user_img) ImageView ivUserImg;
    @BindView(R.id.tv_nickname) TextView tvNickname;
    @BindView(R.id.cardView) CardView cardView;
    @BindView(R.id.tv_location) TextView tvLocation;
    @BindView(R.id.iv_user_img_middle) ImageView ivUserImgMiddle;
    @BindView(R.id.tv_age_sex) TextView tvAgeSex;
    @BindView(R.id.tv_focus_or_not) TextView tvFocusOrNot;
    @BindView(R.id.tv_fans_num) TextView tvFansNum;
    @BindView(R.id.tv_fans) TextView tvFans;
    @BindView(R.id.tv_focus_num) TextView tvFocusNum;
    @BindView(R.id.tv_desc) TextView tvDesc;
    @BindView(R.id.tv_dy_num) TextView tvDyNum;
    @BindView(R.id.rcv_dy) RecyclerView rcvDy;
    /**
     * Not bound by ButterKnife, because it lives inside the list header view inflated in
     * initDyRcv; the same applies to rcvPet, llPetDots and tvMyDy.
     */
    private LinearLayout llPetRoot;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.collapsingToolbarLayout) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.iv_user_img_small) ImageView ivUserImgSmall;
    @BindView(R.id.root) CoordinatorLayout root;
    @BindView(R.id.rl_focus) RelativeLayout rlFocus;
    @BindView(R.id.rl_toolbar) RelativeLayout rlToolbar;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ll_up_info) LinearLayout llUpInfo;
    @BindView(R.id.rl_dy) RelativeLayout rlDy;
    @BindView(R.id.srf_refresh) SmartRefreshLayout srfRefresh;
    @BindView(R.id.tv_fans_msg) TextView tvFansMsg;
    /**
     * Page number of the post list last requested: set to 1 in initView, raised by each load-more,
     * and lowered again when a load-more fails.
     */
    private int index ;
    /**
     * Index of the dot drawn as selected when updatePetUI builds the dots; it is never assigned,
     * so it stays 0 and the first dot starts selected.
     */
    private int curIndex ;
    private int mUid;
    private MeUserInfo mUserInfo;
    private TOtherPetRcvAdapter mPetRcvAdapter;
    private List<MeUserInfo.PetBean> mPetList;
    private RecyclerView rcvPet;
    private LinearLayout llPetDots;
    private TMePresenter mDyPresenter;
    List<DyBean.DataBean> mDyList;
    private TOtherDyRcvAdapter mAdapter;
    /**
     * Data position of the post whose like was last requested; response case 8 reads it to update
     * that post.
     */
    private int mZanPos;
    /**
     * Position of the pet whose like was last requested; response case 5 reads it to bump that
     * pet's count.
     */
    private int mClickPetPos;
    /**
     * 2 while a load-more request is in flight, otherwise 0; updateDy and showError use it to
     * decide whether the footer must be finished.
     */
    private int mRefreshFlag;
    private TextView tvMyDy;

    @Override
    protected OthersPresenter createPresenter() {
        // This presenter is only created here; the requests in this class all go through
        // mDyPresenter instead.
        return new OthersPresenter(TOthersMainPageActivity.this);
    }

    @Override
    protected int getLayoutId() {
        // Applies the immersive status bar colours as a side effect, before the base class
        // inflates the returned layout.
        ImmersiveManage.immersiveAboveAPI23(this,
                Color.parseColor("#f5f5f5"),
                Color.parseColor("#ffffff"),
                true);
        return R.layout.act_home_other_main_page;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // A missing extra gives 0, so the page then loads user 0.
        mUid = getIntent().getIntExtra("uid", 0);
        int id = SPUtils.getInt(this, "id", 0);
        // When the profile belongs to the logged-in user (same id stored under "id"), the more
        // menu and the follow button are hidden.
        if (mUid==id){
            ivMore.setVisibility(View.GONE);
            tvFocusOrNot.setVisibility(View.GONE);
        }
        //兼容状态栏
        CollapsingToolbarLayout.LayoutParams rlLayoutParams = (CollapsingToolbarLayout.LayoutParams) rlBack.getLayoutParams();
        // Pushes the back button below the status bar, since the page draws behind a transparent
        // status bar.
        rlLayoutParams.topMargin=ScreenUtil.getStatusHeight();
        rlBack.setLayoutParams(rlLayoutParams);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        LightStatusBarUtils.setLightStatusBar(this,false,false,true,true);

        // Must run before getUserDy and setListener, because it creates mAdapter, the header views
        // and the pet adapter that later code uses.
        initDyRcv();

        // Created before the first request; initData also calls through this field, so it must
        // exist by then.
        mDyPresenter = new TMePresenter(this);
        // The first page is 1; updateDy treats an empty result on page 1 as "no posts" rather than
        // "no more posts".
        index = 1;
        getUserDy();

        setListener();
        // Guarded so a second initView call does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded: the small toolbar avatar is hidden and the white more icon fits the
                // dark blurred backdrop.
                if (state == State.EXPANDED) {
                    //展开状态
                    ivUserImgSmall.setVisibility(View.GONE);
                    ivUserImgSmall.setImageAlpha(0);
                    ivMore.setImageResource(R.mipmap.t_ic_more_white);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    ivUserImgSmall.setVisibility(View.VISIBLE);
                    // Collapsed: the small avatar is shown at full alpha and the icon turns black
                    // against the toolbar.
                    ivUserImgSmall.setImageAlpha(255);
                    ivMore.setImageResource(R.mipmap.t_ic_more_black);
                } else {
                    //中间状态
                    ivMore.setImageResource(R.mipmap.t_ic_more_white);
                    // In between, the small avatar keeps its visibility but is drawn fully
                    // transparent, so it only appears once collapsing finishes.
                    ivUserImgSmall.setImageAlpha(0);
                }
            }
        });
    }
    @SuppressLint("WrongConstant")
    private void initDyRcv() {
        //动态相关
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        // Without gap handling the grid does not move items on its own; the scroll listener below
        // asks for a re-layout instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        //监听recyclerview滚动来控制瀑布流刷新
        rcvDy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputes which column each item belongs to whenever the scroll state changes,
                // so columns of uneven height are rebalanced.
                layoutManager.invalidateSpanAssignments();
            }
        });
        //初始化动态
        mDyList = new ArrayList<>();
        rcvDy.setLayoutManager(layoutManager);
        mAdapter = new TOtherDyRcvAdapter(mDyList);
        rcvDy.setAdapter(mAdapter);

        // Inflated against rcvDy with attach=false so it gets list layout params; as the adapter
        // header it takes adapter position 0, which is why post positions are shifted by one when
        // notifying.
        View headerView = LayoutInflater.from(this).inflate(R.layout.home_other_pet_layout, rcvDy, false);
        mAdapter.addHeaderView(headerView);
        //设置上拉加载样式
        srfRefresh.setEnableRefresh(false);
        srfRefresh.setRefreshFooter(new ClassicsFooter(this));

        llPetRoot = headerView.findViewById(R.id.ll_pet_root);

        tvMyDy = headerView.findViewById(R.id.tv_my_dy);
        rcvPet = headerView.findViewById(R.id.rcv_pet);
        llPetDots = headerView.findViewById(R.id.ll_pet_dots);
        // initHeadView and setHeadListener depend on the header children found just above, and
        // setHeadListener on the pet adapter built in initHeadView, so this order is required.
        initHeadView();

        setHeadListener();
    }

    private void setHeadListener() {
        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Next page is requested; flag 2 marks it as a load-more so updateDy, or showError
                // when it fails, finishes the footer.
                index ++;
                mRefreshFlag = 2;
                getUserDy();
            }
        });
        // View.setOnScrollChangeListener needs API 23, so on older devices the title and message
        // button never switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rcvDy.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int[] position = new int[2];
                    tvMyDy.getLocationOnScreen(position);
                    int statusHeight = ScreenUtil.getStatusHeight();
                    // Threshold is the status bar height plus 26dp; e.g. a 72px status bar on a 3x
                    // screen gives 72 + 78 = 150px.
                    int statusHeightMax = statusHeight + ScreenUtil.
                            dip2px(MyApplication.getContext(), 26);
                    // Once the header's "my posts" label has scrolled up to that threshold, the
                    // toolbar shows the post-list title and hides the message button; below it
                    // they swap back.
                    if (position[1] <= statusHeightMax) {
                        tvTitle.setText("TATA动态");
                        btnSendMsg.setVisibility(View.GONE);
                    } else {
                        tvTitle.setText("");
                        btnSendMsg.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        rcvPet.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // rcvPet is given a LinearLayoutManager in initHeadView, so this cast holds.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = manager.findFirstVisibleItemPosition();
                //判断滚动停止之后再设置小点
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    changeDotUI(firstItemPosition);
                }
            }
        });
        mPetRcvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_like) {
                    // When AppUtil.goLogin returns true the like is not sent.
                    if (AppUtil.goLogin(TOthersMainPageActivity.this, null)) {
                        return;
                    }
                    mClickPetPos =position;
                    MeUserInfo.PetBean petBean = mPetList.get(position);
                    String token = SPUtils.getStr(MyApplication.getContext(), "token","");
                    // Flag 5 routes the result to response case 5, which updates the pet at
                    // mClickPetPos.
                    mDyPresenter.meLikePet(5, petBean.getId(), token);
                }
            }
        });
        mPetRcvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AppUtil.goLogin(TOthersMainPageActivity.this, null)) {
                    return;
                }
                // position here is the pet's index in mPetList, since the pet adapter has no
                // header.
                MeUserInfo.PetBean petBean = mPetList.get(position);
                Intent intent = new Intent(TOthersMainPageActivity.this, TOtherPetInfoActivity.class);
                intent.putExtra("name", petBean.getName());
                intent.putExtra("avatar", petBean.getAvatar());
                intent.putExtra("sex", petBean.getSex());
                intent.putExtra("birth", petBean.getBirthday());
                intent.putExtra("vaccine", petBean.getVaccine_str());
                intent.putExtra("breed", petBean.getBreed_name());
                // Only display fields are passed along; the pet detail screen gets no id.
                intent.putExtra("cut", petBean.getSterilize_str());
                intent.putExtra("state", petBean.getStatus_str());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter reports data positions without the header, so this indexes mDyList
                // directly.
                DyBean.DataBean dataBean = mDyList.get(position);
                // Type 1 opens the image-and-text detail, type 2 the video detail, and any other
                // type does nothing.
                if (dataBean.getType()==1){
                    //图文动态
                    Intent intent = new Intent(MyApplication.getContext(),TDyDetailActivity.class);
                    intent.putExtra("dyId",dataBean.getId());
                    startActivity(intent);
                }else if (dataBean.getType()==2){
                    Intent intent = new Intent(MyApplication.getContext(),TDyVideoDetailActivity.class);
                    intent.putExtra("dyId",dataBean.getId());
                    // The cover value is what is sent as "videoUrl".
                    intent.putExtra("videoUrl",dataBean.getCover());
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id==R.id.tv_watch){
                    //点赞动态
                    if (AppUtil.goLogin(TOthersMainPageActivity.this, null)) {
                        return;
                    }
                    mZanPos =position;
                    DyBean.DataBean dataBean = mDyList.get(position);
                    String token = SPUtils.getStr(TOthersMainPageActivity.this, "token","");
                    // Flag 8 sends the request; response case 8 then flips the post's liked state
                    // locally.
                    mDyPresenter.dyZan(8, dataBean.getId(), token);
                }
            }
        });
        // Receives a topic string from the adapter and opens the topic list for it.
        mAdapter.setmListener(s -> {
            Intent intent = new Intent(TOthersMainPageActivity.this, TopicListActivity.class);
            intent.putExtra("topic",s);
            startActivity(intent);
        });
    }
    private void changeDotUI(int currentItem) {
        // Walks every dot and marks only the one at currentItem as selected; a position beyond the
        // dot count leaves all of them unselected.
        for (int i = 0; i < llPetDots.getChildCount(); i++) {
            ImageView child = (ImageView) llPetDots.getChildAt(i);
            if (i==currentItem) {
                child.setImageResource(R.mipmap.t_ic_dot_yes);
            } else {
                child.setImageResource(R.mipmap.t_ic_dot_not);
            }
        }
    }
    private void initHeadView() {
        mPetList = new ArrayList<>();
        rcvPet.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mPetRcvAdapter = new TOtherPetRcvAdapter(mPetList);
        rcvPet.setAdapter(mPetRcvAdapter);
        // Snaps the horizontal pet list so that one pet at a time settles in view, which is what
        // the dots reflect.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rcvPet);

        tvMyDy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] position = new int[2];
                tvMyDy.getLocationOnScreen(position);
                // The listener removes itself, so it runs only on the first layout pass.
                tvMyDy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void getUserDy() {
        String token = SPUtils.getStr(this, "token", "");
        // An empty stored token is sent as null instead of an empty string.
        if (TextUtils.isEmpty(token)) {
            token = null;
        }
        // Flag 2 routes the page to response case 2 and updateDy; index picks the page and mUid
        // the author.
        mDyPresenter.getMyDy(2, index, mUid, token);
    }

    @Override
    protected void initData() {
        String token = SPUtils.getStr(this, "token","");
        // Flag 1 routes the profile to updateUi, which fills mUserInfo; until it arrives the
        // follow, message and more buttons return early.
        mDyPresenter.getUserInfo(1, mUid, token);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        ToastUtil.toastShortMessage(msg);
        // When the fixed user-missing-or-disabled message comes back, the page closes after a
        // one-second delay.
        if ("用户不存在或被禁用".equals(msg)){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },1000);
        }
        // When AppUtil.finishFailedLoad returns true for the current flag, the page number goes
        // back so that the next load-more asks for the same page again; e.g. a failed request for
        // page 3 leaves index at 2.
        if (AppUtil.finishFailedLoad(srfRefresh, mRefreshFlag)) {
            mRefreshFlag = 0;
            index--;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void response(int flag, BaseBean bean) {
        switch (flag) {
            case 1://用户信息
                // bean.getData() arrives untyped, so it is written back to JSON and parsed into
                // the concrete bean; case 2 does the same for DyBean.
                Gson gson = new Gson();
                String json = gson.toJson(bean.getData());
                MeUserInfo meUserInfo = gson.fromJson(json, MeUserInfo.class);
                updateUi(meUserInfo);
                break;
            case 2://动态
                Gson dyGson = new Gson();
                String dyJson = dyGson.toJson(bean.getData());
                DyBean dyBean = dyGson.fromJson(dyJson, DyBean.class);
                updateDy(dyBean);
                break;
            case 3:
                if (bean.getCode() ==200){
                    ToastUtil.toastShortMessage("关注成功");
                    // Cases 3, 4, 6 and 7 set follow_type to the state the request leads to and
                    // redraw the button: 0 goes to 1, 1 to 0, 2 to 3, and 3 to 2.
                    mUserInfo.getUser().setFollow_type(1);
                    updateFocusUi();
                }
                break;
            case 4:
                if (bean.getCode() ==200){
                    ToastUtil.toastShortMessage("取消关注成功");
                    mUserInfo.getUser().setFollow_type(0);
                    updateFocusUi();
                }
                break;
            case 5:
                if (bean.getCode()==200){
                    ToastUtil.toastShortMessage("点赞成功");
                }
                // Marks the pet at mClickPetPos as liked and adds one to its count, then redraws
                // the whole pet list.
                MeUserInfo.PetBean petBean = mPetList.get(mClickPetPos);
                petBean.setIs_hot(true);
                petBean.setLoved(petBean.getLoved()+1);
                mPetRcvAdapter.notifyDataSetChanged();
                break;
            case 6:
                if (bean.getCode() ==200){
                    ToastUtil.toastShortMessage("取消关注成功");
                    mUserInfo.getUser().setFollow_type(3);
                    updateFocusUi();
                }
                break;
            case 7:
                if (bean.getCode()==200){
                    ToastUtil.toastShortMessage("关注成功");
                    mUserInfo.getUser().setFollow_type(2);
                    updateFocusUi();
                }
                break;
            case 8:
                //动态点赞
                DyBean.DataBean dataBean = mDyList.get(mZanPos);
                // Toggles from the state held locally: e.g. liked with hot 5 becomes not liked
                // with hot 4, and the toast reports that the like was removed.
                boolean isZan = dataBean.isIs_hot();
                int hot = dataBean.getHot();
                String msg = isZan?"取消点赞成功":"点赞成功";
                ToastUtil.toastShortMessage(msg);
                dataBean.setIs_hot(!isZan);
                dataBean.setHot(isZan?hot-1:hot+1);
                // Adds one to the data position to skip the header at adapter position 0.
                mAdapter.notifyItemChanged(mZanPos+1);
                break;
        }
    }

    private void updateDy(DyBean dyBean) {
        List<DyBean.DataBean> data = dyBean.getData();
        // An empty page 1 means the user has no posts and an empty view is shown; an empty later
        // page ends loading with no more data.
        if (data.size()==0){
            if (index==1){
                //当前为空页
                View emptyView3 = AppUtil.getEmptyView3(MyApplication.getContext(), rcvDy,
                        R.mipmap.t_common_no_fans,"暂无动态~");
                mAdapter.setEmptyView(emptyView3);
                // Keeps the pet header visible together with the empty view.
                mAdapter.setHeaderAndEmpty(true);
                mAdapter.notifyDataSetChanged();
            }else{
                srfRefresh.finishLoadMoreWithNoMoreData();
            }
        }else{
            if (mRefreshFlag==2){
                //上拉加载
                srfRefresh.finishLoadMore();
            }
            mDyList.addAll(data);
            // The appended items are signalled at their adapter positions, after the header.
            mAdapter.notifyItemRangeInserted(mDyList.size() - data.size() + mAdapter.getHeaderLayoutCount(), data.size());
        }
        // Reset for every page result, so a later failure is not taken for a load-more.
        mRefreshFlag = 0;
    }

    @SuppressLint("SetTextI18n")
    private void updateUi(MeUserInfo meUserInfo) {
        mUserInfo = meUserInfo;
        ViewGroup.LayoutParams layoutParams = rlUpRoot.getLayoutParams();
        // Adds the status bar height to the backdrop height so the content under the transparent
        // status bar keeps its original height.
        layoutParams.height+=ScreenUtil.getStatusHeight();
        rlUpRoot.setLayoutParams(layoutParams);
        //设置兼容
        RelativeLayout.LayoutParams cardLayoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        // Places the card below the status bar plus a 44dp toolbar.
        cardLayoutParams.topMargin = ScreenUtil.getStatusHeight()+ScreenUtil.dip2px(this,44);
        cardView.setLayoutParams(cardLayoutParams);

        Toolbar.LayoutParams rlLayoutParams = (Toolbar.LayoutParams) rlToolbar.getLayoutParams();
        rlLayoutParams.topMargin = ScreenUtil.getStatusHeight();
        rlToolbar.setLayoutParams(rlLayoutParams);
        String name = meUserInfo.getUser().getNickname();
        tvNickname.setText(name);


        //模糊化背景
        Glide.with(this).asBitmap().load(meUserInfo.getUser().getAvatar()).into(new SimpleTarget<Bitmap>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Bitmap newBitmap = BitmapUtil.rsBlur(TOthersMainPageActivity.this, resource, 20);
                ivUserImg.setImageBitmap(newBitmap);
            }
        });
        Glide.with(this).load(meUserInfo.getUser().getAvatar()).apply(GlideRequestOptionHelper.getOptCircle()).into(ivUserImgMiddle);
        Glide.with(this).load(meUserInfo.getUser().getAvatar()).apply(GlideRequestOptionHelper.getOptCircle()).into(ivUserImgSmall);

        // The location line is only set when a province is present; the city is appended after a
        // dot.
        if (!TextUtils.isEmpty(meUserInfo.getUser().getProvince_str())){
            tvLocation.setText(meUserInfo.getUser().getProvince_str()+"."+meUserInfo.getUser().getCity_str());
        }
        tvAgeSex.setText(""+meUserInfo.getUser().getAge());
        // Sex 0, 1 and 2 pick the grey, blue and red badge; other values keep the layout's
        // background.
        if (meUserInfo.getUser().getSex()==0){
            //未知
            tvAgeSex.setBackgroundResource(R.drawable.shape_circle_gray22);
        }else if (meUserInfo.getUser().getSex()==1){
            //男
            tvAgeSex.setBackgroundResource(R.drawable.shape_circle_blue22);
        }else if (meUserInfo.getUser().getSex()==2){
            //女
            tvAgeSex.setBackgroundResource(R.drawable.shape_circle_red22);
        }
        tvFansNum.setText(""+meUserInfo.getUser().getFans());
        tvFocusNum.setText(""+meUserInfo.getUser().getFollow());
        tvDyNum.setText(""+meUserInfo.getUser().getDynamic_str());
        if (TextUtils.isEmpty(meUserInfo.getUser().getSignature())){
            tvDesc.setText("TA还没有想好怎么介绍自己");
        }else{
            tvDesc.setText(meUserInfo.getUser().getSignature());
        }
        // Both helpers read mUserInfo, so they must run after it is assigned at the top of this
        // method.
        updateFocusUi();
        updatePetUI();
    }

    private void updateFocusUi() {
        String focusStr = "";
        // Any follow_type other than 0 to 3 leaves the button's background and colour unchanged
        // and clears its text.
        switch (mUserInfo.getUser().getFollow_type()){
            case 0://未关注
                tvFocusOrNot.setBackgroundResource(R.drawable.shape_circle_yellow2);
                tvFocusOrNot.setTextColor(Color.WHITE);
                focusStr = "+关注";
                break;
            case 1://已关注
                tvFocusOrNot.setBackgroundResource(R.drawable.shape_tv_radius13_gray);
                tvFocusOrNot.setTextColor(Color.parseColor("#666666"));
                focusStr = "已关注";
                break;
            case 2://互相关注
                tvFocusOrNot.setBackgroundResource(R.drawable.shape_tv_radius13_gray);
                tvFocusOrNot.setTextColor(Color.parseColor("#666666"));
                focusStr = "互相关注";
                break;
            case 3://回关
                tvFocusOrNot.setBackgroundResource(R.drawable.shape_tv_radius13_gray);
                tvFocusOrNot.setTextColor(Color.parseColor("#666666"));
                focusStr = "回关";
                break;
        }
        tvFocusOrNot.setText(focusStr);
    }

    private void updatePetUI() {
        // With no pets the whole pet block in the header is hidden and no dots are built.
        if (mUserInfo.getPet()==null
                ||mUserInfo.getPet().size()==0){
            llPetRoot.setVisibility(View.GONE);
            return;
        }
        // Appends to the existing list, so each call adds the pets again.
        mPetList.addAll(mUserInfo.getPet());
        mPetRcvAdapter.notifyDataSetChanged();
        // A single pet gets no dots, since there is nothing to page through.
        if (mPetList.size()<=1){
            llPetDots.setVisibility(View.GONE);
        }else{
            llPetDots.setVisibility(View.VISIBLE);
            for (int i = 0; i < mPetList.size(); i++) {
                ImageView dotImg = new ImageView(MyApplication.getContext());
                if (curIndex ==i){
                    dotImg.setImageResource(R.mipmap.t_ic_dot_yes);
                }else{
                    dotImg.setImageResource(R.mipmap.t_ic_dot_not);
                }
                llPetDots.addView(dotImg);
                // addView has given the dot LinearLayout params, so the cast holds and the margin
                // spaces the dots 2dp apart.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dotImg.getLayoutParams();
                layoutParams.rightMargin = ScreenUtil.dip2px(this, 2);
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.rl_back, R.id.iv_more, R.id.btn_send_msg, R.id.tv_focus_or_not})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_more:
                //更多
                // Nothing to act on until the profile has arrived.
                if (AppUtil.goLogin(this, null) || mUserInfo == null) {
                    return;
                }
                showMoreDialog();
                break;
            case R.id.btn_send_msg:
                //发送消息

                if (AppUtil.goLogin(this, "发送消息") || mUserInfo == null) {
                    return;
                }
                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                String targetId = mUid + "";
                String title = mUserInfo.getUser().getNickname();
                // If the chat library has no cached info for this user, the profile's nickname and
                // avatar are put into its cache and a provider is set, so the conversation screen
                // can show them.
                if (RongUserInfoManager.getInstance().getUserInfo(targetId) == null) {
                    UserInfo userInfo = new UserInfo(targetId, title, Uri.parse(mUserInfo.getUser().getAvatar()));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                        @Override
                        public UserInfo getUserInfo(String s) {
                            // Only this profile's user is answered from it; anyone else from the cache.
                            return targetId.equals(s) ? new UserInfo(targetId, title, Uri.parse(mUserInfo.getUser().getAvatar()))
                                    : RongUserInfoManager.getInstance().getUserInfo(s);
                        }
                    }, true);
                }
                // Starts a private chat keyed by the user id as a string, titled with the
                // nickname.
                RongIM.getInstance().startConversation(this
                        , conversationType
                        , targetId
                        , title
                        , null);
                break;
            case R.id.tv_focus_or_not:
                if (AppUtil.goLogin(this, "进行操作") || mUserInfo == null) {
                    return;
                }
                int follow_type = mUserInfo.getUser().getFollow_type();
                String token = SPUtils.getStr(this, "token","");
                // Each follow_type maps to its own flag so response knows which state to move to:
                // 0 follows (3), 1 unfollows (4), 2 unfollows (6), 3 follows back (7).
                if (follow_type==0) {
                    mDyPresenter.followOther(3, mUid, token);
                }else if (follow_type==1) {
                    mDyPresenter.cancelFollowOther(4, mUid, token);
                }else if (follow_type==2) {
                    mDyPresenter.cancelFollowOther(6, mUid, token);
                }else if (follow_type==3) {
                    mDyPresenter.followOther(7, mUid, token);
                }
                break;
        }
    }

    private void showMoreDialog() {
        // Passes the user id and nickname to the dialog; mUserInfo has already been checked for
        // null by the caller.
        TPoliceDialogFragment fragment = TPoliceDialogFragment.newInstance(mUid,mUserInfo.getUser().getNickname());
        fragment.show(getSupportFragmentManager(),"police");
        fragment.setCancelable(true);
    }

    @SuppressLint("WrongConstant")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateZan(ZanEvent zanEvent) {
        // Only events with flag 1 are handled; each post with the matching id takes the new liked
        // state and has its count moved by one.
        if (1 == zanEvent.getFlag()) {
            int dyId = zanEvent.getDyId();
            boolean newZan = zanEvent.isHot();
            for (int i = 0; i < mDyList.size(); i++) {
                DyBean.DataBean dataBean = mDyList.get(i);
                if (dataBean.getId() == dyId) {
                    int hot = dataBean.getHot();
                    dataBean.setIs_hot(newZan);
                    if (newZan) {
                        hot++;
                    } else {
                        hot--;
                    }
                    dataBean.setHot(hot);
                    // Again one past the data index, for the header.
                    mAdapter.notifyItemChanged(i + 1);
                }
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so the closed page no longer receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

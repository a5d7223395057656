/*
 * Shows the signed-in user's profile page: a collapsing header with avatar, counts, location and
 * sex, then a list whose header view holds a pet carousel, order-status shortcuts and an ad
 * banner, above a two-column grid of the user's posts. initView builds the views and listeners and
 * registers with EventBus, and initData asks the presenter for data. Each presenter call carries a
 * flag (1 user info, 2 posts, 3 pet like, 4 post like, 5 order counts), and response uses that
 * flag to pick how the reply is parsed and shown. index, mRefreshFlag, mUpdateCode and the click
 * positions are shared between the request handlers and response, so each must be set before its
 * matching call. EventBus events for logout, new posts, like changes, login and profile updates
 * reset or reload parts of the page.
 */
package com.cn.solvano.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.home.TOtherDyRcvAdapter;
import com.cn.solvano.adapter.me.MePetRcvAdapter;
import com.cn.solvano.bean.home.DyBean;
import com.cn.solvano.bean.me.MeOrderNum;
import com.cn.solvano.bean.me.MeUserInfo2;
import com.cn.solvano.event.LoginEvent;
import com.cn.solvano.event.ZanEvent;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.TMePresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.home.TDyDetailActivity;
import com.cn.solvano.ui.activity.home.TDyVideoDetailActivity;
import com.cn.solvano.ui.activity.home.TopicListActivity;
import com.cn.solvano.ui.activity.login.LoginActivity;
import com.cn.solvano.ui.activity.me.TMeEditPetInfoActivity;
import com.cn.solvano.ui.activity.me.TMeFansActivity;
import com.cn.solvano.ui.activity.me.TMeFocusActivity;
import com.cn.solvano.ui.activity.me.TMePersonalInfoActivity;
import com.cn.solvano.ui.activity.me.TMePetListActivity;
import com.cn.solvano.ui.activity.me.TMeSetActivity;
import com.cn.solvano.ui.activity.store.OrderApplyAfterSaleListActivity;
import com.cn.solvano.ui.activity.store.OrderManagerActivity;
import com.cn.solvano.ui.activity.store.OrderWaitCommentsActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseFragment;
import com.cn.solvano.ui.help.AppBarStateChangeListener;
import com.cn.solvano.ui.help.FindBannerHelper;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.BannerClickUtil;
import com.cn.solvano.util.BitmapUtil;
import com.cn.solvano.util.LogUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ScreenUtil;
import com.cn.solvano.util.ToastUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.immersive.LightStatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeLazyFragment extends BaseFragment<TMePresenter> implements IMeView {
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(R.id.iv_user_img_small)
    ImageView ivUserImgSmall;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_user_img_middle)
    ImageView ivUserImgMiddle;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_fans_msg)
    TextView tvFansMsg;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.tv_dy_num)
    TextView tvDyNum;
    @BindView(R.id.root)
    CoordinatorLayout cooRoot;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_fans)
    RelativeLayout rlFans;
    @BindView(R.id.rl_focus)
    RelativeLayout rlFocus;
    @BindView(R.id.rl_dy)
    RelativeLayout rlDy;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rcv_dy)
    RecyclerView rcvDy;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.rl_up_root)
    RelativeLayout rlUpRoot;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.cardView)
    CardView cardView;
    /**
     * Page number for the post list; 1 means the first page, and response treats index 1 as
     * "replace the list" rather than "append".
     */
    private int index = 1;
    /**
     * Backing list of TOtherDyRcvAdapter; adapter position is this list's index plus one because
     * of the header view added in initView.
     */
    private List<DyBean.DataBean> mDyList;
    private TOtherDyRcvAdapter mAdapter;

    /**
     * Which pull action is waiting for a reply: 1 for pull-to-refresh, 2 for load-more, 0 before
     * either has run; used to end the matching SmartRefreshLayout animation.
     */
    private int mRefreshFlag;
    private TextView tvMyDy;
    private TextView tvSeeAllPet;
    private RecyclerView rcvPet;
    MePetRcvAdapter mPetAdapter;
    private LinearLayout llPetDots;
    /**
     * Pet carousel data: pet DataBean entries plus a String "string" placeholder, which the item
     * click handler treats as the add-pet entry (flag 1).
     */
    List<Object> mPetList;
    private TextView tvAllOrder;
    private RelativeLayout rlWaitPay, rlWaitDeliver, rlDone, rlWaitComments, rlAfterSale;
    private TextView tvNum1, tvNum2, tvNum4, tvNum5;
    private ConvenientBanner cbAds;
    private CardView cvAds;


    public static MeLazyFragment newInstance() {
        return new MeLazyFragment();
    }


    /**
     * Builds the presenter that BaseFragment keeps in mPresenter; it is given this fragment as its
     * IMeView so replies come back through response and showError.
     */
    @Override
    protected TMePresenter createPresenter() {
        return new TMePresenter(this);
    }

    /**
     * Sets up the status bar, the post grid with its header view, refresh header and footer,
     * header-view listeners and the EventBus registration; the header fields must be looked up
     * before initHeadView and setHeadListener, which use them.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), toolbar);
        LightStatusBarUtils.setLightStatusBar(getActivity(), false, false, true, true);
        setListener();
        // 设置布局管理器
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, span assignments are cleared on every scroll-state change so the
        // two columns are laid out again rather than leaving holes after items change height.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rcvDy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
        // 关闭Item增加、移除动画
        rcvDy.setItemAnimator(null);
        mDyList = new ArrayList<>();
        rcvDy.setLayoutManager(layoutManager);
        mAdapter = new TOtherDyRcvAdapter(mDyList);
        rcvDy.setAdapter(mAdapter);
        // setHeaderAndEmpty(true) below keeps the header view visible when the empty view is
        // shown, so the pet and order sections stay on screen with no posts.
        rcvDy.setNestedScrollingEnabled(true);
        //设置空布局
        mAdapter.setHeaderAndEmpty(true);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.me_dy_head_layout, rcvDy, false);
        mAdapter.addHeaderView(inflate);
        srfRefresh.setRefreshHeader(new ClassicsHeader(mContext));
        srfRefresh.setRefreshFooter(new ClassicsFooter(mContext));

        //获取头布局控件
        tvMyDy = inflate.findViewById(R.id.tv_my_dy);
        // These views live inside the inflated header, not the fragment layout, so ButterKnife
        // cannot bind them and they are found by hand.
        tvSeeAllPet = inflate.findViewById(R.id.tv_see_all_pet);
        rcvPet = inflate.findViewById(R.id.rcv_pet);
        llPetDots = inflate.findViewById(R.id.ll_pet_dots);
        tvAllOrder = inflate.findViewById(R.id.tv_all_order);
        cbAds = inflate.findViewById(R.id.cb_ads);
        cvAds = inflate.findViewById(R.id.cv_ads);
        rlWaitPay = inflate.findViewById(R.id.rl_wait_pay);
        rlWaitDeliver = inflate.findViewById(R.id.rl_wait_deliver);
        rlDone = inflate.findViewById(R.id.rl_done);
        rlWaitComments = inflate.findViewById(R.id.rl_wait_comment);
        rlAfterSale = inflate.findViewById(R.id.rl_after_sale);

        tvNum1 = inflate.findViewById(R.id.tv_num1);
        tvNum2 = inflate.findViewById(R.id.tv_num2);
        tvNum4 = inflate.findViewById(R.id.tv_num4);
        tvNum5 = inflate.findViewById(R.id.tv_num5);

        //初始化数据
        initHeadView();
        //监听器
        setHeadListener();
        // Registration is guarded because EventBus throws if the same subscriber registers twice;
        // onDestroyView unregisters it.
        setOrderListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Wires the order shortcuts in the header; each one stops early when AppUtil.goLogin returns
     * true. The four OrderManagerActivity entries differ only in their curPos extra: 0 for all
     * orders, 1 for the pay entry, 2 for the deliver entry, 3 for the done entry.
     */
    private void setOrderListener() {
        //查看全部订单
        tvAllOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.goLogin(getContext(), "进行操作")) return;
                Intent intent = new Intent(getContext(), OrderManagerActivity.class);
                intent.putExtra("curPos", 0);
                startActivity(intent);
            }
        });
        rlWaitPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.goLogin(getContext(), "进行操作")) return;
                Intent intent = new Intent(getContext(), OrderManagerActivity.class);
                intent.putExtra("curPos", 1);
                startActivity(intent);
            }
        });
        rlDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.goLogin(getContext(), "进行操作")) return;
                Intent intent = new Intent(getContext(), OrderManagerActivity.class);
                intent.putExtra("curPos", 3);
                startActivity(intent);
            }
        });
        rlWaitDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.goLogin(getContext(), "进行操作")) return;
                Intent intent = new Intent(getContext(), OrderManagerActivity.class);
                intent.putExtra("curPos", 2);
                startActivity(intent);
            }
        });

        rlWaitComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.goLogin(getContext(), "进行操作")) return;
                Intent intent = new Intent(getContext(), OrderWaitCommentsActivity.class);
                startActivity(intent);
            }
        });

        rlAfterSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.goLogin(getContext(), "进行操作")) return;
                Intent intent = new Intent(getContext(), OrderApplyAfterSaleListActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Fills the pet carousel with only the placeholder entry until user info arrives; updatePetUI
     * replaces it later.
     */
    private void initHeadView() {
        mPetList = new ArrayList<>();
        mPetList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rcvPet.setLayoutManager(linearLayoutManager);
        mPetAdapter = new MePetRcvAdapter();
        mPetList.add("string");
        mPetAdapter.setNewData(mPetList);
        rcvPet.setAdapter(mPetAdapter);

        ViewTreeObserver viewTreeObserver = tvMyDy.getViewTreeObserver();
        // The listener removes itself on its first call, so it runs once after the header is first
        // laid out.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] intArray = new int[2];
                tvMyDy.getLocationOnScreen(intArray);
                tvMyDy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }


    /**
     * Wires header clicks, the post-grid title behaviour, pet carousel paging dots,
     * pull-to-refresh and load-more, post clicks, likes and topic links.
     */
    private void setHeadListener() {
        tvSeeAllPet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.goLogin(getContext(), "进行操作")) return;

                startActivity(new Intent(mContext, TMePetListActivity.class));
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.setOnScrollChangeListener exists only from API 23, so older devices never
            // switch the toolbar title.
            rcvDy.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int[] intArray = new int[2];
                    tvMyDy.getLocationOnScreen(intArray);
                    // Threshold is the status bar height plus 26dp; once the top of the header's
                    // tvMyDy reaches that line on screen, the toolbar title shows the section
                    // name, otherwise it is cleared.
                    int i = ScreenUtil.getStatusHeight() + ScreenUtil.dip2px(MyApplication.getContext(), 26);
                    if (intArray[1] <= i) {
                        tvTitle.setText("我的动态");
                    } else {
                        tvTitle.setText("");
                    }
                }
            });
        }
        // 设置宠物视图滑动监听
        rcvPet.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Dots are refreshed only when scrolling stops, from the first fully or partly visible
            // pet.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int i = manager.findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    changeDotUI(i);
                }
            }
        });

        mPetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AppUtil.goLogin(getContext(), "进行操作")) return;
                Intent intent = new Intent(getContext(), TMeEditPetInfoActivity.class);
                // A String entry is the placeholder, so the editor opens in create mode (flag 1);
                // a pet entry opens in edit mode with its id (flag 2).
                if (mPetList.get(position) instanceof String) {
                    intent.putExtra("flag", 1);
                } else {
                    intent.putExtra("petId", ((MeUserInfo2.PetBean.DataBean) mPetList.get(position)).getId());
                    intent.putExtra("flag", 2);
                }
                startActivity(intent);
            }
        });

        mPetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (i == R.id.rl_like) {
                    if (AppUtil.goLogin(getContext(), "进行操作")) return;
                    // Stored so response case 3 knows which pet to mark as liked when the reply
                    // comes back.
                    mClickPetPos = position;
                    MeUserInfo2.PetBean.DataBean pet = (MeUserInfo2.PetBean.DataBean) mPetList.get(position);
                    String userToken = SPUtils.getStr(mContext, "token", "");
                    mPresenter.meLikePet(3, pet.getId(), userToken);
                }
            }
        });

        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without a login the spinner must still be closed, or the header would stay in
                // its refreshing state.
                if (AppUtil.goLogin(getContext(), "进行操作")) {
                    srfRefresh.finishRefresh();
                    return;
                }
                int userId = SPUtils.getInt(mContext, "id", 0);
                String userToken = SPUtils.getStr(mContext, "token", "");
                // Refresh resets paging to page 1 and reloads both user info (flag 1) and posts
                // (flag 2).
                index = 1;
                mRefreshFlag = 1;
                mPresenter.getUserInfo(1, userToken);
                mPresenter.getMyDy(2, index, userId, userToken);
            }
        });

        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (AppUtil.goLogin(getContext(), "进行操作")) {
                    srfRefresh.finishLoadMore();
                    return;
                }
                // index is bumped before the request, so response appends the next page; e.g.
                // after pages 1 and 2 the next pull asks for page 3.
                index++;
                mRefreshFlag = 2;
                int userId = SPUtils.getInt(mContext, "id", 0);
                String userToken = SPUtils.getStr(mContext, "token", "");
                mPresenter.getMyDy(2, index, userId, userToken);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AppUtil.goLogin(getContext(), "进行操作")) return;
                DyBean.DataBean dataBean = mDyList.get(position);
                // Type 1 posts open the picture detail screen; type 2 opens the video screen with
                // getCover passed as videoUrl. Other types do nothing.
                if (dataBean.getType() == 1) {
                    Intent intent = new Intent(getContext(), TDyDetailActivity.class);
                    intent.putExtra("dyId", dataBean.getId());
                    startActivity(intent);
                } else if (dataBean.getType() == 2) {
                    //视频
                    Intent intent = new Intent(getContext(), TDyVideoDetailActivity.class);
                    intent.putExtra("dyId", dataBean.getId());
                    intent.putExtra("videoUrl", dataBean.getCover());
                    startActivity(intent);

                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.tv_watch) {
                    if (AppUtil.goLogin(mContext, null)) return;
                    // Saved for response case 4, which flips the like on this post and redraws row
                    // mZanPos + 1.
                    mZanPos = position;
                    DyBean.DataBean dataBean = mDyList.get(position);
                    String userToken = SPUtils.getStr(mContext, "token", "");
                    mPresenter.dyZan(4, dataBean.getId(), userToken);
                }
            }
        });

        //话题跳转
        mAdapter.setmListener(s -> {
            Intent intent1 = new Intent(getContext(), TopicListActivity.class);
            intent1.putExtra("topic", s);
            startActivity(intent1);
        });

    }

    /**
     * Highlights the dot for the page holding item i, with two pets per page: first visible item 0
     * or 1 lights dot 0, item 3 lights dot 1.
     */
    private void changeDotUI(int i) {
        for (int j = 0; j < llPetDots.getChildCount(); j++) {
            ImageView dot = (ImageView) llPetDots.getChildAt(j);
            if (j == i / 2) {
                dot.setImageResource(R.mipmap.t_ic_dot_yes);
            } else {
                dot.setImageResource(R.mipmap.t_ic_dot_not);
            }
        }
    }


    /**
     * Switches the small toolbar avatar and the settings icon as the app bar collapses: collapsed
     * shows the small avatar and the dark icon, expanded or in between hides the avatar through
     * alpha 0 and uses the light icon.
     */
    private void setListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                if (state == State.EXPANDED) {
                    //展开状态
                    ivUserImgSmall.setVisibility(View.GONE);
                    ivUserImgSmall.setImageAlpha(0);
                    ivSet.setImageResource(R.mipmap.t_ic_set);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    ivUserImgSmall.setVisibility(View.VISIBLE);
                    ivUserImgSmall.setImageAlpha(255);
                    ivSet.setImageResource(R.mipmap.t_ic_set_black);
                } else {
                    //中间状态
                    ivSet.setImageResource(R.mipmap.t_ic_set);
                    ivUserImgSmall.setImageAlpha(0);
                }
            }
        });
    }


    /**
     * Loads the page from SharedPreferences state: a logged-in user gets user info, page 1 of
     * posts and order counts; otherwise a toast and the login screen follow after 500 ms via
     * BaseFragment's mHandler.
     */
    @Override
    protected void initData() {
        boolean isLogin = SPUtils.getBoolean(mContext, "islogin", false);
        int userId = SPUtils.getInt(mContext, "id", 0);
        String userToken = SPUtils.getStr(mContext, "token", "");
        if (isLogin) {
            // Reset here too because EventBus handlers call initData to reload, and response would
            // otherwise append to an old page.
            index = 1;
            mPresenter.getUserInfo(1, userToken);
            mPresenter.getMyDy(2, index, userId, userToken);
            //获取消息数量
            mPresenter.getOrderNoticeNum(5, userToken);

        } else {

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.toastShortMessage("您还未登录，请先登录~");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }, 500);
        }
    }


    /**
     * Refreshes only the order badges each time the fragment becomes visible, and only when a
     * token is stored.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        String userToken = SPUtils.getStr(mContext, "token", "");
        if (!TextUtils.isEmpty(userToken)) {
            //获取消息数量
            mPresenter.getOrderNoticeNum(5, userToken);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_me;
    }


    /**
     * Shows every error as a toast; the session-expired message opens the login screen and returns
     * before any refresh or load-more animation is ended.
     */
    @Override
    public void showError(String error) {
        super.showError(error);
        ToastUtil.toastShortMessage(error);
        if ("登录信息失效，请重新登录".equals(error)) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        // Ends whichever pull action started the request; with mRefreshFlag 0 neither is touched.
        if (mRefreshFlag == 1) {
            srfRefresh.finishRefresh();
        } else if (mRefreshFlag == 2) {
            srfRefresh.finishLoadMore();
        }

    }

    /**
     * Adapter-independent index into mDyList of the post whose like was last tapped.
     */
    private int mZanPos;
    /**
     * Index into mPetList of the pet whose like was last tapped.
     */
    private int mClickPetPos;
    /**
     * Blurred avatar bitmap made by BitmapUtil.rsBlur with radius 20 and shown as the header
     * background.
     */
    private Bitmap result;

    /**
     * Dispatches presenter replies by the flag of the request; cases 1, 2 and 5 round-trip getData
     * through Gson to turn the untyped payload into MeUserInfo2, DyBean or MeOrderNum.
     */
    @Override
    public void response(int flag, BaseBean baseBean) {
        switch (flag) {
            case 1:
                Object data = baseBean.getData();
                String json = new Gson().toJson(data);
                MeUserInfo2 meUserInfo = new Gson().fromJson(json, MeUserInfo2.class);
                //更新UI
                updateUi(meUserInfo);
                // Runs after updateUi so mUpdateCode still holds the value that both methods check
                // before it is cleared.
                updatePetUI(meUserInfo);
                // An update code applies to the one reload it triggered, not to later replies.
                mUpdateCode = 0;
                break;
            case 2:
                Object dyData = baseBean.getData();
                String dyJson = new Gson().toJson(dyData);
                DyBean dyBean = new Gson().fromJson(dyJson, DyBean.class);
                //更新UI
                updateDy(dyBean);
                break;

            case 3:
                if (baseBean.getCode() == 200) {
                    ToastUtil.toastShortMessage("点赞成功");
                }
                // Marks the pet liked and adds one to its count locally instead of reloading, e.g.
                // loved 4 becomes 5.
                MeUserInfo2.PetBean.DataBean dataBean = (MeUserInfo2.PetBean.DataBean) mPetList.get(mClickPetPos);
                dataBean.setIs_hot(true);
                int loved = dataBean.getLoved();
                dataBean.setLoved(loved + 1);
                mPetAdapter.notifyDataSetChanged();
                break;
            case 4:
                LogUtil.d("mlist=" + mZanPos);
                DyBean.DataBean zanDy = mDyList.get(mZanPos);
                // Toggles the like from its current state: is_hot true with hot 10 becomes false
                // with 9, false with 10 becomes true with 11.
                boolean currentZan = zanDy.isIs_hot();
                int zanNum = zanDy.getHot();
                String msg = currentZan ? "取消点赞成功" : "点赞成功";
                ToastUtil.toastShortMessage(msg);
                zanDy.setIs_hot(!currentZan);
                zanDy.setHot(currentZan ? zanNum - 1 : zanNum + 1);
                // Plus one skips the header view at adapter position 0.
                mAdapter.notifyItemChanged(mZanPos + 1);
                break;
            case 5:
                Object orderNumData = baseBean.getData();
                String orderNumJson = new Gson().toJson(orderNumData);
                MeOrderNum meOrderNum = new Gson().fromJson(orderNumJson, MeOrderNum.class);
                updateOrderNum(meOrderNum);
                break;
            default:
                break;

        }
    }

    /**
     * Each badge is hidden at zero and shown with its count otherwise; a null reply leaves the
     * badges as they are.
     */
    private void updateOrderNum(MeOrderNum meOrderNum) {
        if (meOrderNum == null) {
            return;
        }
        tvNum1.setVisibility(meOrderNum.getUn_pay() == 0 ? View.GONE : View.VISIBLE);
        tvNum1.setText("" + meOrderNum.getUn_pay());
        tvNum2.setVisibility(meOrderNum.getUn_receive() == 0 ? View.GONE : View.VISIBLE);
        tvNum2.setText("" + meOrderNum.getUn_receive());
        tvNum4.setVisibility(meOrderNum.getUn_evaluate() == 0 ? View.GONE : View.VISIBLE);
        tvNum4.setText("" + meOrderNum.getUn_evaluate());
        tvNum5.setVisibility(meOrderNum.getAfter_sale() == 0 ? View.GONE : View.VISIBLE);
        tvNum5.setText("" + meOrderNum.getAfter_sale());
    }

    /**
     * Applies one page of posts: page 1 clears the list first; an empty page 1 shows the empty
     * view, an empty later page marks no more data, and a non-empty page appends and re-enables
     * load-more, which loginOut turns off.
     */
    private void updateDy(DyBean dyBean) {
        if (mRefreshFlag == 1) {
            srfRefresh.finishRefresh();
        }
        if (index == 1) {
            mDyList.clear();
        }
        if (dyBean.getData().size() == 0) {
            //没有数据
            if (index == 1) {
                // An empty page 1 reached by load-more still has its footer animation ended here.
                if (mRefreshFlag == 2) {
                    srfRefresh.finishLoadMore();
                }
                View emptyView = AppUtil.getEmptyView1(MyApplication.getContext(), rcvDy, "暂无动态~");
                mAdapter.setEmptyView(emptyView);
                mAdapter.notifyDataSetChanged();
            } else {
                //最后一页
                srfRefresh.finishLoadMoreWithNoMoreData();
            }

        } else {
            srfRefresh.setEnableLoadMore(true);
            if (mRefreshFlag == 2) {
                srfRefresh.finishLoadMore();
            }
            mDyList.addAll(dyBean.getData());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Profile update mode: -1 until the first user-info reply, 0 afterwards, or a code set by
     * updateUserInfo2 that changes how the next reply is shown.
     */
    private int mUpdateCode = -1;

    /**
     * Fills the collapsing header from the user-info reply and ends a pending pull-to-refresh.
     */
    private void updateUi(MeUserInfo2 meUserInfo) {
        if (mRefreshFlag == 1) {
            srfRefresh.finishRefresh();
        }

        // setLayoutParams adds the status bar height to measured heights, so it must run only
        // once; a second call would grow the header again.
        if (mUpdateCode == -1) {
            setLayoutParams();
            mUpdateCode = 0;
        }
        // Codes 300, 400 and 500 leave the header untouched; the pull animation is still ended
        // above.
        if (mUpdateCode == 300 || mUpdateCode == 400 || mUpdateCode == 500) {
            return;
        }
        //用户昵称
        String nickname = meUserInfo.getUser().getNickname();
        // The avatar URL is loaded three times: once as a bitmap to blur for the background, and
        // twice as circles for the middle and small avatars.
        tvNickname.setText(nickname);

        //加载用户头像
        Glide.with(mContext).asBitmap()
                .load(meUserInfo.getUser().getAvatar()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                result = BitmapUtil.rsBlur(mContext, bitmap, 20);
                ivUserImg.setImageBitmap(result);
            }
        });

        Glide.with(mContext).load(meUserInfo.getUser().getAvatar()).apply(GlideRequestOptionHelper.getOptCircle()).into(ivUserImgMiddle);
        Glide.with(mContext).load(meUserInfo.getUser().getAvatar()).apply(GlideRequestOptionHelper.getOptCircle()).into(ivUserImgSmall);

        //2.描述
        tvDesc.setText(meUserInfo.getUser().getSignature());
        //3.粉丝数量 tvFansNum
        tvFansNum.setText("" + meUserInfo.getUser().getFans());
        //4.关注数量
        tvFocusNum.setText("" + meUserInfo.getUser().getFollow());
        //5.动态数量tvDyNum
        tvDyNum.setText("" + meUserInfo.getUser().getDynamic_str());
        //6.区域
        MeUserInfo2.UserBean user = meUserInfo.getUser();
        // Location is shown only when a province exists, as province.city or province.city.area;
        // with no province the old text stays.
        if (!TextUtils.isEmpty(user.getProvince_str())) {
            if (!TextUtils.isEmpty(user.getArea_str())) {
                tvLocation.setText(meUserInfo.getUser().getProvince_str() + "." + meUserInfo.getUser().getCity_str() + "." + user.getArea_str());
            } else {
                tvLocation.setText(meUserInfo.getUser().getProvince_str() + "." + meUserInfo.getUser().getCity_str());
            }
        }
        //7。性别
        int sex = meUserInfo.getUser().getSex();
        // The sex badge shows the age as text, and its background colour comes from sex: 0 gray, 1
        // blue, 2 red, any other value keeps the old background.
        tvSex.setText("" + meUserInfo.getUser().getAge());
        if (sex == 0) {
            tvSex.setBackgroundResource(R.drawable.shape_circle_gray22);
        } else if (sex == 1) {
            tvSex.setBackgroundResource(R.drawable.shape_circle_blue22);
        } else if (sex == 2) {
            tvSex.setBackgroundResource(R.drawable.shape_circle_red22);
        }
        //8.如果是更新，则通知融云
        if (mUpdateCode == 200) {
            // With update code 200 the new nickname and avatar are pushed into RongIM's user-info
            // cache, keyed by the user id as a string.
            UserInfo userInfo = new UserInfo(meUserInfo.getUser().getId() + "", meUserInfo.getUser().getNickname(), Uri.parse(meUserInfo.getUser().getAvatar()));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }

    }

    /**
     * Makes room for the transparent status bar: the middle avatar is placed status bar height
     * plus 44dp from the top, the toolbar margin is removed, and the user-info block and card grow
     * by the status bar height.
     */
    private void setLayoutParams() {
        //更改头像的距离顶部的位置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivUserImgMiddle.getLayoutParams();
        layoutParams.topMargin = ScreenUtil.getStatusHeight() + ScreenUtil.dip2px(mContext, 44);
        ivUserImgMiddle.setLayoutParams(layoutParams);

        //更改标题栏的距离顶部的位置
        Toolbar.LayoutParams toolbarParams = (Toolbar.LayoutParams) rlToolbar.getLayoutParams();
        toolbarParams.topMargin = 0;
        rlToolbar.setLayoutParams(toolbarParams);
        //更改用户信息的高度
        ViewGroup.LayoutParams upRootParams = rlUpRoot.getLayoutParams();
        // getHeight is the current measured height, e.g. 300 px with a 60 px status bar gives 360
        // px.
        float height = rlUpRoot.getHeight();
        upRootParams.height = (int) (ScreenUtil.getStatusHeight() + height);
        rlUpRoot.setLayoutParams(upRootParams);

        //更改cardView的高度
        ViewGroup.LayoutParams cardParams = cardView.getLayoutParams();
        float cardHeight = cardView.getHeight();
        cardParams.height = (int) (ScreenUtil.getStatusHeight() + cardHeight);
        cardView.setLayoutParams(cardParams);

    }

    /**
     * Rebuilds the pet carousel, its paging dots and the ad banner from the user-info reply;
     * update code 200 skips all of this.
     */
    private void updatePetUI(MeUserInfo2 meUserInfo) {
        if (mUpdateCode == 200) {
            return;
        }
        //设置宠物视图数据
        if (mPetList.size() >= 2) {
            // A list with real pets is reset to the placeholder and the old dots are removed, so
            // dots are not added twice below.
            mPetList.clear();
            mPetList.add("string");
            llPetDots.removeAllViews();
        }

        if (meUserInfo.getPet().getData().size() > 0) {
            mPetList.clear();
            mPetList.addAll(meUserInfo.getPet().getData());
            // With fewer than five pets the placeholder is appended so the add-pet entry stays
            // available, e.g. 3 pets give 4 entries.
            if (mPetList.size() < 5) {
                mPetList.add("string");
            }
        }
        // An empty pet list from the server leaves mPetList as it was, normally the single
        // placeholder.
        mPetAdapter.setList(mPetList);
        mPetAdapter.notifyDataSetChanged();

        //设置小圆点
        if (mPetList.size() <= 2) {
            llPetDots.setVisibility(View.GONE);
        } else {
            llPetDots.setVisibility(View.VISIBLE);
            int num = mPetList.size() % 2 == 0 ? mPetList.size() / 2 : mPetList.size() / 2 + 1;
            for (int j = 0; j < num; j++) {
                ImageView imageView = new ImageView(MyApplication.getContext());
                if (j == 0) {
                    imageView.setImageResource(R.mipmap.t_ic_dot_yes);
                } else {
                    imageView.setImageResource(R.mipmap.t_ic_dot_not);
                }
                llPetDots.addView(imageView);
                // Layout params exist only after addView, which is why the margin is set
                // afterwards.
                LinearLayout.LayoutParams imgViewLp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                imgViewLp.rightMargin = ScreenUtil.dip2px(mContext, 2);
            }
        }

        //设置轮播图数据
        if (meUserInfo.getRound() != null && meUserInfo.getRound().size() > 0) {
            cvAds.setVisibility(View.VISIBLE);
            // bannerImgList is built in roundList order, so a banner position indexes both lists.
            roundList = meUserInfo.getRound();
            bannerImgList = new ArrayList<>();
            bannerImgList.clear();
            for (int i = 0; i < roundList.size(); i++) {
                bannerImgList.add(roundList.get(i).getImg());
            }
            setBannerPlay();
        } else {
            cvAds.setVisibility(View.GONE);
        }

    }

    private ArrayList<String> bannerImgList;
    private List<MeUserInfo2.RoundBean> roundList;


    /**
     * A single image turns looping off; otherwise the banner loops. Pages turn every 2000 ms, and
     * a click on page n opens roundList entry n through BannerClickUtil with its jump type and
     * params.
     */
    private void setBannerPlay() {
        if (bannerImgList.size() == 1) {
            cbAds.setCanLoop(false);
        } else {
            cbAds.setCanLoop(true);
        }
        cbAds.setPages(new CBViewHolderCreator<FindBannerHelper>() {
            @Override
            public FindBannerHelper createHolder() {
                return new FindBannerHelper();
            }

        }, bannerImgList).startTurning(2000)
                .setPageIndicator(new int[]{R.drawable.shape_circle_gray, R.drawable.shape_circle_yellow})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (AppUtil.goLogin(getContext(), null)) return;
                        if (roundList == null) return;
                        if (roundList.size() > 0) {
                            String jumpType = roundList.get(position).getJump_type();
                            String link = roundList.get(position).getJump_params();
                            BannerClickUtil.goActivity(getContext(), jumpType, link);

                        }
                    }
                });
    }

    /**
     * Handles the "login_out" string event on the main thread by resetting the header, pets, order
     * badges and post list to their logged-out defaults and turning off load-more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(String loginOut) {
        if ("login_out".equals(loginOut)) {
            //更新UI
            tvNickname.setText("用户名");
            tvDesc.setText("赶快设置签名，让宠友更快了解你");
            tvFocusNum.setText("0");
            tvFansNum.setText("0");
            tvDyNum.setText("0");

            tvLocation.setText("");
            tvSex.setText("");
            tvSex.setBackground(null);

            //加载用户头像
            ivUserImg.setImageResource(R.mipmap.t_bg_me);

            // The pet list goes back to the placeholder only, so the add-pet entry remains.
            ivUserImgMiddle.setImageResource(R.mipmap.bg_error_33);
            ivUserImgSmall.setImageResource(R.mipmap.bg_error_33);
            //设置宠物视图数据
            mPetList.clear();
            mPetList.add("string");
            mPetAdapter.notifyDataSetChanged();
            llPetDots.removeAllViews();

            tvNum1.setText("0");
            tvNum1.setVisibility(View.GONE);
            tvNum2.setText("0");
            tvNum2.setVisibility(View.GONE);
            tvNum4.setText("0");
            tvNum4.setVisibility(View.GONE);
            tvNum5.setText("0");
            tvNum5.setVisibility(View.GONE);

            mDyList.clear();
            View emptyView = AppUtil.getEmptyView1(MyApplication.getContext(), rcvDy, "暂无动态~");
            mAdapter.setEmptyView(emptyView);
            mAdapter.notifyDataSetChanged();
            srfRefresh.setEnableLoadMore(false);
        }
    }


    /**
     * On the "dy_publish_success" string event, reloads page 1 of posts and clears the
     * no-more-data state so load-more works again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDy(String tag) {
        if ("dy_publish_success".equals(tag)) {
            index = 1;
            int userId = SPUtils.getInt(mContext, "id", 0);
            String userToken = SPUtils.getStr(mContext, "token", "");
            mPresenter.getMyDy(2, index, userId, userToken);
            srfRefresh.resetNoMoreData();
        }
    }

    /**
     * Applies a like change made elsewhere (flag 1) to every post with the same id, adding or
     * removing one from its count and redrawing row i + 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateZan(ZanEvent zanEvent) {
        if (1 == zanEvent.getFlag()) {
            int dyId = zanEvent.getDyId();
            boolean hot = zanEvent.isHot();
            for (int i = 0; i < mDyList.size(); i++) {
                DyBean.DataBean dataBean = mDyList.get(i);
                if (dataBean.getId() == dyId) {
                    int hotNum = dataBean.getHot();
                    dataBean.setIs_hot(hot);
                    dataBean.setHot(hot ? hotNum + 1 : hotNum - 1);
                    mAdapter.notifyItemChanged(i + 1);
                }
            }
        }
    }

    /**
     * On a LoginEvent, resets the pets to the placeholder and reloads the whole page for the new
     * session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(LoginEvent loginEvent) {
        if (loginEvent != null) {
            if (mPetList != null) {
                mPetList.clear();
            }
            mPetList.clear();
            mPetList.add("string");
            mPetAdapter.notifyDataSetChanged();
            initData();
            srfRefresh.resetNoMoreData();
        }
    }

    /**
     * Any Integer posted on EventBus reaches this handler; it sets mUpdateCode before the reload
     * so response sees it, and response clears it after the user-info reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo2(Integer updateCode) {
        //200时不刷新宠物列表并同步融云缓存，300/400/500时不刷新用户信息
        mUpdateCode = updateCode;
        initData();
        srfRefresh.resetNoMoreData();
    }

    /**
     * Paired with the registration in initView, so events stop reaching a fragment whose views are
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Handles the ButterKnife-bound header clicks; all but rl_dy stop when AppUtil.goLogin returns
     * true, and rl_dy collapses the app bar with animation to bring the post list up.
     */
    @OnClick({R.id.iv_user_img_middle, R.id.iv_set, R.id.rl_dy, R.id.rl_fans, R.id.rl_focus, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
            case R.id.iv_user_img_middle:

                if (AppUtil.goLogin(getContext(), null)) return;
                startActivity(new Intent(getContext(), TMePersonalInfoActivity.class));
                break;
            case R.id.iv_set:
                if (AppUtil.goLogin(getContext(), null)) return;
                startActivity(new Intent(getContext(), TMeSetActivity.class));
                break;
            case R.id.rl_dy:
                appBarLayout.setExpanded(false, true);
                break;

            case R.id.rl_fans:
                if (AppUtil.goLogin(getContext(), null)) return;
                startActivity(new Intent(getContext(), TMeFansActivity.class));
                break;
            case R.id.rl_focus:
                if (AppUtil.goLogin(getContext(), null)) return;
                startActivity(new Intent(getContext(), TMeFocusActivity.class));
                break;
            default:
                break;

        }
    }
}

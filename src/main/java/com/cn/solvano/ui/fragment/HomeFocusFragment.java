/*
 * Shows the follow feed: a horizontal row of users that each have a follow control, above a
 * vertical list of dynamics with hot-topic and round blocks mixed into the first page. initView
 * builds the lists, adapters, listeners and EventBus registration, and initData asks HomePresenter
 * for page 1 of both. Replies come back through focusUser and response, which leads to updateUi.
 * Follow and like taps go through UserPresenter and come back in showSuc or showError.
 * refreshFlag, dyIndex and isClick are shared between the refresh gestures and these callbacks;
 * like, login and logout events update rows or reload.
 */
package com.cn.solvano.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.solvano.R;
import com.cn.solvano.adapter.home.THomeFocusDyRcvAdapter;
import com.cn.solvano.adapter.home.THomeFocusUpRcvAdapter;
import com.cn.solvano.bean.home.FocusDynamicBean;
import com.cn.solvano.bean.home.FocusUser;
import com.cn.solvano.event.LoginEvent;
import com.cn.solvano.event.ZanEvent;
import com.cn.solvano.iview.IHomeView;
import com.cn.solvano.iview.IUserView;
import com.cn.solvano.presenter.HomePresenter;
import com.cn.solvano.presenter.UserPresenter;
import com.cn.solvano.ui.activity.home.TDyDetailActivity;
import com.cn.solvano.ui.activity.home.TDyVideoDetailActivity;
import com.cn.solvano.ui.activity.home.TOthersMainPageActivity;
import com.cn.solvano.ui.activity.home.TopicListActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseFragment;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.LogUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.cn.solvano.util.XLinearLayoutManager;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：首页关注fragment
 */
public class HomeFocusFragment extends BaseFragment<HomePresenter> implements IHomeView, IUserView {
    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.rcv_up)
    RecyclerView rcvUp;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.rcv_down)
    RecyclerView rcvDown;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;
    @BindView(R.id.srf_refresh_horizontal)
    SmartRefreshHorizontal smartRefreshHorizontal;
    @BindView(R.id.nsv)
    NestedScrollView nsv;


    private boolean isUIVisiable;
    private boolean isViewCreate;
    /**
     * Built with this fragment as its view, so follow and like results come back to showSuc and
     * showError here.
     */
    private UserPresenter mUserPresenter;
    /**
     * 关注列表
     */
    private List<FocusUser> mFocusUserList;
    /**
     * 关注关注人的动态
     */
    private List<Object> mDyList;
    THomeFocusUpRcvAdapter mUpAdapter;
    THomeFocusDyRcvAdapter mDyAdapter;
    private Handler mHandler;
    /**
     * Page of users; initData resets it to 1 and nothing here advances it.
     */
    private int index = 1;
    /**
     * Page of dynamics; page 1 replaces the list in updateUi, and later pages append to it.
     */
    private int dyIndex = 1;
    /**
     * 1--刷新   2--加载更多
     */
    private int refreshFlag;
    /**
     * 状态--0,未点击   1---已经点击过
     */
    private int isClick;
    /**
     * The dynamic of the last like request; its row is found again when the reply arrives.
     */
    private FocusDynamicBean.DynamicBean mZanDy;

    public static HomeFocusFragment newInstance() {
        Bundle args = new Bundle();
        HomeFocusFragment fragment = new HomeFocusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_focus;
    }

    /**
     * Bound to this fragment as IHomeView, so getFocusPerson replies arrive in focusUser and
     * getFocusDy replies arrive in response.
     */
    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void initView() {
        // Handler on the calling thread's looper; used only to delay removing a followed user from
        // the row.
        mHandler = new Handler(Looper.myLooper());
        mFocusUserList = new ArrayList<>();
        rcvUp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mUpAdapter = new THomeFocusUpRcvAdapter(mFocusUserList);
        rcvUp.setAdapter(mUpAdapter);
        // The cast expects the default animator. With change animations off, notifyItemChanged
        // rebinds the row in place without a cross-fade.
        DefaultItemAnimator up_animator = (DefaultItemAnimator) rcvUp.getItemAnimator();
        up_animator.setSupportsChangeAnimations(false);
        // Both pull actions are disabled on the horizontal wrapper, so the user row never
        // refreshes or pages by gesture.
        smartRefreshHorizontal.setEnableRefresh(false);
        smartRefreshHorizontal.setEnableLoadMore(false);


        srfRefresh.setRefreshHeader(new ClassicsHeader(mContext));
        srfRefresh.setRefreshFooter(new ClassicsFooter(mContext));


        mDyList = new ArrayList<>();
        rcvDown.setLayoutManager(new XLinearLayoutManager(mContext));
        mDyAdapter = new THomeFocusDyRcvAdapter();
        mDyAdapter.setNewData(mDyList);
        rcvDown.setAdapter(mDyAdapter);
        rcvDown.setNestedScrollingEnabled(true);
        DefaultItemAnimator down_animator = (DefaultItemAnimator) rcvDown.getItemAnimator();
        // Same as for the user row, so like-count changes redraw the row without a cross-fade.
        down_animator.setSupportsChangeAnimations(false);
        mUserPresenter = new UserPresenter(this);


        // Registration comes after the adapters exist, because events handled here touch mDyList
        // and mDyAdapter; onDestroyView unregisters.
        setListener();
        EventBus.getDefault().register(this);
    }

    private void setListener() {

        mUpAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_focus:
                    // When AppUtil.goLogin returns true, the tap ends without sending a request.
                    if (AppUtil.goLogin(HomeFocusFragment.this.getContext(), null))
                        return;
                    // Blocks a second follow until the first answers; showSuc case 1 or showError
                    // sets isClick back to 0.
                    if (isClick == 0) {
                        isClick = 1;
                        String token = SPUtils.getStr(mContext, "token", "");
                        // Flag 1 is the case showSuc treats as a follow, and position is what
                        // updateUpUI uses to find the user.
                        mUserPresenter.followOther(1, mFocusUserList.get(position).getId(), token, position);
                    } else {
                        ToastUtil.toastShortMessage("你已经点击过了~");
                    }
                    break;
                case R.id.iv_img:
                    int userId = mFocusUserList.get(position).getId();
                    Intent intent = new Intent(mContext, TOthersMainPageActivity.class);
                    intent.putExtra("uid", userId);
                    startActivity(intent);
                    break;
            }
        });

        mDyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_zan:
                    if (AppUtil.goLogin(HomeFocusFragment.this.getContext(), null))
                        return;
                    String token = SPUtils.getStr(mContext, "token", "");
                    // The cast expects the tapped row to be a dynamic. mZanDy keeps that object so
                    // updateDyUI can toggle it when the reply comes.
                    mZanDy = (FocusDynamicBean.DynamicBean) mDyList.get(position);
                    int itemId = mZanDy.getId();
                    // Flag 2 is the case showSuc treats as a like.
                    mUserPresenter.dyZan(2, itemId, token, position);
                    break;
                case R.id.iv_img:
                    int uId = ((FocusDynamicBean.DynamicBean) mDyList.get(position)).getUser().getId();
                    Intent intent2 = new Intent(mContext, TOthersMainPageActivity.class);
                    intent2.putExtra("uid", uId);
                    startActivity(intent2);
                    break;
            }
        });
        // Dynamics of type 1 open the text detail and type 2 the video detail, with the cover
        // passed as "videoUrl"; other types do nothing, and hot-topic rows need login first.
        mDyAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object itemObj = mDyList.get(position);
            if (itemObj instanceof FocusDynamicBean.DynamicBean) {
                FocusDynamicBean.DynamicBean bean = (FocusDynamicBean.DynamicBean) itemObj;
                if (bean.getType() == 1) {
                    Intent intent = new Intent(HomeFocusFragment.this.getContext(), TDyDetailActivity.class);
                    intent.putExtra("dyId", bean.getId());
                    startActivity(intent);
                } else if (bean.getType() == 2) {
                    Intent intent = new Intent(HomeFocusFragment.this.getContext(), TDyVideoDetailActivity.class);
                    intent.putExtra("dyId", bean.getId());
                    intent.putExtra("videoUrl", bean.getCover());
                    startActivity(intent);
                }
            } else if (itemObj instanceof FocusDynamicBean.HotTopicBean) {
                if (AppUtil.goLogin(HomeFocusFragment.this.getContext(), null))
                    return;
                Intent intent = new Intent(HomeFocusFragment.this.getContext(), TopicListActivity.class);
                intent.putExtra("topic", ((FocusDynamicBean.HotTopicBean) itemObj).getTitle());
                startActivity(intent);
            }
        });
        /**
         * 刷新事件
         */
        srfRefresh.setOnRefreshListener(refreshlayout -> {
            // Flag 1 tells focusUser and updateUi to finish the pull-to-refresh; initData reloads
            // page 1 of both lists.
            refreshFlag = 1;
            initData();
        });
        /**
         * 加载更多
         */
        srfRefresh.setOnLoadMoreListener(refreshlayout -> {
            refreshFlag = 2;
            // The page number is advanced before the request; showError steps it back when the load
            // fails.
            dyIndex++;
            // Unlike initData, an empty token is passed on as is here.
            String token = SPUtils.getStr(mContext, "token", "");
            mPresenter.getFocusDy(2, dyIndex, token);
        });
        mDyAdapter.setmListener(topicTitle -> {
            //热门话题
            Intent intent = new Intent(HomeFocusFragment.this.getContext(), TopicListActivity.class);
            intent.putExtra("topic", topicTitle);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // Resetting dyIndex to 1 is what makes updateUi clear the list and insert the extra blocks
        // again.
        index = 1;
        dyIndex = 1;
        String token = SPUtils.getStr(mContext, "token", "");
        // An empty stored token is sent as null.
        if (TextUtils.isEmpty(token)) {
            token = null;
        }
        // The two requests are independent. Since updateUi sets refreshFlag to 0, focusUser
        // finishes the refresh only if its reply arrives first.
        mPresenter.getFocusPerson(1, index, token);
        mPresenter.getFocusDy(2, dyIndex, token);
    }

    @Override
    public void showError(String e) {
        super.showError(e);
        ToastUtil.toastShortMessage(e);
        // Lets the follow button be tapped again after any error, including errors unrelated to
        // following.
        if (isClick == 1) {
            isClick = 0;
        }
        // Example: if loading page 3 fails, dyIndex goes back to 2, so the next load-more asks for
        // page 3 again.
        if (AppUtil.finishFailedLoad(srfRefresh, refreshFlag)) {
            dyIndex--;
        }
        // Cleared on every error, so a later error does not undo the same page twice.
        refreshFlag = 0;
    }

    /**
     * 关注动态返回的数据
     */
    private FocusDynamicBean mDyBean;

    @Override
    public void response(int flag, BaseBean bean) {
        // The flag is ignored here; every reply is read as dynamics data and drawn by updateUi.
        mDyBean = (FocusDynamicBean) bean.getData();
        updateUi();
    }

    /**
     * 关注人返回的数据
     *
     * @param flag
     * @param focusUsers
     */
    @Override
    public void focusUser(int flag, List<FocusUser> focusUsers) {
        if (refreshFlag == 1) {
            srfRefresh.finishRefresh();
        }
        // An empty reply only hides the row and its divider; the previous mFocusUserList entries
        // stay in place.
        if (focusUsers.size() == 0) {
            llUp.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        } else {
            llUp.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            // The whole row is replaced, not appended to.
            mFocusUserList.clear();
            mFocusUserList.addAll(focusUsers);
            mUpAdapter.notifyDataSetChanged();
        }

    }


    private void updateUi() {
        // oldSize is taken before appending so the inserted range starts at the first new row.
        int oldSize = mDyList.size();
        List<FocusDynamicBean.DynamicBean> listBean = mDyBean.getDynamic();

        if (refreshFlag == 1) {
            srfRefresh.finishRefresh();
        } else if (refreshFlag == 2) {
            srfRefresh.finishLoadMore();
            // A page with fewer than 10 items counts as the last one; for example, 7 items turns
            // off further load-more.
            if (listBean.size() < 10) {
                srfRefresh.finishLoadMoreWithNoMoreData();
            } else {
                srfRefresh.finishLoadMore();
            }
        }
        // The pending refresh or load-more is done, so a later failure has none to undo.
        refreshFlag = 0;
        // Page 1 drops the old rows, and oldSize 0 leads to a full notifyDataSetChanged below.
        if (dyIndex == 1) {
            mDyList.clear();
            oldSize = 0;
        }
        mDyList.addAll(listBean);
        if (dyIndex == 1) {
            //只有第一页时 才判断热门话题  骑行页面    插入列表
            //热门话题
            if (mDyBean.getHotTopic() != null && mDyBean.getHotTopic().size() > 0 && mDyBean.getHotTopic().get(0) != null) {
                // The whole hot-topic collection goes in as one row at index 4, and only if at
                // least 5 rows exist. Example: 10 dynamics yield the hot topic at 4 and 11 rows.
                if (mDyList.size() >= 5) {
                    mDyList.add(4, mDyBean.getHotTopic());
                }
            }
            //骑行页面
            if (mDyBean.getRound() != null && mDyBean.getRound().size() > 0) {
                // The count here includes the hot-topic row. Example: 9 dynamics plus the hot
                // topic make 10 rows, so the round block goes in at index 9.
                if (mDyList.size() >= 10) {
                    mDyList.add(9, mDyBean.getRound());
                }
            }
        }
        // Also true when a later page arrives while the list is empty.
        if (oldSize == 0) {
            mDyAdapter.notifyDataSetChanged();
        } else {
            // Every row the page added is reported.
            mDyAdapter.notifyItemRangeInserted(oldSize, listBean.size());
        }
    }

    /**
     * 关注用户或动态点赞成功
     *
     * @param flag
     * @param position
     */
    @Override
    public void showSuc(int flag, int position) {
        // Flag 1 is a completed follow and flag 2 a completed like, matching the flags passed to
        // UserPresenter.
        switch (flag) {
            case 1:
                // The toast shows only when the tap set isClick. updateUpUI runs either way.
                if (isClick == 1) {
                    ToastUtil.toastShortMessage("关注用户成功");
                    isClick = 0;
                }
                //处理关注用户数据
                updateUpUI(position);
                break;
            case 2:
                //处理动态赞
                updateDyUI();
                break;
        }

    }

    /**
     * Flips the liked state of mZanDy locally and moves the count by one; for example, a liked
     * dynamic with hot 12 becomes unliked with 11.
     */
    private void updateDyUI() {
        FocusDynamicBean.DynamicBean dynamicBean = mZanDy;
        if (dynamicBean.isIs_hot()) {
            dynamicBean.setIs_hot(false);
            int hot_count = dynamicBean.getHot();
            dynamicBean.setHot(hot_count - 1);
        } else {
            dynamicBean.setIs_hot(true);
            int hot_count = dynamicBean.getHot();
            dynamicBean.setHot(hot_count + 1);
        }
        // The row is found again, since a refresh meanwhile may have moved the dynamic or replaced
        // it with a new one.
        int i = mDyList.indexOf(dynamicBean);
        if (i != -1) {
            mDyAdapter.notifyItemChanged(i);
        }

    }

    /**
     * Marks the user as followed (state 1) and redraws the row. After 1000 ms it removes the user
     * and hides the row and divider once no users remain.
     */
    private void updateUpUI(final int position) {
        final FocusUser user = mFocusUserList.get(position);
        user.setState(1);
        mUpAdapter.notifyItemChanged(position);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user is looked up again, since an earlier removal or a reload may have moved
                // them or taken them off.
                int at = mFocusUserList.indexOf(user);
                if (at != -1) {
                    mUpAdapter.remove(at);
                }
                if (mUpAdapter.getItemCount() == 0) {
                    llUp.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                }
            }
        }, 1000);

    }



    /**
     * 处理动态点赞
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateZan(ZanEvent event) {
        // Only flag-1 events apply. The state is set from the event rather than toggled; for
        // example, hot true on a count of 5 gives 6, on every row whose id matches.
        if (1 == event.getFlag()) {
            int id = event.getDyId();
            boolean hot = event.isHot();
            LogUtil.d("hot=====>点赞=" + hot);
            for (int i = 0; i < mDyList.size(); i++) {
                if (mDyList.get(i) instanceof FocusDynamicBean.DynamicBean) {
                    FocusDynamicBean.DynamicBean bean = (FocusDynamicBean.DynamicBean) mDyList.get(i);
                    if (bean.getId() == id) {
                        int hot_num = bean.getHot();
                        bean.setIs_hot(hot);
                        if (hot) {
                            hot_num = hot_num + 1;
                        } else {
                            hot_num = hot_num - 1;
                        }
                        bean.setHot(hot_num);
                        mDyAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(LoginEvent loginEvent) {
        // Any non-null login event reloads page 1 of both lists, so content follows the new token.
        if (loginEvent != null) {
            //更新状态--直接去请求接口
            initData();
        }
    }

    /**
     * 退出登录的事件
     *
     * @param type
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(String type) {
        // Logout arrives as a plain String event; only "login_out" reloads.
        if ("login_out".equals(type)) {
            //刷新数据
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so events stop once the view is gone.
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
    }


}

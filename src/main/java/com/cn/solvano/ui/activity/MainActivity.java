package com.cn.solvano.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.cn.solvano.R;
import com.cn.solvano.bean.main.PetCategoryBean;
import com.cn.solvano.bean.main.PetChooseBean;
import com.cn.solvano.event.AMapLatLngEvent;
import com.cn.solvano.event.LoginEvent;
import com.cn.solvano.event.MenuShowEvent;
import com.cn.solvano.iview.IMainView;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.CommonPresenter;
import com.cn.solvano.presenter.MainPresenter;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.customer_view.BottomBarTab;
import com.cn.solvano.ui.customer_view.HomeSlideMenuFragment;
import com.cn.solvano.ui.fragment.BaseMainFragment;
import com.cn.solvano.ui.fragment.HomeFragment;
import com.cn.solvano.ui.fragment.MeFragment;
import com.cn.solvano.ui.fragment.MsgFragment;
import com.cn.solvano.ui.fragment.ShoppingFragment;
import com.cn.solvano.util.LogUtil;
import com.cn.solvano.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main shell opened by the splash: four bottom tabs (home, shop, messages, me) over one
 * container, each tab a BaseMainFragment that is shown or hidden, so back on any tab goes to that
 * fragment's press-again-to-exit. It also holds the nearby filter groups for the slide menu, the
 * unread counts of the messages tab, and reports each new location fix to the server.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements IMainView, IMeView,
        HomeSlideMenuFragment.IChooseCallback {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;

    /**
     * Indexes into mFragments, mTitles and mTabs, which must keep this same order.
     */
    private static final int HOME = 0;
    private static final int SHOP = 1;
    private static final int MSG = 2;
    private static final int ME = 3;

    /**
     * Flags of the CommonPresenter requests, answered in response().
     */
    private static final int FLAG_MSG_NOTICE = 1;
    private static final int FLAG_LOCATION = 2;

    /**
     * Titles in the order of the index constants above.
     */
    private final String[] mTitles = {"首页", "商城", "消息", "我的"};
    /**
     * Filled by initFragments in the order of the index constants.
     */
    private final BaseMainFragment[] mFragments = new BaseMainFragment[4];
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    /**
     * On restore this is recomputed from whichever fragment is shown; it is not saved.
     */
    private int mCurTab = HOME;

    private CommonPresenter mCommonPresenter;

    /**
     * Filter groups of api/filters/walk and the breed list of the chosen kind. The slide menu gets
     * these same instances and changes their states in place.
     */
    private final ArrayList<PetChooseBean> mChooseList = new ArrayList<>();
    private final ArrayList<PetCategoryBean> mCateList = new ArrayList<>();
    private HomeSlideMenuFragment mMenuFragment;
    /**
     * Set when the menu was asked for before the filter groups arrived; they open it then.
     */
    private boolean mShowMenuOnLoad;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    protected void initView() {
        // A second presenter for requests outside MainPresenter. It is detached by hand in
        // onDestroy.
        mCommonPresenter = new CommonPresenter(this);
        // Fragments come before the bar because a restore may change mCurTab, and the bar marks
        // that tab selected.
        initFragments();
        initBottomBar();
        // The check avoids EventBus's exception when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Adds the four tabs, all but the current one hidden. After a restore the manager already
     * holds them, and the one left shown is the current tab.
     */
    private void initFragments() {
        // HomeFragment stands for all four: if it survived a restore, the others are taken to have
        // survived too.
        HomeFragment homeFragment = findFragment(HomeFragment.class);
        if (homeFragment == null) {
            mFragments[HOME] = HomeFragment.newInstance();
            mFragments[SHOP] = ShoppingFragment.newInstance();
            mFragments[MSG] = MsgFragment.newInstance();
            mFragments[ME] = MeFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < mFragments.length; i++) {
                // Tagged with the class name, as Fragmentation's findFragment looks them up.
                transaction.add(R.id.fl_container, mFragments[i], mFragments[i].getClass().getName());
                if (i != mCurTab) {
                    transaction.hide(mFragments[i]);
                }
            }
            // Allowing state loss keeps the commit from throwing after the state was saved; the
            // add may then be lost.
            transaction.commitAllowingStateLoss();
        } else {
            mFragments[HOME] = homeFragment;
            mFragments[SHOP] = findFragment(ShoppingFragment.class);
            mFragments[MSG] = findFragment(MsgFragment.class);
            mFragments[ME] = findFragment(MeFragment.class);
            // If several are shown, the last one wins. If none is shown, mCurTab stays HOME.
            for (int i = 0; i < mFragments.length; i++) {
                if (!mFragments[i].isHidden()) {
                    mCurTab = i;
                }
            }
        }
    }

    private void initBottomBar() {
        for (int i = 0; i < mTitles.length; i++) {
            final int position = i;
            BottomBarTab tab = new BottomBarTab(this, mTitles[i]);
            tab.setTabPosition(i);
            tab.setSelected(i == mCurTab);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTab(position);
                }
            });
            // Width 0 with weight 1 splits the bar evenly across the four tabs.
            llBottomBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            mTabs.add(tab);
        }
    }

    private void switchTab(int position) {
        // Tapping the current tab again does nothing, so no status-bar event is sent.
        if (position == mCurTab) {
            return;
        }
        // Show and hide share one transaction, so both change together.
        getSupportFragmentManager().beginTransaction()
                .show(mFragments[position])
                .hide(mFragments[mCurTab])
                .commitAllowingStateLoss();
        mTabs.get(mCurTab).setSelected(false);
        mTabs.get(position).setSelected(true);
        mCurTab = position;
        // The tabs share the window's status bar; the shown one styles it again.
        EventBus.getDefault().post("update_fragment_status_bar");
    }

    @Override
    protected void initData() {
        // The filter groups load at start so the menu usually opens without waiting.
        mPresenter.mainChoose();
        getMsgNotice();
    }

    /**
     * 首页筛选菜单 (HomeLazyFragment's menu button on the nearby tab). The caller passes null;
     * nothing is read from the view.
     */
    public void showMenu(View view) {
        if (mChooseList.isEmpty()) {
            // The filter groups have not arrived (or failed): ask again and open on arrival.
            mShowMenuOnLoad = true;
            mPresenter.mainChoose();
            return;
        }
        // A new menu each time over the same lists, so earlier choices show again.
        mMenuFragment = HomeSlideMenuFragment.newInstance(mChooseList, mCateList);
        mMenuFragment.setmCallback(this);
        mMenuFragment.show(getSupportFragmentManager(), "menu");
    }

    /**
     * 完成 in the menu: the nearby list applies the chosen groups and breeds (MenuShowEvent) and
     * the menu closes.
     */
    @Override
    public void choose(ArrayList<PetCategoryBean> categoryList) {
        // mChooseList itself is sent, not a copy, so later menu changes reach the receiver too.
        EventBus.getDefault().post(new MenuShowEvent(mChooseList, categoryList));
        // Cleared after dismissing so a later choose() does not dismiss a closed menu.
        if (mMenuFragment != null) {
            mMenuFragment.dismiss();
            mMenuFragment = null;
        }
    }

    @Override
    public void petChooseList(List<PetChooseBean> data) {
        // Cleared even when data is null, so an empty list makes the next showMenu ask again.
        mChooseList.clear();
        if (data != null) {
            mChooseList.addAll(data);
        }
        if (mShowMenuOnLoad) {
            // Cleared before showMenu, which may set it again if the list is still empty.
            mShowMenuOnLoad = false;
            showMenu(null);
        }
    }

    /**
     * Not asked for here: the menu loads the breeds of a chosen kind with its own presenter.
     */
    @Override
    public void petCategoryList(List<PetCategoryBean> data) {

    }

    /**
     * Unread counts of the messages tab (api/notice/index); logged out there are none.
     */
    private void getMsgNotice() {
        // An empty token means logged out.
        String token = SPUtils.getStr(this, "token", "");
        if (TextUtils.isEmpty(token)) {
            // Zeros also clear counts left from a previous login.
            showUnread(0, 0, 0, 0);
            return;
        }
        mCommonPresenter.getMsgNotice(FLAG_MSG_NOTICE, token);
    }

    /**
     * The counts go to the messages tab's entries; the bottom tab shows their sum.
     */
    private void showUnread(int hot, int commentsAt, int fans, int system) {
        ((MsgFragment) mFragments[MSG]).setUnreadCounts(hot, commentsAt, fans, system);
        // For example, 2 hot, 1 comment, 0 fans and 3 system show 6 on the tab.
        mTabs.get(MSG).setUnreadCount(hot + commentsAt + fans + system);
    }

    /**
     * Reads one count of the notice data: an object keyed by the list types the notification
     * screens ask api/notice/lists for ("hot", "comment_at", "fans"), plus "system". A missing key
     * counts 0.
     */
    private int readCount(JsonElement data, String key) {
        // Null or non-object data, such as an array, counts as zero for every key.
        if (data == null || !data.isJsonObject()) {
            return 0;
        }
        JsonElement value = data.getAsJsonObject().get(key);
        // getAsInt also reads a numeric string such as "5"; non-numeric text throws
        // NumberFormatException.
        return value != null && value.isJsonPrimitive() ? value.getAsInt() : 0;
    }

    @Override
    public void response(int flag, BaseBean bean) {
        switch (flag) {
            case FLAG_MSG_NOTICE:
                // The data's Java type is not fixed here; a JsonElement tree lets readCount look
                // up keys whatever it is.
                JsonElement data = new Gson().toJsonTree(bean.getData());
                showUnread(readCount(data, "hot"), readCount(data, "comment_at"),
                        readCount(data, "fans"), readCount(data, "system"));
                break;
            case FLAG_LOCATION:
                // Nothing to show: the server only stores the position.
                break;
        }
    }

    /**
     * Background requests (filters, notices, location) fail quietly.
     */
    @Override
    public void showError(String msg) {
        super.showError(msg);
        LogUtil.d(msg);
    }

    /**
     * Each new location fix (AMapLocationUtil) goes to the server for a logged-in user, so others
     * find them in the nearby list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLocation(AMapLatLngEvent event) {
        String token = SPUtils.getStr(this, "token", "");
        // When logged out, the fix is dropped, not kept for after login.
        if (!TextUtils.isEmpty(token)) {
            mCommonPresenter.updateUserLatLng(FLAG_LOCATION, event.getLat(), event.getLng(), token);
        }
    }

    /**
     * 登录成功，刷新未读消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(LoginEvent event) {
        getMsgNotice();
    }

    /**
     * "msg_update_notice" (a notification list was read) and "login_out" refresh the unread
     * counts; other String events are for the fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMsgNotice(String event) {
        // Calling equals on the literal means a null event cannot throw.
        if ("msg_update_notice".equals(event) || "login_out".equals(event)) {
            getMsgNotice();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCommonPresenter was created in initView, so it is detached here as well.
        mCommonPresenter.detachView();
        // Unregistering keeps EventBus from holding a reference to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Builds the home screen's header and a three-page ViewPager whose tabs are custom views, pairing
 * the titles in strs with HomeRecommendFragment, HomeTogetherPlayFragment and
 * HomeFocusFatherFragment by index. initView needs the views already bound. It clears the
 * status-bar spacer height, applies status-bar styling and fills the pager through THomeVpAdapter.
 * It then swaps each tab for a tab_item view and attaches the selection listener that restyles
 * titles. Clicks on the menu and search buttons go through onViewClicked, which first checks
 * AppUtil.goLogin, and the fragment listens on EventBus from initView until onDestroyView so it
 * can reapply status-bar styling on request.
 */
package com.cn.solvano.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.adapter.home.THomeVpAdapter;
import com.cn.solvano.ui.activity.MainActivity;
import com.cn.solvano.ui.activity.home.THomeSearchActivity;
import com.cn.solvano.ui.base.BaseFragment;
import com.cn.solvano.ui.base.BasePresenter;
import com.cn.solvano.util.AppUtil;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.immersive.LightStatusBarUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页懒加载
 */
public class HomeLazyFragment extends BaseFragment {
    /**
     * Tab titles in page order; the second entry is also compared with the selected tab's text to
     * decide whether the menu button shows.
     */
    String[] strs = {" 推荐 ", "附近的人", " 关注 "};
    /**
     * List form of strs, set in initView; getTabView reads titles from it, so it must be set
     * before the tabs get custom views.
     */
    List<String> tabs;
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.vp)
    ViewPager vpHome;
    @BindView(R.id.view_status_bar)
    View statusBar;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    public static HomeLazyFragment newInstance() {
        return new HomeLazyFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void initView() {
        // The spacer is given zero height so it takes no vertical space in the header.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = 0;
        statusBar.setLayoutParams(layoutParams);

        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(),rlHead);

        LightStatusBarUtils.setLightStatusBar(getActivity(), false,
                false, true, true);
        tabs = Arrays.asList(strs);
        mFragments = new ArrayList<>();
        mFragments.add(HomeRecommendFragment.newInstance());
        mFragments.add(HomeTogetherPlayFragment.newInstance());
        mFragments.add(HomeFocusFatherFragment.newInstance());

        mVpAdapter = new THomeVpAdapter(mFragments, tabs, getChildFragmentManager(), getContext());
        vpHome.setAdapter(mVpAdapter);
        // curTabPos is 1, so the second page opens first; the field initializer has already run
        // here even though its declaration comes later in the class.
        vpHome.setCurrentItem(curTabPos);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate the child fragments' views.
        vpHome.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(vpHome);
        // Each default tab is replaced by a tab_item view; getTabAt can return null, hence the
        // check.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView(i));
            }
        }
        // The selection listener is attached only after setupWithViewPager has selected page 1, so
        // the initially selected tab gets its bold, 17dp, dark-line style by hand here; the index
        // must match curTabPos.
        View inflate = tabLayout.getTabAt(1).getCustomView();
        if (inflate != null && inflate instanceof RelativeLayout) {
            ((TextView) inflate.findViewById(R.id.tv_item)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ((TextView) inflate.findViewById(R.id.tv_item)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            inflate.findViewById(R.id.view_line).setBackgroundResource(R.color.cl_333333);
        }
        setListener();

        // The check keeps a repeated initView from registering the same subscriber twice, which
        // EventBus rejects; onDestroyView does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().register(this);
        }
    }


    private List<Fragment> mFragments;
    private THomeVpAdapter mVpAdapter;
    private int curTabPos = 1;


    /**
     * Selected tabs get bold 17dp text and a cl_333333 line, and deselected tabs go back to normal
     * 14dp text and a cl_f5f5f5 line; tabs whose custom view is not a RelativeLayout are left
     * alone.
     */
    private void setListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View inflate = tab.getCustomView();
                if (inflate != null && inflate instanceof RelativeLayout) {
                    TextView tvItem = inflate.findViewById(R.id.tv_item);
                    // The menu button is shown only when the selected tab's text equals strs[1];
                    // INVISIBLE keeps its space in the layout, so the header does not shift.
                    if (strs[1].equals(tvItem.getText().toString())) {
                        rlMenu.setVisibility(View.VISIBLE);
                    } else {
                        rlMenu.setVisibility(View.INVISIBLE);
                    }

                    ((TextView) inflate.findViewById(R.id.tv_item)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ((TextView) inflate.findViewById(R.id.tv_item)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    inflate.findViewById(R.id.view_line).setBackgroundResource(R.color.cl_333333);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View inflate = tab.getCustomView();
                if (inflate != null && inflate instanceof RelativeLayout) {
                    ((TextView) inflate.findViewById(R.id.tv_item)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ((TextView) inflate.findViewById(R.id.tv_item)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    inflate.findViewById(R.id.view_line).setBackgroundResource(R.color.cl_f5f5f5);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Inflated with a null parent, so the root's layout_ attributes from tab_item are dropped and
     * TabLayout supplies the layout params.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item, null);
        TextView textView = view.findViewById(R.id.tv_item);
        textView.setText(tabs.get(position));
        return view;
    }

    @Override
    protected void initData() {

    }


    /**
     * Both buttons stop early when AppUtil.goLogin returns true.
     */
    @OnClick({R.id.rl_menu, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_menu:
                //菜单
                if (AppUtil.goLogin(getContext(), null)) {
                    return;
                }
                ((MainActivity) getActivity()).showMenu(null);
                break;
            case R.id.rl_search:
                //搜索
                if (AppUtil.goLogin(getContext(), null)) {
                    return;
                }
                Intent intent_search = new Intent(mContext, THomeSearchActivity.class);
                intent_search.putExtra("mCurPage", 0);
                startActivity(intent_search);
                break;
        }
    }


    /**
     * 更新fragment状态栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fragmentUpdateStatusBar(String flag) {
        // Every posted String reaches this subscriber on the main thread; only this flag reapplies
        // the same status-bar styling that initView sets.
        if ("update_fragment_status_bar".equals(flag)) {
            StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), rlHead);
            LightStatusBarUtils.setLightStatusBar(getActivity(), false,
                    false, true, true);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Narrows each tab to its text width by reading TabLayout's private mTabStrip field and each
     * tab's mTextView field through reflection; if a field is absent, the exception is printed and
     * the tabs not yet reached keep their layout.
     */
    public void setTabLayoutIndicator(final TabLayout tabLayout) {
        // Posted so it runs after the pending layout pass, when widths are usually known.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);
                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);
                    int textWidth = 0;
                    int tabWidth = 0;
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //字多宽线就多宽，不固定宽度
                        textWidth = mTextView.getWidth();
                        if (textWidth == 0) {
                            // measure(0, 0) passes UNSPECIFIED specs, giving the natural width
                            // when the view has not been laid out yet.
                            mTextView.measure(0, 0);
                            textWidth = mTextView.getMeasuredWidth();
                        }
                        tabWidth = tabView.getWidth();
                        if (tabWidth == 0) {
                            tabView.measure(0, 0);
                            tabWidth = tabView.getMeasuredWidth();
                        }
                        //通过左右外边距让tab的宽度与文字宽度一致
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Equal margins shrink the tab to its text: a 120px tab with 60px text
                        // gets 30px on each side, and an odd difference loses one pixel to integer
                        // division.
                        params.leftMargin = (tabWidth - textWidth) / 2;
                        params.rightMargin = (tabWidth - textWidth) / 2;
                        tabView.setLayoutParams(params);
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen sends no requests of its own.
        return null;
    }
}

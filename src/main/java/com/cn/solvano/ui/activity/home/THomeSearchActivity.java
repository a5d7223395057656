/*
 * Search screen with four tabbed result pages: posts, users, topics and goods. Each page is a
 * fragment in a ViewPager linked to a TabLayout, and the starting tab comes from the "mCurPage"
 * intent extra. When the keyboard's search action fires with non-empty text, the keyword is posted
 * on the default EventBus as a SearchEvent and the keyboard is hidden. The screen has no
 * presenter.
 */
package com.cn.solvano.ui.activity.home;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.adapter.home.THomeSearchVpAdapter;
import com.cn.solvano.event.SearchEvent;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BasePresenter;
import com.cn.solvano.ui.fragment.search.SearchDyFragment;
import com.cn.solvano.ui.fragment.search.SearchGoodsFragment;
import com.cn.solvano.ui.fragment.search.SearchTopicFragment;
import com.cn.solvano.ui.fragment.search.SearchUserFragment;
import com.cn.solvano.util.KeyBoardUtil;
import com.cn.solvano.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.immersive.ImmersiveManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//首页搜索框
public class THomeSearchActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * The titles' order must match the order fragments are added to mFragments, since the adapter
     * pairs the two lists by index.
     */
    private String[] tabTitles = {"动态", "用户", "话题", "商品"};
    private int curTabPos = 0;
    private THomeSearchVpAdapter mVpAdapter;
    private List<String> tabs;
    private List<Fragment> mFragments;

    @Override
    protected int getLayoutId() {
        // Sets the immersive status bar colours as a side step before the layout id is returned.
        ImmersiveManage.immersiveAboveAPI23(this, Color.parseColor("#ffffff"), Color.parseColor("#f5f5f5"), true);
        return R.layout.act_home_search;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Defaults to 0, the posts tab, when the extra is absent.
        curTabPos = getIntent().getIntExtra("mCurPage", 0);
        // Arrays.asList returns a fixed-size list backed by tabTitles, so adding or removing tabs
        // through it throws.
        tabs = Arrays.asList(tabTitles);
        mFragments = new ArrayList<>();
        mFragments.add(SearchDyFragment.getInstance());
        mFragments.add(SearchUserFragment.getInstance());
        mFragments.add(SearchTopicFragment.getInstance());
        mFragments.add(SearchGoodsFragment.getInstance());
        //创建适配器
        mVpAdapter = new THomeSearchVpAdapter(
                mFragments, tabs, getSupportFragmentManager(), this);
        vpContent.setAdapter(mVpAdapter);
        // All four tabs stay alive, so each gets the search event whichever tab is shown.
        vpContent.setOffscreenPageLimit(3);
        vpContent.setCurrentItem(curTabPos);
        // This runs after the adapter is set so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(vpContent);

        setListener();
    }

    private void setListener() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed. Any other action returns false
                // and gets default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    String key = etInput.getText().toString();
                    // Empty text shows a toast and posts nothing. Whitespace-only text is not
                    // empty here, so it is posted as the keyword.
                    if (TextUtils.isEmpty(key)) {
                        ToastUtil.toastShortMessage("搜索内容不得为空");
                    } else {

                        // One event is posted for every keyword and reaches any subscriber, not
                        // only the visible tab.
                        EventBus.getDefault().post(new SearchEvent(key));

                        KeyBoardUtil.hideKeyBoard(etInput);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The right-hand text view closes the search screen.
     */
    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        finish();
    }
}

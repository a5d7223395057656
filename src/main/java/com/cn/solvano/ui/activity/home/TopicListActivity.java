package com.cn.solvano.ui.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cn.solvano.R;
import com.cn.solvano.adapter.home.THomeVpAdapter;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.TopicPresenter;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.fragment.topic.TopicList2Fragment;
import com.cn.solvano.ui.fragment.topic.TopicListFragment;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 话题: the posts under one topic on two tabs, 热门 (TopicListFragment, type "hot") and 最新
 * (TopicList2Fragment, which also reloads when a post is published), under a header with the
 * topic's cover and post count. Started with the String extra "topic"; the following feed's topic
 * grid also passes "sum" (int) and "cover", shown at once. The header is then filled from
 * api/topic/aggregation.
 */
public class TopicListActivity extends BaseActivity<TopicPresenter> implements IMeView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Flag of the header request, answered in response().
     */
    private static final int FLAG_HEAD = 1;

    private String mTopic;

    @Override
    protected TopicPresenter createPresenter() {
        return new TopicPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_topic_list;
    }

    @Override
    protected void initView() {
        // mTopic is null if the "topic" extra is absent. It is passed on as is to both fragments
        // and to the header request.
        mTopic = getIntent().getStringExtra("topic");
        tvTopic.setText(mTopic);
        // The count is shown only when "sum" was passed, so a missing extra does not show a
        // default of 0. For example, sum 12 shows "12条动态".
        if (getIntent().hasExtra("sum")) {
            showSum(getIntent().getIntExtra("sum", 0));
        }
        // A null or empty cover leaves ivCover unchanged.
        showCover(getIntent().getStringExtra("cover"));

        List<Fragment> fragments = new ArrayList<>();
        // Flag 1 asks for the hottest posts; any other flag for the latest.
        fragments.add(TopicListFragment.newInstance(1, mTopic));
        // Flag 2 is not 1, so this tab lists the latest posts.
        fragments.add(TopicList2Fragment.newInstance(2, mTopic));
        List<String> titles = Arrays.asList("热门", "最新");
        vpContent.setAdapter(new THomeVpAdapter(fragments, titles, getSupportFragmentManager(), this));
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        vpContent.setOffscreenPageLimit(2);
        // This must follow setAdapter, because the tabs take their titles from the adapter.
        tabLayout.setupWithViewPager(vpContent);
    }

    @Override
    protected void initData() {
        // The reply can overwrite the title, count and cover that initView took from the extras.
        mPresenter.getTopicHeadInfo(FLAG_HEAD, mTopic);
    }

    private void showSum(int sum) {
        tvSum.setText(sum + "条动态");
    }

    private void showCover(String cover) {
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(this).load(cover).apply(GlideRequestOptionHelper.getOpt()).into(ivCover);
        }
    }

    /**
     * The header data is read as the topic's own fields, as the topic lists carry them
     * (title, cover, news = its number of posts); a field the reply lacks keeps what is shown.
     */
    @Override
    public void response(int flag, BaseBean bean) {
        if (flag == FLAG_HEAD) {
            // Going through a Gson tree reads the data the same way whether it is a map or a bean.
            // Null data becomes JsonNull, which is not an object, so the method returns.
            JsonElement data = new Gson().toJsonTree(bean.getData());
            if (!data.isJsonObject()) {
                return;
            }
            JsonObject head = data.getAsJsonObject();
            // isJsonPrimitive skips JSON null, arrays and objects, leaving the current text.
            if (head.has("title") && head.get("title").isJsonPrimitive()) {
                tvTopic.setText(head.get("title").getAsString());
            }
            if (head.has("news") && head.get("news").isJsonPrimitive()) {
                // news must be a number or a numeric string such as "12". Any other string makes
                // getAsInt throw.
                showSum(head.get("news").getAsInt());
            }
            if (head.has("cover") && head.get("cover").isJsonPrimitive()) {
                showCover(head.get("cover").getAsString());
            }
        }
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        // Only rl_back is bound to this method, so every call finishes the screen.
        finish();
    }
}

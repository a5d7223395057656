/*
 * Shows one topic's posts in a two-column staggered list with pull-to-refresh and paged load-more,
 * and lets the user open a post or like it. initView reads the arguments, builds the list and its
 * listeners, and registers with EventBus. Each load goes through initData to the presenter, and
 * the answer comes back in response (type 1 for a page, type 2 for a like) or in showError. The
 * fields index (page number) and refreshFlag (which spinner is waiting) are shared by the
 * listeners, initData, updateDyUI and showError, so a caller sets them before calling initData.
 * Posted strings and ZanEvents keep the list in step with posts and likes made on other screens.
 */
package com.cn.solvano.ui.fragment.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.home.TopicDyListRcvAdapter;
import com.cn.solvano.bean.topic.TopicListBean;
import com.cn.solvano.event.ZanEvent;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.TopicPresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.home.TDyDetailActivity;
import com.cn.solvano.ui.activity.home.TDyVideoDetailActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BaseFragment;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.LogUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicList2Fragment extends BaseFragment<TopicPresenter> implements IMeView {

    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;
    private TopicDyListRcvAdapter mAdapter;
    /**
     * Backing list handed to the adapter in initRecycler; later code only edits it in place and
     * then notifies the adapter, so it is the one source of the shown rows and of the positions
     * used by the click listeners.
     */
    List<TopicListBean.DynamicBean> mList;
    private int mFlag;
    /**
     * 0 when no spinner waits, 1 for a pull refresh, 2 for a load-more; set before a request and
     * cleared once its answer or error arrives.
     */
    private int refreshFlag;
    /**
     * Page number sent with each request; initView sets it to 1, load-more raises it, and a failed
     * load may step it back.
     */
    private int index = 0;
    private String mTopic;
    /**
     * Flag 1 gives "hot", any other flag an empty type; it is sent unchanged with every list
     * request.
     */
    private String mType;

    /**
     * flag and topic travel in the arguments Bundle so they survive the fragment being recreated;
     * initView reads them back.
     */
    public static TopicList2Fragment newInstance(int flag, String topic) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("topic", topic);
        TopicList2Fragment fragment = new TopicList2Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TopicPresenter createPresenter() {
        return new TopicPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_layout_recycler;
    }

    @Override
    protected void initView() {
        mFlag = getArguments().getInt("flag");
        mTopic = getArguments().getString("topic");
        mType =  mFlag == 1 ? "hot" : "";
        index = 1;
        initRecycler();
        setListener();
        // The isRegistered check keeps a recreated view from registering this fragment a second
        // time, which EventBus rejects with an exception; onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setListener() {
        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Always asks for page 1 again, however few items are shown.
                index = 1;
                refreshFlag = 1;
                initData();
            }
        });
        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With fewer than 10 rows loaded no further page is asked for and the footer is
                // simply closed: 7 rows sends nothing, while 10 rows moves index from 1 to 2 and
                // requests page 2.
                if (mList.size() < 10) {
                    srfRefresh.finishLoadMore();
                } else {
                    index++;
                    refreshFlag = 2;
                    initData();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicListBean.DynamicBean bean = mList.get(position);
                int typeP = bean.getType();

                // Type 1 opens the image-text detail and type 2 the video detail, which gets the
                // cover value under "videoUrl"; any other type does nothing.
                switch (typeP) {
                    case 1://图文
                        Intent intent = new Intent(getContext(), TDyDetailActivity.class);
                        intent.putExtra("dyId", bean.getId());
                        startActivity(intent);
                        break;
                    case 2://视频
                        Intent intent2 = new Intent(getContext(), TDyVideoDetailActivity.class);
                        intent2.putExtra("dyId", bean.getId());
                        intent2.putExtra("videoUrl", bean.getCover());
                        startActivity(intent2);
                        break;
                }

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_watch:
                        // When goLogin returns true the tap stops here and no like request is
                        // sent.
                        boolean flag = AppUtil.goLogin(mContext, null);
                        if (flag) {
                            return;
                        }
                        Object o = mList.get(position);
                        if (o instanceof TopicListBean.DynamicBean) {
                            // Remembered because the like request carries only the post id; the
                            // type-2 response uses this position to find the row to flip.
                            mZanPos = position;
                            TopicListBean.DynamicBean dynamicBean = (TopicListBean.DynamicBean) o;
                            String token = SPUtils.getStr(mContext, "token", "");
                            mPresenter.dyZan(2, dynamicBean.getId(), token);
                        }
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDy(String reFrash) {
        // Only this string triggers a reload; any other String on the bus is ignored.
        // resetNoMoreData lets the footer load again after an empty page had set the no-more
        // state.
        if ("dy_publish_success".equals(reFrash)) {
            index = 1;
            initData();
            srfRefresh.resetNoMoreData();
        }
    }

    /**
     * 根据点赞事件更新列表中对应动态的点赞状态和点赞数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateZan(ZanEvent zanEvent) {
        // Only flag 1 events are applied. Each row with a matching id takes the event's like state
        // and has its count moved by one: true with hot "3" gives "4", false with "3" gives "2".
        // hot must hold a decimal integer or parseInt throws.
        if (1 == zanEvent.getFlag()) {
            int id = zanEvent.getDyId();
            boolean isHot = zanEvent.isHot();
            for (int i = 0; i < mList.size(); i++) {
                Object o = mList.get(i);
                if (o instanceof TopicListBean.DynamicBean) {
                    TopicListBean.DynamicBean bean = mList.get(i);
                    if (bean.getId() == id) {
                        String hotStr = bean.getHot();
                        int hot = Integer.parseInt(hotStr);
                        bean.setIs_hot(isHot);
                        if (isHot) {
                            hot++;
                        } else {
                            hot--;
                        }
                        bean.setHot(hot + "");
                        mAdapter.notifyItemChanged(i);

                    }
                }
            }
        }
    }

    private void initRecycler() {
        // With GAP_HANDLING_NONE the layout manager does not move items on its own, so span
        // assignments are dropped on each scroll-state change and the next layout puts items into
        // columns again from their current sizes.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rcvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mLayoutManager.invalidateSpanAssignments();
            }
        });
        mList = new ArrayList<>();
        rcvContent.setLayoutManager(mLayoutManager);
        mAdapter = new TopicDyListRcvAdapter(mList);
        mAdapter.setNewData(mList);
        rcvContent.setAdapter(mAdapter);
        rcvContent.setNestedScrollingEnabled(true);
        srfRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        srfRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
    }

    @Override
    protected void initData() {
        String token = SPUtils.getStr(mContext, "token", "");
        LogUtil.d("点击------------");
        // The 1 here and the 2 in the like request are the same numbers response switches on;
        // index picks the page and the token may be empty when none is stored.
        mPresenter.getTopicList(1, mTopic, mType, index, token);
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        ToastUtil.toastShortMessage(errorMsg);
        // When finishFailedLoad reports true, index is stepped back so the next load-more asks for
        // the failed page again.
        if (AppUtil.finishFailedLoad(srfRefresh, refreshFlag)) {
            index--;
        }
        refreshFlag = 0;
    }

    /**
     * Row position of the last like tap, read by response type 2.
     */
    private int mZanPos;

    @Override
    public void response(int type, BaseBean baseBean) {
        switch (type) {
            case 1:
                Object data = baseBean.getData();
                // getData returns a plain Object, so it is written back to JSON and parsed again
                // to obtain a typed TopicListBean.
                String jsonInfo = new Gson().toJson(data);
                TopicListBean topicListBean = new Gson().fromJson(jsonInfo, TopicListBean.class);
                updateDyUI(topicListBean);
                break;
            case 2:
                // The like answer carries no state: the row at mZanPos is flipped locally. E.g.
                // is_hot true with hot "5" shows the cancel toast and leaves is_hot false, hot
                // "4".
                TopicListBean.DynamicBean bean = mList.get(mZanPos);
                boolean isHot = bean.isIs_hot();
                int hot = Integer.parseInt(bean.getHot());

                String content = isHot ? "取消点赞成功" : "点赞成功";
                ToastUtil.toastShortMessage(content);
                bean.setIs_hot(!isHot);
                if (isHot) {
                    bean.setHot((hot - 1) + "");
                } else {
                    bean.setHot((hot + 1) + "");
                }

                mAdapter.notifyItemChanged(mZanPos);
                break;
        }
    }

    private void updateDyUI(TopicListBean topicListBean) {
        // refreshFlag names the spinner waiting for this page and is then cleared, so a reload
        // from the publish event finishes none.
        if (refreshFlag == 2) {
            srfRefresh.finishLoadMore();
        } else if (refreshFlag == 1) {
            srfRefresh.finishRefresh();
        }
        refreshFlag = 0;

        // Page 1 replaces the whole list; later pages append to it.
        if (index == 1) mList.clear();

        List<TopicListBean.DynamicBean> list = topicListBean.getDynamic();
        // An empty page 1 shows the empty view; an empty later page, e.g. page 3 with 0 items,
        // marks the footer as having no more data until resetNoMoreData is called.
        if (list.size() == 0) {
            if (index == 1) {
                View emptyView = AppUtil.getEmptyView1(MyApplication.getContext(),rcvContent,"暂无数据~");
                mAdapter.setEmptyView(emptyView);
            } else {
                srfRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView so bus events stop reaching a fragment whose
        // views are gone.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}

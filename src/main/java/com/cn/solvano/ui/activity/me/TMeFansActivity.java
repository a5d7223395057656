/*
 * Shows the signed-in user's fans in a paged list with pull-to-refresh and load-more, and lets the
 * user follow or unfollow a fan or open another user's page. initView builds the list, adapter and
 * refresh styles and then calls setListener, which needs mAdapter to exist. initData asks
 * TMePresenter for the page in index using the stored token. Replies come back through response,
 * keyed by request type: 1 for a list page, 3 for follow and 4 for unfollow. Failures come back
 * through showError. The listeners and these callbacks share index, refreshFlag and mCurClickPos.
 */
package com.cn.solvano.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.me.MeFansRcvAdapter;
import com.cn.solvano.bean.me.MeFocus;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.TMePresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.home.TOthersMainPageActivity;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TMeFansActivity extends BaseActivity<TMePresenter> implements IMeView {

  @BindView(R.id.rl_back)
  RelativeLayout rlBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.rcv_content)
  RecyclerView rcvContent;
  @BindView(R.id.srf_refresh)
  SmartRefreshLayout srfRefresh;


  /**
   * Page number starting at 1; when it is 1, the next list reply replaces the list instead of
   * appending to it.
   */
  private int index = 1; //第几页
  List<MeFocus.DataBean> mList;
  MeFansRcvAdapter mAdapter;
  /**
   * Only one position is kept, so a follow or unfollow reply updates whichever row was tapped
   * last.
   */
  private int mCurClickPos; //当前点击的position 用于刷新item
  /**
   * Decides which refresh indicator response() or showError() closes. It is 0 for the first load
   * from initData, which closes neither, and goes back to 0 once the list reply or its failure has
   * closed it, so a failed follow tap closes nothing.
   */
  private int refreshFlag; //刷新标识    1、下拉刷  2、上拉加载  ,默认是0没有刷新，初始化请求数据

  private void setListener() {
    //下拉刷新、加载更多
    srfRefresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Flag 1 makes response close the refresh header, and index 1 makes it clear the old rows
        // before adding the new page.
        refreshFlag = 1;
        index = 1;
        initData();
      }
    });
    srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        refreshFlag = 2;
        // The page is advanced before the request; showError steps it back if the load fails.
        index++;
        initData();
      }
    });

    //关注点击事件
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        String token = "";
        int id = 0;
        switch (view.getId()) {
          case R.id.tv_state1:  //关注
            id = mList.get(position).getId();
            mCurClickPos = position;
            token = SPUtils.getStr(MyApplication.getContext(), "token", "");
            // Request type 3 comes back in response case 3, which marks the row with real_type 2;
            // unfollow uses 4, which marks it with real_type 3.
            mPresenter.followOther(3, id, token);
            break;
          case R.id.tv_state2:  //取消关注
            id = mList.get(position).getId();
            mCurClickPos = position;
            token = SPUtils.getStr(MyApplication.getContext(), "token", "");
            mPresenter.cancelFollowOther(4, id, token);
            break;
          case R.id.iv_img:

            int uid = mList.get(position).getId();
            // The signed-in user's id is read from preferences with a default of 0, and a tap on
            // the user's own avatar only shows a toast.
            int curid = SPUtils.getInt(MyApplication.getContext(), "id", 0);
            if (curid == uid) {  //点击的用户是自己
              ToastUtil.toastShortMessage("点击的是你自己哦~~");
              return;
            }
            Intent intent = new Intent(MyApplication.getContext(), TOthersMainPageActivity.class);
            intent.putExtra("uid", mList.get(position).getId());
            startActivity(intent);
            break;
          default:
            break;
        }
      }
    });
  }


  @Override
  protected TMePresenter createPresenter() {
    return new TMePresenter(this);
  }


  @Override
  protected void initView() {
    tvTitle.setText("粉丝");


    mList = new ArrayList<>();
    rcvContent.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new MeFansRcvAdapter(mList);
    rcvContent.setAdapter(mAdapter);
    //设置刷新样式
    srfRefresh.setRefreshHeader(new ClassicsHeader(this));
    srfRefresh.setRefreshFooter(new ClassicsFooter(this));
    setListener();
  }

  @Override
  protected void initData() {
    // The leading 1 tags the request so that its reply is handled by case 1 of response.
    mPresenter.getMyFans(1, index, SPUtils.getStr(this, "token", ""));
  }

  @OnClick({R.id.rl_back})
  public void onViewClicked() {
    finish();
  }


  @Override
  public void response(int requestType, BaseBean bean) {
    switch (requestType) {
      case 1:  //粉丝
        if (refreshFlag == 1) {  //下拉刷新
          srfRefresh.finishRefresh();
        } else if (refreshFlag == 2) {  //上拉加载
          srfRefresh.finishLoadMore();
        }
        refreshFlag = 0;
        // For example, after a refresh resets index to 1, the rows from earlier pages are cleared
        // before the new page is added.
        if (index == 1) {
          mList.clear();
        }
        List<MeFocus.DataBean> list = ((MeFocus) bean.getData()).getData();
        // An empty first page shows the no-fans view; an empty later page means the list has
        // ended, and the footer stops offering load-more.
        if (list.size() == 0) {
          if (index == 1) {
            View noDataView3 = AppUtil.getEmptyView3(MyApplication.getContext(), rcvContent, R.mipmap.t_common_no_fans, "去发布动态，寻找更多粉丝~");
            mAdapter.setEmptyView(noDataView3);

            mAdapter.notifyDataSetChanged();
          } else {
            srfRefresh.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
          }
        } else {
          // Non-empty pages are appended and the whole adapter is redrawn.
          mList.addAll(list);
          mAdapter.notifyDataSetChanged();
        }
        break;
      case 3:
        mList.get(mCurClickPos).setReal_type(2);
        mAdapter.notifyItemChanged(mCurClickPos);
        break;
      case 4:
        mList.get(mCurClickPos).setReal_type(3);
        mAdapter.notifyItemChanged(mCurClickPos);
        break;
    }
  }

  @Override
  public void showError(String msg) {
    ToastUtil.toastShortMessage(msg);
    // The toast is shown first; the page index is stepped back only when AppUtil.finishFailedLoad
    // returns true for the current flag.
    if (AppUtil.finishFailedLoad(srfRefresh, refreshFlag)) {
      index--;
    }
    refreshFlag = 0;
  }


  @Override
  protected int getLayoutId() {
    // The shared list layout must contain rl_back, tv_title, tv_right, rcv_content and
    // srf_refresh, because the binding requires each of them.
    return R.layout.common_recycler_list1;
  }


}

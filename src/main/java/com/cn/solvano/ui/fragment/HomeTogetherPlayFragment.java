/*
 * Shows a three-column, paged grid of nearby people, with an optional image banner above it.
 * initView builds the grid, creates the presenter, requests page 1 and registers on the event bus.
 * initData then attaches the click, refresh and load-more listeners. Every request goes through
 * homeNearbyPerson with type 2 and the shared filter fields, and the result comes back to
 * response, which hands it to updateNearby. index holds the current page and refreshFlag records
 * which gesture is pending, so updateUserList and showError know what to finish or undo.
 */
package com.cn.solvano.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.home.THomeNearByRcvAdapter;
import com.cn.solvano.bean.home.FocusUser;
import com.cn.solvano.bean.home.NearbyPerson;
import com.cn.solvano.bean.home.Pet;
import com.cn.solvano.bean.main.PetCategoryBean;
import com.cn.solvano.bean.main.PetChooseBean;
import com.cn.solvano.event.MenuShowEvent;
import com.cn.solvano.iview.IHomeView;
import com.cn.solvano.presenter.HomePresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.home.TOthersMainPageActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.base.BasePresenter;
import com.cn.solvano.ui.help.FindBannerHelper;
import com.cn.solvano.ui.help.HomeHelper;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.LogUtil;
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

public class HomeTogetherPlayFragment extends BaseMainFragment implements IHomeView {
    //请求参数
    private String sex, breed, status;
    /**
     * cut and cate are boxed so they can be null when no single choice applies, and
     * updateMenuChooseEvent resets both to null before reading the menu.
     */
    private Integer cate, cut;
    /**
     * Sort key passed with every request. It starts as distance and is remapped by
     * updateMenuChooseEvent.
     */
    private String sort = "distance";
    /**
     * Page number starting at 1. Page 1 replaces the list and may change the banner, while higher
     * pages append.
     */
    private int index = 1;

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    private List<Pet.RoundBean> round;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    private ArrayList<String> bannerImgList;//广告图片
    private HomePresenter mPresenter;

    /**
     * 0 when nothing is pending, 1 for pull-to-refresh, 2 for load-more. It is set before a
     * request and reset to 0 once a response or an error has dealt with it.
     */
    private int refreshFlag;
    private int flag;
    private double mLng;
    private double mLat;
    private THomeNearByRcvAdapter mNearByAdapter;
    /**
     * Shared with mNearByAdapter and changed in place before each notifyDataSetChanged, so it must
     * not be swapped for a new list.
     */
    private List<NearbyPerson.UsersBean.DataBean> mNearByList;


    public static HomeTogetherPlayFragment newInstance() {
        Bundle args = new Bundle();
        HomeTogetherPlayFragment fragment = new HomeTogetherPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_play_together;
    }

    @Override
    protected void initView() {
        // Must exist before any response, because updateConvenientBanner clears it.
        bannerImgList = new ArrayList<>();
        initNearByRecy();
        mPresenter = new HomePresenter(this);
        flag = 1;
        index = 1;
        double lng = HomeHelper.getInstance().getmLng();;
        double lat =HomeHelper.getInstance().getmLat();
        // The first request runs with the filter fields at their defaults: sex, cut, status, cate
        // and breed null, and sort distance. Latitude and longitude are read from HomeHelper at
        // the moment of the call.
        mPresenter.homeNearbyPerson(2, index, lat, lng, sex, cut, status, cate, breed, sort);
        // Lets updateMenuChooseEvent receive filter changes. onDestroyView undoes this.
        EventBus.getDefault().register(this);
    }


    private void initNearByRecy() {
        mNearByList = new ArrayList<>();
        rcvContent.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mNearByAdapter = new THomeNearByRcvAdapter(mNearByList);
        rcvContent.setAdapter(mNearByAdapter);
        ((DefaultItemAnimator)rcvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        srfRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        srfRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
    }


    @Override
    protected void initData() {
        // Runs after initView, which created the adapter and the refresh layout these listeners
        // attach to.
        setListener();
    }

    private void setListener() {
        mNearByAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), TOthersMainPageActivity.class);
                // position indexes mNearByList, the adapter's own list, so the tapped person's id
                // is sent under the key uid.
                intent.putExtra("uid", mNearByList.get(position).getId());
                startActivity(intent);
            }
        });

        srfRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page counter is raised before the request; showError steps it back when the
                // load-more fails.
                index++;
                // Marks a load-more as pending so updateUserList calls finishLoadMore.
                refreshFlag = 2;
                double longitude = HomeHelper.getInstance().getmLng();
                double latitude =HomeHelper.getInstance().getmLat();
                mPresenter.homeNearbyPerson(2, index, latitude, longitude, sex, cut, status, cate, breed, sort);
            }
        });
        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes updateNearby replace the list and refresh the banner.
                index = 1;
                refreshFlag = 1;
                double longitude = HomeHelper.getInstance().getmLng();
                double latitude = HomeHelper.getInstance().getmLat();
                mPresenter.homeNearbyPerson(2, index, latitude, longitude, sex, cut, status, cate, breed, sort);
            }
        });
    }


    /**
     * Rebuilds the banner pages from bannerImgList, turns them every 2000 ms and shows a gray and
     * yellow dot indicator centred horizontally. A tap calls AppUtil.goLogin and does nothing
     * more.
     */
    private void setBannerPlay() {
        convenientBanner.setPages(
                new CBViewHolderCreator<FindBannerHelper>() {
                    @Override
                    public FindBannerHelper createHolder() {
                        return new FindBannerHelper();
                    }
                }, bannerImgList)
                .startTurning(2000)
                .setPageIndicator(new int[]{R.drawable.shape_circle_gray, R.drawable.shape_circle_yellow})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        //判断是否登录
                        if (AppUtil.goLogin(getContext(), null)) {
                            return;
                        }
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        // The base class gets no presenter. mPresenter is built in initView instead.
        return null;
    }

    @Override
    public void response(int type, BaseBean baseBeen) {
        switch (type) {
            case 1:
                Pet pet = (Pet) baseBeen.getData();
                break;
            case 2:
                // Type 2 data arrives as a generic object. It is serialized to JSON and parsed
                // back so Gson can build a typed NearbyPerson from it.
                Object data = baseBeen.getData();
                String json = new Gson().toJson(data);
                NearbyPerson nearbyPerson = new Gson().fromJson(json, NearbyPerson.class);
                updateNearby(nearbyPerson);
                break;
        }
    }

    @Override
    public void focusUser(int type, List<FocusUser> focusUsers) {

    }

    /**
     * 处理附近人
     *
     * @param nearbyPerson
     */
    private void updateNearby(NearbyPerson nearbyPerson) {
        if (nearbyPerson == null)
            return;
        // Only page 1 touches the banner. It is shown with the round entries, or hidden when there
        // are none, and later pages leave it as it is.
        if (index == 1) {
            List<NearbyPerson.RoundBean> round = nearbyPerson.getRound();
            if (round != null && round.size() != 0) {
                convenientBanner.setVisibility(View.VISIBLE);
                updateConvenientBanner(round);
            } else {
                convenientBanner.setVisibility(View.GONE);
            }
        }
        NearbyPerson.UsersBean users = nearbyPerson.getUsers();
        // A missing users block or list returns here without touching the grid or the refresh
        // layout.
        if (users == null) {
            return;
        }
        List<NearbyPerson.UsersBean.DataBean> list = users.getData();
        if (list == null) {
            return;
        }
        updateUserList(list);
    }

    private void updateUserList(List<NearbyPerson.UsersBean.DataBean> list) {
        // Finishes whichever gesture refreshFlag marks. For the request made in initView the flag
        // is 0, so nothing is finished.
        if (refreshFlag == 1) {
            srfRefresh.finishRefresh();
        }
        if (refreshFlag == 2) {
            srfRefresh.finishLoadMore();
        }
        // The pending refresh or load-more is done, so a later failure has none to undo.
        refreshFlag = 0;
        if (list.size() == 0) {
            // An empty page 1 clears the grid and shows the empty view. An empty later page tells
            // the footer there is no more data; for example, index 3 returning no people stops
            // further load-more.
            if (index == 1) {
                View emptyView = AppUtil.getEmptyView3(MyApplication.getContext(), rcvContent,R.mipmap.t_common_no_fans, "暂无数据~");
                mNearByAdapter.setEmptyView(emptyView);
                mNearByList.clear();
                mNearByAdapter.notifyDataSetChanged();
            } else {
                srfRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            // Page 1 replaces the list and later pages append. Page 1 with 20 people followed by
            // page 2 with 20 leaves 40 in the grid.
            if (index == 1)
                mNearByList.clear();
            mNearByList.addAll(list);
            mNearByAdapter.notifyDataSetChanged();
        }
    }

    private void updateConvenientBanner(List<NearbyPerson.RoundBean> roundBeans) {
        bannerImgList.clear();
        // Copies each entry's image, in order, then restarts the banner with them.
        for (int i = 0; i < roundBeans.size(); i++) {
            bannerImgList.add(roundBeans.get(i).getImg());
        }
        setBannerPlay();
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // finishFailedLoad receives the pending flag. When it returns true the page counter steps
        // back, so index 3 becomes 2 and the next load-more asks for page 3 again.
        if (AppUtil.finishFailedLoad(srfRefresh, refreshFlag)) {
            index--;
        }
        // Clearing the flag keeps a second error from stepping index back again.
        refreshFlag = 0;
    }

    /**
     * Fills the banner from a Pet result on page 1 only, and hides it when there are no entries.
     * round must not be null, since its size is read.
     */
    private void showAds(Pet pet) {
        round = pet.getRound();

        if (index == 1) {
            if (round.size() == 0) {
                convenientBanner.setVisibility(View.GONE);
            } else {
                convenientBanner.setVisibility(View.VISIBLE);
                bannerImgList.clear();
                for (int i = 0; i < round.size(); i++) {
                    bannerImgList.add(round.get(i).getImg());
                }
                setBannerPlay();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault() != null) {
            // Matches the registration in initView so that events stop reaching this fragment once
            // its view is destroyed.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread. It rebuilds every filter field from the menu's current selection,
     * then requests page 1 with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMenuChooseEvent(MenuShowEvent event) {
        ArrayList<PetChooseBean> mList = event.getmList();
        ArrayList<PetCategoryBean> petCategoryBeans = event.getPetCategoryBeans();
        // Starting from defaults means choices that were cleared in the menu drop out.
        sex = "";
        cut = null;
        status = "";
        sort = "distance";
        int chooseSexCount = 0;
        int chooseCutCount = 0;
        for (int i = 0; i < mList.size(); i++) {
            String title = mList.get(i).getTitle();
            List<PetChooseBean.ParamsBean> params = mList.get(i).getParams();
            // Each group is recognised by a word in its title. Within a group, entries with state
            // 1 are the selected ones.
            if (title.contains("性别")) {
                for (int j = 0; j < params.size(); j++) {
                    if (params.get(j).getState() == 1) {
                        chooseSexCount++;
                        sex = params.get(j).getTitle();
                    }
                }
            } else if (title.contains("绝育")) {
                for (int j = 0; j < params.size(); j++) {
                    if (params.get(j).getState() == 1) {
                        chooseCutCount++;
                        cut = Integer.valueOf(params.get(j).getId());
                    }
                }
            } else if (title.contains("状态")) {
                for (int j = 0; j < params.size(); j++) {
                    if (params.get(j).getState() == 1) {
                        // Collects every selected id with a trailing comma. For example, ids 1 and
                        // 3 give "1,3,", which is trimmed below to "1,3".
                        status += params.get(j).getId() + ",";
                    }
                }
            } else if (title.contains("排序")) {
                for (int j = 0; j < params.size(); j++) {
                    if (params.get(j).getState() == 1) {
                        sort = params.get(j).getTitle();
                    }
                }
            }
        }
        cate = null;
        breed = "";
        for (int i = 0; i < petCategoryBeans.size(); i++) {
            if (petCategoryBeans.get(i).getState() == 1) {
                // Breed ids build up the same way. cate takes the parent id of the last selected
                // category.
                breed += petCategoryBeans.get(i).getId() + ",";
                cate = petCategoryBeans.get(i).getPid();
            }
        }
        // Two selections in the sex group or the neutering group are treated like none.
        if (chooseSexCount == 2)
            sex = "";
        if (chooseCutCount == 2)
            cut = null;
        // The isEmpty guard matters: trimming an empty string would call substring with an end of
        // -1 and throw.
        if (!TextUtils.isEmpty(status)) {
            status = status.substring(0, status.length() - 1);
        }
        if (!TextUtils.isEmpty(breed)) {
            breed = breed.substring(0, breed.length() - 1);
        }

        // Maps the chosen title to the server's key. A title matching neither word is sent
        // unchanged.
        if (sort.contains("距离")) {
            sort = "distance";
        } else if (sort.contains("好评")) {
            sort = "hot";
        }
        LogUtil.d("\nsex=" + sex +
                "\n cut=" + cut +
                "\n status=" + status +
                " \n sort=" + sort +
                " \n cate=" + cate +
                "\n bread=" + breed);
        // A new filter always starts again at page 1, so the grid is replaced.
        index = 1;
        double latitude = HomeHelper.getInstance().getmLat();
        double longitude = HomeHelper.getInstance().getmLng();
        mPresenter.homeNearbyPerson(2, index, latitude, longitude, sex, cut, status, cate, breed, sort);
    }
}

package com.cn.solvano.ui.customer_view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.main.TMainChoose1RcvAdapter;
import com.cn.solvano.bean.main.PetCategoryBean;
import com.cn.solvano.bean.main.PetChooseBean;
import com.cn.solvano.event.MenuEvent;
import com.cn.solvano.iview.IMainView;
import com.cn.solvano.presenter.MainPresenter;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dialog shown as a left-side drawer taking 4/5 of the screen width, for picking sort options and
 * pet categories; results go back through IChooseCallback.
 */
public class HomeSlideMenuFragment extends DialogFragment implements IMainView {

    private TMainChoose1RcvAdapter adapter;
    int index = 1;
    // 顶部的标题
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    // 标题下面的横线
    @BindView(R.id.line1)
    View line1;
    // 内容部分的列表
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    // 下面重置 完成
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private Unbinder unbinder;

    private ArrayList<PetChooseBean> mList;
    private IChooseCallback mCallback;
    public void setmCallback(IChooseCallback callback) {
        mCallback = callback;
    }

    /**
     * Both lists are passed as Serializable arguments, so their element types must be
     * Serializable.
     */
    public static HomeSlideMenuFragment newInstance(ArrayList<PetChooseBean> list, ArrayList<PetCategoryBean> categoryList) {
        Bundle args = new Bundle();
        args.putSerializable("list", list);
        args.putSerializable("category", categoryList);
        HomeSlideMenuFragment fragment = new HomeSlideMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nav_header_first, container, false);
        // The title feature has to be requested before the dialog's content is set, so this must
        // run in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        setListener();

        // The check avoids a second register if the view is created again.
        if(!EventBus.getDefault().isRegistered(HomeSlideMenuFragment.this)){
            EventBus.getDefault().register(HomeSlideMenuFragment.this);
        }
        return view;
    }

    private MainPresenter mPresenter;
    private void setListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_see_all) {//点击查看全部
                    FragmentManager manager = getChildFragmentManager();
                    // The child dialog gets the same mCateList instance, so its changes to
                    // category state are visible here.
                    HomeSlideMenu2Fragment homeSlideMenu2Fragment = HomeSlideMenu2Fragment.newInstance(mCateList);
                    homeSlideMenu2Fragment.show(manager, "category");
                    homeSlideMenu2Fragment.setCancelable(true);
                }
            }
        });
        adapter.setmListener(new TMainChoose1RcvAdapter.IClickChildViewListener() {
            @Override
            public void clickCategoryOne(String id) {
                // Throws NumberFormatException if the id is not numeric.
                Integer spid = Integer.valueOf(id);
                mPresenter.getPetCategory(spid);
            }
        });
    }

    private ArrayList<PetCategoryBean> mCateList;
    private void initView() {
        mPresenter = new MainPresenter(this);
        mList = (ArrayList<PetChooseBean>) getArguments().getSerializable("list");
        mCateList = (ArrayList<PetCategoryBean>) getArguments().getSerializable("category");
        chooseDistanceFirst();
        rcvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TMainChoose1RcvAdapter(mList);
        rcvContent.setAdapter(adapter);

        // Category choices passed in are discarded on open; the list is filled again from the
        // presenter response.
        if(mCateList !=null && mCateList.size()>0){
            mCateList.clear();
        }

        doReset();
    }

    /**
     * Marks every "距离" parameter inside sort groups as selected before the adapter is built.
     */
    private void chooseDistanceFirst() {
        for(int i=0;i<mList.size();i++){
            if(mList.get(i).getName().contains("排序")){
                List<PetChooseBean.ParamsBean> params = mList.get(i).getParams();
                for(int j=0;j<params.size();j++){
                    if(params.get(j).getTitle().contains("距离")){
                        params.get(j).setState(1);
                    }
                }
            }
        }
    }

    private void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置在左面显示
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams wlp = window.getAttributes();

        // 这里的设置将会确定Dialog在左面显示
        // 根据不同的需要，设置不同的宽度
        wlp.width = ScreenUtil.getScreenWidth(getContext()) * 4 / 5;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.LEFT;
        window.setAttributes(wlp);

        // 动画效果
        window.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_reset, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                doReset();
                break;
            case R.id.tv_commit:
                doCommit();
                break;
        }
    }

    private void doCommit() {
        if (mCallback != null) {
            mCallback.choose(mCateList);
        }
    }

    private void doReset() {
        // An empty list returns early, so category states are not reset in that case either.
        if (mList == null || mList.size() == 0)
            return;
        for (int i = 0; i < mList.size(); i++) {
            // 重置参数选中状态，距离默认选中
            List<PetChooseBean.ParamsBean> params = mList.get(i).getParams();
            if (params != null && params.size() > 0) {
                for (int j = 0; j < params.size(); j++) {
                    // Reset restores the default, selecting distance and clearing all other
                    // parameters.
                    if(params.get(j).getTitle().contains("距离")){
                        params.get(j).setState(1);
                    }else {
                        params.get(j).setState(0);
                    }
                }
            }
            // Groups that have a next level lose their displayed sub-category list.
            if (mList.get(i).getHasNext()) {
                adapter.setCateList(null);
            }
        }

        resetCategoryList();

        adapter.notifyDataSetChanged();
    }

    private void resetCategoryList() {
        if(mCateList == null || mCateList.size()==0){
            return;
        }
        for(PetCategoryBean bean : mCateList){
            bean.setState(0);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Closing by cancel discards choices, the same as pressing reset.
        doReset();
    }



    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(BaseBean baseBean) {

    }

    @Override
    public void petChooseList(List<PetChooseBean> list) {

    }

    /**
     * Clears and refills the shared list in place, so the adapter and the child dialog still hold
     * the same instance.
     */
    @Override
    public void petCategoryList(List<PetCategoryBean> list) {
        // Throws a NullPointerException if no category list was passed in the arguments.
        mCateList.clear();
        mCateList.addAll(list);
        adapter.setCateList(mCateList);
        adapter.notifyDataSetChanged();
    }

    public interface IChooseCallback {
        void choose(ArrayList<PetCategoryBean> categoryList);
    }

    /**
     * Unregistered here rather than in onDestroyView, so events can still arrive after the view is
     * destroyed, while the fragment exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(HomeSlideMenuFragment.this)){
            EventBus.getDefault().unregister(HomeSlideMenuFragment.this);
        }
    }

    /**
     * 重置或刷新品种列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cleanPetCategory(MenuEvent notifyEvent) {
        // Flag "1" clears sub-category selection; flag "2" only redraws after the shared list has
        // changed.
        if("1".equals(notifyEvent.getFlag())) {
            //重置子品种选中状态
            resetCategoryList();
            adapter.notifyDataSetChanged();
        }else if("2".equals(notifyEvent.getFlag())){
            //更新子品种列表
            adapter.notifyDataSetChanged();
        }
    }
}

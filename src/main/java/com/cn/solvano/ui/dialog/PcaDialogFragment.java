/*
 * Picks a province, a city and a district from three linked wheels and returns the choice through
 * OnConfirmClickListener. The province list comes in through the fragment arguments. Choosing a
 * province requests its cities, and each city reply selects the first city and requests its
 * districts, both through AreaPresenter and responseArea with flag 1 or 2. The selected names and
 * ids live in fields that the wheel listeners update, so confirm reports whatever is current at
 * the moment of the tap. Cancel and confirm both dismiss the dialog.
 */
package com.cn.solvano.ui.dialog;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.cn.solvano.R;
import com.cn.solvano.bean.common.AreaBean;
import com.cn.solvano.iview.IAreaView;
import com.cn.solvano.presenter.AreaPresenter;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.ScreenUtil;
import com.cn.solvano.util.ToastUtil;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class PcaDialogFragment extends DialogFragment implements IAreaView {


    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.wv_province)
    LoopView wvProvince;
    @BindView(R.id.wv_city)
    LoopView wvCity;
    @BindView(R.id.wv_area)
    LoopView wvArea;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private Unbinder unbinder;

    /**
     * Receives the chosen names and ids; when it is null, confirm only dismisses.
     */
    private OnConfirmClickListener mListener;
    /**
     * Each level has a name list and an id list filled in the same loop, so one wheel index
     * selects the matching entry in both.
     */
    private List<String> mProvinceNameList;
    private ArrayList<String> mCityNameList;
    private String mProvinceName;//选择的省的名称
    private String mCityName;//选择的市的名称
    private AreaPresenter mAreaPresenter;
    /**
     * The latest presenter for each flag: 1 (a province's cities) and 2 (a city's districts). Each
     * one it replaces is detached then, so these are the only ones that can still be attached.
     */
    private AreaPresenter[] mLatestPresenters = new AreaPresenter[3];
    private ArrayList<AreaBean> mProvinceList = new ArrayList<>();
    private List<AreaBean> mCityList = new ArrayList<>();
    private List<AreaBean> mAreaList = new ArrayList<>();
    private int mProvinceId;//选择的省的id
    private int mCityId;//选择的市的id
    private int mAreaId;//选择的县区的id
    private List<Integer> mProvinceIdList;
    private ArrayList<Integer> mCityIdList;
    private ArrayList<String> mAreaNameList;
    private ArrayList<Integer> mAreaIdList;
    private String mAreaName;
    private ArrayWheelAdapter cityAdapter;

    public void setmListener(OnConfirmClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The list is stored in the arguments as Serializable, so it is available again if the
     * fragment is re-created; initView reads it back and needs at least one province.
     */
    public static PcaDialogFragment newInstance(ArrayList<AreaBean> provinceList) {
        Bundle args = new Bundle();
        args.putSerializable("list", provinceList);
        PcaDialogFragment fragment = new PcaDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pca, container, false);
        unbinder = ButterKnife.bind(this, view);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initView();
        return view;
    }

    private void initView() {
        mProvinceList = (ArrayList<AreaBean>) getArguments().getSerializable("list");
        mProvinceNameList = new ArrayList<>();
        mProvinceIdList = new ArrayList<>();
        mCityNameList = new ArrayList<>();
        mCityIdList = new ArrayList<>();
        mAreaNameList = new ArrayList<>();
        mAreaIdList = new ArrayList<>();


        for (int i = 0; i < mProvinceList.size(); i++) {
            mProvinceNameList.add(mProvinceList.get(i).getName());//初始化省名字数组
            mProvinceIdList.add(mProvinceList.get(i).getId());
        }

        wvProvince.setItems(mProvinceNameList);
        wvProvince.setNotLoop();

        // The first province is the default choice, and its cities are requested at once; with an
        // empty province list this get throws IndexOutOfBoundsException.
        mProvinceId = mProvinceIdList.get(0);//初始化默认省id
        mProvinceName = mProvinceNameList.get(0);
        initData(1, mProvinceId);

        wvProvince.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Selecting a province requests its cities; the city and district fields keep
                // their old values until the reply arrives.
                mProvinceId = mProvinceIdList.get(index);//选中哪个省 id变为
                mProvinceName = mProvinceNameList.get(index);//选中哪个省 name变为
                initData(1, mProvinceId);
            }
        });
    }

    private void initData(int flag, int parentId) {
        // Creates a new presenter on every request; onDestroyView detaches the latest. A newer
        // request drops the reply still pending for the one before it at the same level, and a
        // new province also drops the districts of its predecessor's city, so a late reply cannot
        // overwrite the wheels for the current choice.
        if (mLatestPresenters[flag] != null) {
            mLatestPresenters[flag].detachView();
        }
        if (flag == 1 && mLatestPresenters[2] != null) {
            mLatestPresenters[2].detachView();
        }
        mAreaPresenter = new AreaPresenter(this);
        mLatestPresenters[flag] = mAreaPresenter;

        mAreaPresenter.getAreaList(flag, parentId);
    }

    @Override
    public void onStart() {
        super.onStart();

        //设置dialog高度和位置
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width at the bottom of the screen; the height is left as the window's attributes
        // already have it.
        params.width = ScreenUtil.getScreenWidth(getContext());
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the latest presenter at each level before the views are unbound, so a pending
        // reply does not reach the released wheels; slot 0 is never filled.
        for (AreaPresenter presenter : mLatestPresenters) {
            if (presenter != null) {
                presenter.detachView();
            }
        }
        unbinder.unbind();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (mListener != null) {
                    // Before the first city reply arrives, the city and district names are null
                    // and their ids 0; when a level is empty, its name is blank and its id is 0.
                    mListener.confirm(mProvinceName, mCityName, mAreaName, mProvinceId, mCityId, mAreaId);

                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Presenter errors are shown as a short toast.
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void onErrorCode(BaseBean model) {

    }

    @Override
    public void responseArea(int flag, List<AreaBean> resp) {
        // Flag 1 carries a province's cities and flag 2 a city's districts; any other flag is
        // ignored.
        switch (flag) {
            case 1:
                mCityList.clear();
                mCityList.addAll(resp);
                // A non-empty reply goes to updateCityUI, which also starts the district request
                // for the first city.
                if (mCityList.size() > 0) {
                    updateCityUI();
                } else {
                    // With no cities, the city wheel shows one blank item and both city and
                    // district reset to blank with id 0; the previous province's city listener
                    // is dropped.
                    mCityNameList.clear();
                    mCityNameList.add("");
                    wvCity.setItems(mCityNameList);
                    wvCity.setNotLoop();
                    wvCity.setListener(null);
                    mCityName = "";
                    mCityId = 0;
                    updateNoArea();
                }
                break;
            case 2:
                mAreaList.clear();
                mAreaList.addAll(resp);
                if (mAreaList.size() > 0) {
                    updateAreaUI();
                } else {
                    updateNoArea();
                }
                break;
        }
    }

    /**
     * Shows a single blank entry; the id list is left unchanged, which is harmless because the
     * previous city's district listener is dropped.
     */
    private void updateNoArea() {
        mAreaNameList.clear();
        mAreaNameList.add("");
        wvArea.setItems(mAreaNameList);
        wvArea.setNotLoop();
        wvArea.setListener(null);
        mAreaId = 0;
        mAreaName = "";
    }

    private void updateAreaUI() {
        mAreaNameList.clear();
        mAreaIdList.clear();
        for (int i = 0; i < mAreaList.size(); i++) {
            mAreaNameList.add(mAreaList.get(i).getName());
            mAreaIdList.add(mAreaList.get(i).getId());
        }
        wvArea.setItems(mAreaNameList);
        wvArea.setNotLoop();
        // Resets the wheel to the first district, matching the id and name set just below.
        wvArea.setInitPosition(0);
        mAreaId = mAreaIdList.get(0);
        mAreaName = mAreaNameList.get(0);
        wvArea.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mAreaId = mAreaIdList.get(index);
                mAreaName = mAreaNameList.get(index);
            }
        });
    }

    /**
     * Rebuilds the city wheel from mCityList, selects its first entry and requests that city's
     * districts, so a province that has cities always refreshes the district wheel too.
     */
    private void updateCityUI() {
        mCityNameList.clear();
        mCityIdList.clear();
        for (int i = 0; i < mCityList.size(); i++) {
            mCityNameList.add(mCityList.get(i).getName());//初始化市名字数组
            mCityIdList.add(mCityList.get(i).getId());//初始化市id数组
        }
        wvCity.setItems(mCityNameList);
        wvCity.setNotLoop();
        wvCity.setInitPosition(0);
        mCityId = mCityIdList.get(0);
        // This request chains province to city to district; its reply arrives as flag 2 in
        // responseArea.
        initData(2, mCityId);
        mCityName = mCityNameList.get(0);
        wvCity.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mCityName = mCityNameList.get(index);//选中哪个市 name变为
                mCityId = mCityIdList.get(index);//选中哪个市 id变为
                // Each city selection requests that city's districts; initData drops any reply
                // still pending for the previous city.
                initData(2, mCityId);
            }
        });
    }


    public interface OnConfirmClickListener {
        /**
         * Arguments come as the three names followed by the three ids, each in province, city,
         * district order.
         */
        abstract void confirm(String province, String city, String area, int provinceId, int cityId, int areaId);
    }
}

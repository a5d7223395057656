/*
 * Shows a bottom-anchored list of provinces with a letter index beside it. On creation the dialog
 * asks an AreaPresenter for the top level. The reply arrives through responseArea, which replaces
 * the province list, sorts it, refreshes the list adapter and derives the index letters from the
 * sorted order. Tapping an index letter scrolls the province list to the first province with that
 * initial, while tapping a province only shows a toast. Both adapters wrap list instances that are
 * later filled in place, so a reply is shown by notifying the adapters rather than re-creating
 * them.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.common.CommonAreaIndexAcvAdapter;
import com.cn.solvano.adapter.common.CommonAreaRcvAdapter;
import com.cn.solvano.bean.common.AreaBean;
import com.cn.solvano.iview.IAreaView;
import com.cn.solvano.presenter.AreaPresenter;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.LogUtil;
import com.cn.solvano.util.ScreenUtil;
import com.cn.solvano.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonAreaDialog extends DialogFragment implements IAreaView {

    @BindView(R.id.rcv_area)
    RecyclerView rcvArea;
    @BindView(R.id.rcv_right)
    RecyclerView rcvRight;
    private Unbinder unbinder;
    private CommonAreaRcvAdapter mAdapter;
    private List<AreaBean> mProvinceList;
    private CommonAreaIndexAcvAdapter mIndexAdapter;
    private List<String> mIndexList;
    private AreaPresenter mAreaPresenter;
    /**
     * Initial of the previous province seen while building the index; initRight compares against
     * it so that only a change of initial adds an index entry.
     */
    private String last = "";
    private int flag;
    private List<AreaBean> mAreaList;
    private List<AreaBean> mCityList;

    public static CommonAreaDialog getInstance() {
        return new CommonAreaDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_area, container, false);
        // The title is removed here, before the DialogFragment places the returned view into its
        // dialog, because window features must be requested before content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        unbinder = ButterKnife.bind(this, view);
        mProvinceList = new ArrayList<>();
        mCityList = new ArrayList<>();
        mAreaList = new ArrayList<>();
        mIndexList = new ArrayList<>();
        mAreaPresenter = new AreaPresenter(this);
        // Flag 1 with parent id 0 requests the province level; responseArea acts only on flag 1
        // replies.
        mAreaPresenter.getAreaList(1, 0);
        // initView creates the adapters that setListener then registers listeners on, so these two
        // calls must keep this order.
        initView();
        setListener();
        return view;
    }

    private void setListener() {
        //省listener
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view,
                    int position) {
                ToastUtil.toastShortMessage("click on" + mProvinceList.get(position).getName());
            }
        });

        //索引listener
        mIndexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view,
                    int position) {
                // Converts an index position to a province position: with index [A, B] and
                // provinces [A1, A2, B1], tapping B at 1 scrolls to position 2.
                rcvArea.smoothScrollToPosition(getIndexPos(position));
            }
        });
    }

    /**
     * 获取右侧索引对应的左侧的位置
     *
     * @param position 右侧索引位置
     */
    private int getIndexPos(int position) {
        // Linear search for the first province whose initial equals the tapped letter; since the
        // list is sorted, that is where its group starts. If nothing matches, 0 is returned and
        // the list scrolls to the top.
        String initial = mIndexList.get(position);
        int targetPos = 0;
        for (int i = 0; i < mProvinceList.size(); i++) {
            if (mProvinceList.get(i).getInitials().equals(initial)) {
                targetPos = i;
                break;
            }
        }
        return targetPos;
    }

    private void initView() {
        //地区列表设置
        rcvArea.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds mProvinceList itself, which responseArea later clears and refills.
        mAdapter = new CommonAreaRcvAdapter(mProvinceList);
        rcvArea.setAdapter(mAdapter);

        //右边索引设置
        rcvRight.setLayoutManager(new LinearLayoutManager(getContext()));
        mIndexAdapter = new CommonAreaIndexAcvAdapter(mIndexList);
        rcvRight.setAdapter(mIndexAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置dialog高度和位置
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.getScreenWidth(getContext());
        // Full screen width and two thirds of screen height, anchored at the bottom; for example,
        // a 1920 px high screen gives a 1280 px dialog.
        params.height = ScreenUtil.getScreenHeight(getContext()) * 2 / 3;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialogWindowAnim2); //添加动画
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; onCreateView binds them again if the view is re-created.
        unbinder.unbind();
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
    public void onErrorCode(BaseBean model) {

    }

    @Override
    public void responseArea(int flag, List<AreaBean> resp) {
        if (flag == 1) { //获取省
            LogUtil.d("size=" + resp.size());
            mProvinceList.clear();
            mProvinceList.addAll(resp);
            // Sorting uses AreaBean's natural ordering. The index built below expects provinces
            // with the same initial to end up next to each other.
            Collections.sort(mProvinceList);
            mAdapter.notifyDataSetChanged();
            initRight(mProvinceList);
        }

    }

    /**
     * 获取索引列表
     */
    private void initRight(List<AreaBean> mProvinceList) {
        // An empty reply leaves the index unchanged.
        if (mProvinceList.size() == 0) return;
        // Appends each initial that differs from the one before it, so sorted initials A, A, B, C,
        // C yield the index A, B, C.
        for (int i = 0; i < mProvinceList.size(); i++) {
            if (i == 0) {
                mIndexList.add(mProvinceList.get(i).getInitials());
                setLast(mProvinceList.get(i).getInitials());
            } else {
                if (!getLast().equals(mProvinceList.get(i).getInitials())) {
                    mIndexList.add(mProvinceList.get(i).getInitials());
                    setLast(mProvinceList.get(i).getInitials());
                }
            }
        }
        mIndexAdapter.notifyDataSetChanged();
    }

    private void setLast(String string) {
        last = string;
    }

    private String getLast() {
        return last;
    }
}

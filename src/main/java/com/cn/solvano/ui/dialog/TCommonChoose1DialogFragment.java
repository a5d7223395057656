/*
 * A bottom-anchored, full-width dialog that loads a list of options for a numeric flag, shows them
 * in a RecyclerView and hands the tapped entry to a listener. newInstance stores the flag.
 * onCreateView binds the views, then initView reads the flag and attaches an adapter over mList,
 * and initData starts the matching PetPresenter request. Results arrive through response, where
 * the flag picks the element type. The list is cleared and refilled, and the adapter is then
 * notified. The click handler reads entries from the same mList by position.
 */
package com.cn.solvano.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.cn.solvano.adapter.me.MePetAddRcvAdapter;
import com.cn.solvano.bean.me.MePetCut;
import com.cn.solvano.bean.me.MePetSex;
import com.cn.solvano.iview.IPetView;
import com.cn.solvano.presenter.PetPresenter;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.GsonUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ScreenUtil;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TCommonChoose1DialogFragment extends DialogFragment implements IPetView {
    private Unbinder unbinder;

    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;

    private Handler mHandler;
    private int mFlag;

    /**
     * Built over mList in initView; item positions it reports are used as indexes into mList.
     */
    MePetAddRcvAdapter mRcvAdapter;
    private PetPresenter mPresenter;

    /**
     * Holds the displayed options; response replaces its contents and the click handler indexes
     * into it, so it must match what the adapter shows.
     */
    private List<Object> mList;

    /**
     * Called without a null check on every tap, so setmListener must be called before the dialog
     * is shown.
     */
    private IClickListener mListener;

    public void setmListener(IClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The flag is kept under "params" and picks the request: 1 getPetGender, 2 getPetVaccine, 3
     * getPetCut, 4 getPetStatus; any other value starts no request and the list stays empty.
     */
    public static TCommonChoose1DialogFragment newInstance(int flag) {
        Bundle args = new Bundle();
        args.putInt("params", flag);
        TCommonChoose1DialogFragment fragment = new TCommonChoose1DialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_choose1, container, false);
        // Requested here because a window feature must be set before the dialog's content is
        // attached.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Binding must come first so rcvContent is set for initView; initView must run before
        // initData, which reads mFlag, and before setListener, which needs mRcvAdapter.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        setListener();
        return view;
    }

    private void initData() {
        mPresenter = new PetPresenter(this);
        // Read from SharedPreferences with an empty default; only the requests for flags 2 and 3
        // take it.
        String token = SPUtils.getStr(getContext(), "token", "");
        switch (mFlag) {
            case 1:
                mPresenter.getPetGender(mFlag);
                break;
            case 2:
                mPresenter.getPetVaccine(mFlag, token);
                break;
            case 3:
                mPresenter.getPetCut(mFlag, token);
                break;
            case 4:
                mPresenter.getPetStatus(mFlag);
                break;
        }
    }

    private void initView() {
        // Only set when the fragment was created through newInstance; otherwise getArguments
        // returns null.
        mFlag = getArguments().getInt("params");
        mHandler = new Handler(Looper.myLooper());
        mList = new ArrayList<>();
        rcvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvAdapter = new MePetAddRcvAdapter(mList);
        rcvContent.setAdapter(mRcvAdapter);
    }

    private void setListener() {
        mRcvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The object is a MePetSex for flag 1 and a MePetCut for flags 2 to 4, so the
                // listener must cast by the flag it opened with; the dialog closes right after the
                // callback.
                mListener.choose(mList.get(position));
                dismiss();
            }
        });
    }

    //设置弹出动画在底部
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Drops the default window background so only the inflated layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width plus bottom gravity pins the dialog to the bottom edge.
        params.width = ScreenUtil.getScreenWidth(getContext());
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialogWindowAnim2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rcvContent once the view is gone, so later code must not touch it.
        unbinder.unbind();
    }

    @Override
    public void response(int flag, BaseBean bean) {
        // getData returns an untyped Object, so it is turned back into JSON and parsed again into
        // the concrete element class.
        Object data = bean.getData();
        Gson gson = new Gson();
        String jsonData = gson.toJson(data);
        switch (flag) {
            case 1:
                List<MePetSex> sexList = GsonUtil.parseJsonArrToList(jsonData, MePetSex.class);
                // Clearing first makes a repeated response replace the options instead of
                // appending to them.
                mList.clear();
                mList.addAll(sexList);
                mRcvAdapter.notifyDataSetChanged();
                break;
            case 2:
            case 3:
            case 4:
                List<MePetCut> list = GsonUtil.parseJsonArrToList(jsonData, MePetCut.class);
                mList.clear();
                mList.addAll(list);
                mRcvAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Loading state is not shown by this dialog; only showError gives visible feedback.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void onErrorCode(BaseBean bean) {

    }

    /**
     * Receives the selected list element as an Object.
     */
    public interface IClickListener {
        void choose(Object object);
    }
}

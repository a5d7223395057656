/*
 * A bottom-anchored, full-width dialog offering two fixed text choices. ButterKnife binds the two
 * TextViews in onCreateView and routes their clicks to onViewClicked. That method reports 1 for
 * the first option and 2 for the second through IClickListener, then dismisses the dialog. The
 * flag passed to newInstance is read back into mFlag in initView.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cn.solvano.R;
import com.cn.solvano.util.ScreenUtil;

public class TCommonChooseSexDialogFragment extends DialogFragment {
    private Unbinder unbinder;

    @BindView(R.id.tv_txt1)
    TextView tvTxt1;
    @BindView(R.id.tv_txt2)
    TextView tvTxt2;

    /**
     * Used on every click without a null check, so it must be set before the dialog is shown.
     */
    private IClickListener mListener;

    public void setmListener(IClickListener mListener) {
        this.mListener = mListener;
    }

    private Handler mHandler;
    private int mFlag;

    /**
     * The flag is stored under the "params" key and read back in initView.
     */
    public static TCommonChooseSexDialogFragment newInstance(int flag) {
        Bundle args = new Bundle();
        args.putInt("params", flag);
        TCommonChooseSexDialogFragment fragment = new TCommonChooseSexDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_choose_sex, container, false);
        // Must run before the dialog's content is attached, since window features cannot be
        // requested after that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Also installs the click handlers that call onViewClicked.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Works only for instances made by newInstance; otherwise getArguments returns null.
        mFlag = getArguments().getInt("params");
        mHandler = new Handler(Looper.myLooper());
    }

    //设置弹出动画在底部
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Removes the default window background so only the layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width combined with bottom gravity pins the dialog to the bottom edge.
        params.width = ScreenUtil.getScreenWidth(getContext());
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialogWindowAnim2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the click handlers and clears the TextView fields.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_txt1, R.id.tv_txt2})
    public void onViewClicked(View view) {
        // Only the two bound ids reach here; any other id falls through and nothing happens.
        switch (view.getId()) {
            case R.id.tv_txt1:
                // tv_txt1 maps to 1 and tv_txt2 to 2, and the dialog closes after the callback
                // returns.
                mListener.choose(1);
                dismiss();
                break;
            case R.id.tv_txt2:
                mListener.choose(2);
                dismiss();
                break;
        }
    }

    /**
     * The type passed is 1 or 2, matching the tapped view.
     */
    public interface IClickListener {
        void choose(int type);
    }
}

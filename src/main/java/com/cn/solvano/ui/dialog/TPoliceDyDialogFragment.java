package com.cn.solvano.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.dy.DyPoliceRcvTxtAdapter;
import com.cn.solvano.bean.dy.DyPoliceTxt;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.DyPresenter;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ScreenUtil;
import com.cn.solvano.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet to report a post, identified by the "dyId" argument: one reason chip must be picked,
 * the text is optional. Sent with DyPresenter.dyPolice (api/dynamic/complaint) as cate = the
 * reason, content = the text and no pictures.
 */
public class TPoliceDyDialogFragment extends DialogFragment implements IMeView {

    /**
     * The reasons offered; the chosen one is sent as the report's cate.
     */
    private static final String[] REASONS = {"色情低俗", "政治敏感", "违法犯罪", "垃圾广告",
            "造谣传谣", "侮辱谩骂", "虐待动物", "其他"};

    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.rcv_txt)
    RecyclerView rcvTxt;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    private Unbinder unbinder;
    private DyPresenter mPresenter;
    private List<DyPoliceTxt> mReasonList;
    private int mDyId;
    /**
     * Blocks a second submit until the answer (or an error) arrives.
     */
    private boolean mClickedCommit;

    /**
     * The post id arrives only through this argument; getInt gives 0 when it is missing.
     */
    public static TPoliceDyDialogFragment newInstance(int dyId) {
        Bundle args = new Bundle();
        args.putInt("dyId", dyId);
        TPoliceDyDialogFragment fragment = new TPoliceDyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_police_dy, container, false);
        // requestFeature has to come before the dialog gets its content, which DialogFragment sets
        // only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        unbinder = ButterKnife.bind(this, view);
        mDyId = getArguments().getInt("dyId");
        mPresenter = new DyPresenter(this);
        initView();
        return view;
    }

    private void initView() {
        // Kept so commit can read which chip is picked.
        mReasonList = reasonChips(rcvTxt, REASONS);
    }

    //设置弹出动画在底部
    @Override
    public void onStart() {
        super.onStart();
        // Full width at the bottom with the slide animation, set each time the sheet starts.
        atBottom(this);
    }

    @OnClick({R.id.rl_close, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                dismiss();
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    private void commit() {
        String cate = chosenReason(mReasonList);
        // The reason is checked before the login, so a user who is not logged in first gets the
        // reason prompt.
        if (TextUtils.isEmpty(cate)) {
            ToastUtil.toastShortMessage("请选择举报原因");
            return;
        }
        // The post screen opens this sheet without a login check, so it is done here.
        if (AppUtil.goLogin(getActivity(), "举报")) {
            return;
        }
        if (!mClickedCommit) {
            mClickedCommit = true;
            String token = SPUtils.getStr(getContext(), "token", "");
            // Flag 1 is this sheet's only request; the text is trimmed, so input of only spaces
            // goes out as empty.
            mPresenter.dyPolice(1, mDyId, cate, etContent.getText().toString().trim(), "", token);
        }
    }

    @Override
    public void response(int flag, BaseBean object) {
        if (flag == 1) {
            mClickedCommit = false;
            // Only 200 closes the sheet; any other code keeps it open with the choice intact.
            if (object.getCode() == 200) {
                ToastUtil.toastShortMessage("举报成功，我们会尽快处理");
                dismiss();
            }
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
        mClickedCommit = false;
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void onErrorCode(BaseBean model) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a report still on its way, so its answer does not reach the unbound views.
        mPresenter.detachView();
        unbinder.unbind();
    }

    /**
     * The reason chips in rcv, three a row, single choice: the tapped chip turns red and every
     * other one grey. Returns the list whose states show the choice.
     */
    static List<DyPoliceTxt> reasonChips(RecyclerView rcv, String[] reasons) {
        // Every chip starts at state 0, so nothing is picked until the first tap.
        final List<DyPoliceTxt> list = new ArrayList<>();
        for (String reason : reasons) {
            list.add(new DyPoliceTxt(reason, 0));
        }
        // Three columns: the 7 user reasons fill rows of 3, 3 and 1, the 8 post reasons 3, 3 and
        // 2.
        rcv.setLayoutManager(new GridLayoutManager(rcv.getContext(), 3));
        final DyPoliceRcvTxtAdapter adapter = new DyPoliceRcvTxtAdapter(list);
        rcv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Tapping the picked chip again keeps it picked; a choice can be changed but not
                // cleared.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setState(i == position ? 1 : 0);
                }
                // Redraws the whole list, since up to two chips change state.
                adapter.notifyDataSetChanged();
            }
        });
        return list;
    }

    /** The picked chip's reason, null when none is picked. */
    static String chosenReason(List<DyPoliceTxt> list) {
        // If several chips were non-zero the last one would win; reasonChips keeps at most one at
        // state 1.
        String cate = null;
        for (DyPoliceTxt txt : list) {
            if (txt.getState() != 0) {
                cate = txt.getContent();
            }
        }
        return cate;
    }

    /** Shows a report sheet full width at the bottom, sliding up. */
    static void atBottom(DialogFragment sheet) {
        // Needs the sheet's dialog to exist, so callers use this from onStart.
        Window window = sheet.getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width in px; the height is left as the window already has it.
        params.width = ScreenUtil.getScreenWidth(sheet.getContext());
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialogWindowAnim2);
    }
}

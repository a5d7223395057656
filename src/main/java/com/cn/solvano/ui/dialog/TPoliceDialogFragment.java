/*
 * Runs a two-step sheet whose menu either opens the report form or sends a block request at once.
 * Both requests go through presenters created in onCreateView and carry a flag from the constants
 * below. They also share one busy flag, mClicked, which response(flag, bean) and showError both
 * reset, so a tap on either action is ignored while any request is pending. The chip list returned
 * by the shared reasonChips helper is the state read back on submit. onDestroyView detaches both
 * presenters before the views are released.
 */
package com.cn.solvano.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cn.solvano.R;
import com.cn.solvano.bean.dy.DyPoliceTxt;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.iview.IOtherView;
import com.cn.solvano.presenter.DyPresenter;
import com.cn.solvano.presenter.OthersPresenter;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;

import java.util.List;

/**
 * Bottom sheet on another user's page, for the user given by the "uid" and "nickname" arguments.
 * It opens on a menu: 举报 switches to the report form (one reason chip, optional text), sent with
 * DyPresenter.userPolice (api/complaint/index: cate = the reason, content = the text, no pictures);
 * 拉黑 adds the user to the blacklist with OthersPresenter.addToBlacklist (api/user/block).
 * The caller checks the login before showing it.
 */
public class TPoliceDialogFragment extends DialogFragment implements IMeView, IOtherView {

    /**
     * The reasons offered; the chosen one is sent as the report's cate.
     */
    private static final String[] REASONS = {"色情低俗", "垃圾广告", "诈骗", "侮辱谩骂",
            "冒充他人", "虐待动物", "其他"};

    /** Request flags, echoed back to response(). */
    private static final int FLAG_POLICE = 1;
    /**
     * response() tells the two answers apart only by this value, so the two flags must stay
     * distinct.
     */
    private static final int FLAG_BLACK = 2;

    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.tv_police)
    TextView tvPolice;
    @BindView(R.id.tv_black)
    TextView tvBlack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_police)
    LinearLayout llPolice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.rcv_txt)
    RecyclerView rcvTxt;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    private Unbinder unbinder;
    private DyPresenter mDyPresenter;
    private OthersPresenter mOthersPresenter;
    /**
     * The same list the chip adapter shows: a tapped chip's state becomes 1 and all others 0, and
     * chosenReason reads that back.
     */
    private List<DyPoliceTxt> mReasonList;
    private int mUid;
    private String mNickname;
    /**
     * Blocks a second request until the answer (or an error) arrives.
     */
    private boolean mClicked;

    /**
     * The values go through the arguments bundle, so they are still there when the system
     * recreates the fragment.
     */
    public static TPoliceDialogFragment newInstance(int uid, String nickname) {
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        args.putString("nickname", nickname);
        TPoliceDialogFragment fragment = new TPoliceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_police_user, container, false);
        // Drops the dialog title bar; the window feature has to be requested before the dialog's
        // content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        unbinder = ButterKnife.bind(this, view);
        // A missing uid reads as 0; a missing nickname stays null and shows as an empty name in
        // the title.
        mUid = getArguments().getInt("uid");
        mNickname = getArguments().getString("nickname");
        mDyPresenter = new DyPresenter(this);
        mOthersPresenter = new OthersPresenter(this);
        initView();
        return view;
    }

    private void initView() {
        tvTitle.setText("举报 " + (mNickname == null ? "" : mNickname));
        mReasonList = TPoliceDyDialogFragment.reasonChips(rcvTxt, REASONS);
    }

    //设置弹出动画在底部
    @Override
    public void onStart() {
        super.onStart();
        // Applies full width, bottom gravity, a transparent background and the slide animation to
        // this sheet's window.
        TPoliceDyDialogFragment.atBottom(this);
    }

    @OnClick({R.id.tv_police, R.id.tv_black, R.id.tv_cancel, R.id.rl_close, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_police:
                // Only swaps the visible panel; no request is made until the form is submitted.
                llMenu.setVisibility(View.GONE);
                llPolice.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_black:
                // Skipped while any request of this sheet is pending, a report included, because
                // both actions share mClicked.
                if (!mClicked) {
                    mClicked = true;
                    String token = SPUtils.getStr(getContext(), "token", "");
                    mOthersPresenter.addToBlacklist(FLAG_BLACK, mUid, token);
                }
                break;
            case R.id.tv_cancel:
            case R.id.rl_close:
                dismiss();
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    private void commit() {
        String cate = TPoliceDyDialogFragment.chosenReason(mReasonList);
        // chosenReason returns null until a chip is tapped, so no report goes out without a
        // reason; the text may be empty after trimming.
        if (TextUtils.isEmpty(cate)) {
            ToastUtil.toastShortMessage("请选择举报原因");
            return;
        }
        if (!mClicked) {
            mClicked = true;
            String token = SPUtils.getStr(getContext(), "token", "");
            mDyPresenter.userPolice(FLAG_POLICE, mUid, cate, etContent.getText().toString().trim(), "", token);
        }
    }

    @Override
    public void response(int flag, BaseBean bean) {
        // Cleared before the code check, so a rejected request (any code other than 200) leaves
        // the sheet open and the user can try again; nothing is shown for that case here.
        mClicked = false;
        if (bean.getCode() != 200) {
            return;
        }
        if (flag == FLAG_POLICE) {
            ToastUtil.toastShortMessage("举报成功，我们会尽快处理");
            dismiss();
        } else if (flag == FLAG_BLACK) {
            ToastUtil.toastShortMessage("已加入黑名单");
            dismiss();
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
        // Failures reported by a presenter land here instead of in response, so the busy flag is
        // released here too.
        mClicked = false;
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void onErrorCode(BaseBean model) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops requests still on their way, so their answers do not reach the unbound views.
        mDyPresenter.detachView();
        mOthersPresenter.detachView();
        // Must run once per view: a second unbind throws.
        unbinder.unbind();
    }
}

package com.cn.solvano.ui.customer_view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.main.TMainChoose3RcvAdapter;
import com.cn.solvano.bean.main.PetCategoryBean;
import com.cn.solvano.event.MenuEvent;
import com.cn.solvano.util.ScreenUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * "查看全部" of the filter menu: a second left drawer with every breed of the chosen pet kind.
 * Ticks are made on the breed list HomeSlideMenuFragment passed in (the same instance), so the
 * menu only has to redraw: confirm or collapse posts MenuEvent "2"; cancel posts MenuEvent "1",
 * which clears the breed ticks.
 */
public class HomeSlideMenu2Fragment extends DialogFragment {

    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.tv_title_2)
    TextView tvTitle2;
    @BindView(R.id.tv_see_all)
    TextView tvSeeAll;
    @BindView(R.id.rl_second)
    RelativeLayout rlSecond;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private Unbinder unbinder;

    private ArrayList<PetCategoryBean> mCateList;
    private TMainChoose3RcvAdapter mAdapter;

    /**
     * The list goes in as a Serializable argument; without a save and restore the fragment gets
     * the caller's own instance back.
     */
    public static HomeSlideMenu2Fragment newInstance(ArrayList<PetCategoryBean> categoryList) {
        Bundle args = new Bundle();
        args.putSerializable("category", categoryList);
        HomeSlideMenu2Fragment fragment = new HomeSlideMenu2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nav_header_second, container, false);
        // A window feature must be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Unchecked cast: the argument must be the ArrayList of PetCategoryBean that newInstance
        // stored.
        mCateList = (ArrayList<PetCategoryBean>) getArguments().getSerializable("category");
        // Without the argument, the grid is simply empty.
        if (mCateList == null) {
            mCateList = new ArrayList<>();
        }
        rcvContent.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mAdapter = new TMainChoose3RcvAdapter(mCateList);
        rcvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same toggle as the menu's own breed grid.
                PetCategoryBean bean = mCateList.get(position);
                // The tick is changed on the shared bean itself. The menu only learns of it from
                // the MenuEvent posted when the drawer closes.
                bean.setState(bean.getState() == 0 ? 1 : 0);
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so the size and gravity set after it apply to the window
        // that is shown.
        super.onStart();
        // Laid over the menu: the same left drawer, 4/5 of the screen wide.
        Window window = getDialog().getWindow();
        // The transparent background removes the dialog's default frame, so the drawer fills its
        // whole width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Multiplied before dividing: a screen 1080 pixels wide gives 1080 * 4 / 5 = 864.
        wlp.width = ScreenUtil.getScreenWidth(getContext()) * 4 / 5;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.LEFT;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }

    @OnClick({R.id.tv_see_all, R.id.tv_cancel, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_see_all:
            // Collapsing and confirming do the same thing: the ticks stay.
            case R.id.tv_commit:
                //更新子品种列表
                EventBus.getDefault().post(new MenuEvent("2"));
                // dismiss does not call onCancel, so each button posts exactly one event.
                dismiss();
                break;
            case R.id.tv_cancel:
                //重置子品种选中状态
                EventBus.getDefault().post(new MenuEvent("1"));
                dismiss();
                break;
        }
    }

    /**
     * Back or a tap outside keeps the ticks, like confirm, so the menu is redrawn to show them.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        EventBus.getDefault().post(new MenuEvent("2"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbound with the view; the bindings are made again if the dialog's view is recreated.
        unbinder.unbind();
    }
}

/*
 * Read-only pet profile screen. initView reads a pet id and eight string extras from the launching
 * intent and writes seven of them into text rows. It loads the avatar extra into ivImg as a
 * circular image with Glide. The back row closes the screen, and there is no presenter and no data
 * loading.
 */
package com.cn.solvano.ui.activity.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cn.solvano.R;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BasePresenter;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;

//宠物信息的activity
public class TOtherPetInfoActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.tv_cate)
    TextView tvCate;
    @BindView(R.id.rl_category)
    RelativeLayout rlCategory;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.rl_vaccine)
    RelativeLayout rlVaccine;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.rl_birth)
    RelativeLayout rlBirth;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.tv_cut)
    TextView tvCut;
    @BindView(R.id.rl_cut)
    RelativeLayout rlCut;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    /**
     * These hold the raw intent extras. A missing extra is null, and setText(null) shows an empty
     * row rather than failing.
     */
    private String name, avatar, sex, birth, vaccine, breed, cut, state;
    private int mPetId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_home_pet_info;
    }


    @Override
    protected void initView() {
        // Defaults to 0 when the launching intent has no "petId" extra.
        mPetId = getIntent().getIntExtra("petId", 0);
        tvTitle.setText("宠物资料");
        name = getIntent().getStringExtra("name");
        avatar = getIntent().getStringExtra("avatar");
        sex = getIntent().getStringExtra("sex");
        birth = getIntent().getStringExtra("birth");
        vaccine = getIntent().getStringExtra("vaccine");
        breed = getIntent().getStringExtra("breed");
        cut = getIntent().getStringExtra("cut");
        state = getIntent().getStringExtra("state");
        // Uses the circular request options from GlideRequestOptionHelper. A null avatar URL goes
        // to Glide as the load source.
        Glide.with(this).load(avatar).apply(GlideRequestOptionHelper.getOptCircle()).into(ivImg);
        tvNickname.setText(name);
        tvCate.setText(breed);
        tvGender.setText(sex);
        tvBirth.setText(birth);
        // The vaccine extra is shown in tvArea, the text view bound with the rl_vaccine row.
        tvArea.setText(vaccine);
        // The "cut" and "state" extras fill the last two rows, rl_cut and rl_state, in that order.
        tvCut.setText(cut);
        tvStatus.setText(state);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    /**
     * Clicking the back row ends the activity.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}

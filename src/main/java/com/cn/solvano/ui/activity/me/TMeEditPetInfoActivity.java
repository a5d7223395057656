package com.cn.solvano.ui.activity.me;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cn.solvano.R;
import com.cn.solvano.bean.common.QiNiuTokenBean;
import com.cn.solvano.bean.main.PetCategoryBean;
import com.cn.solvano.bean.main.PetChooseBean;
import com.cn.solvano.bean.me.MePetCut;
import com.cn.solvano.bean.me.MePetInfo;
import com.cn.solvano.bean.me.MePetSex;
import com.cn.solvano.iview.IMainView;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.iview.IPetView;
import com.cn.solvano.presenter.MainPresenter;
import com.cn.solvano.presenter.PetPresenter;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.activity.store.OrderImgHelper;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.dialog.TCommonChoose1DialogFragment;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Add a pet (extra "flag" 1: the Me tab's add tile, the ADD_PET banner) or edit one (flag 2 with
 * "petId": a Me tab pet card, 编辑 in the pet list). Sex, vaccine, sterilize and status come from
 * TCommonChoose1DialogFragment (1 to 4), the breed from the pet kinds and their breeds, the
 * birthday from a date picker.
 * <p>
 * Adding sends everything at once with 保存 (reply flag 2). Editing loads the pet (flag 1) and
 * sends each picked value on its own to api/my/pet/modify (flag 3; flag 5 for the category half of
 * a breed), and the name with 保存 (flag 4). Afterwards Integer 300 (added) or 400 (edited) is
 * posted, so the Me tab and the pet list reload their pets. A photo is picked with the system
 * picker and uploaded (Qiniu token, flag 6); its URL is sent as the avatar at once when editing,
 * with 保存 when adding.
 */
public class TMeEditPetInfoActivity extends BaseActivity<PetPresenter> implements IPetView, IMainView, IMeView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_change_img)
    TextView tvChangeImg;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.rl_category)
    RelativeLayout rlCategory;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    /**
     * The vaccine row's value (the row's id was kept from an area row).
     */
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.rl_vaccine)
    RelativeLayout rlVaccine;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.rl_birth)
    RelativeLayout rlBirth;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.rl_cut)
    RelativeLayout rlCut;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.imageView7)
    ImageView imageView7;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_cut)
    TextView tvCut;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_cate)
    TextView tvCate;

    /**
     * 1 add, 2 edit.
     */
    private int mFlag;
    /**
     * 0 when the extra is absent; it is used only in edit mode.
     */
    private int mPetId;
    private MainPresenter mMainPresenter;
    private StorePresenter mStorePresenter;
    /**
     * Name as loaded, so 保存 only sends it when changed.
     */
    private String mOldName = "";
    /**
     * Picked values; unset until picked (ids 0, strings null).
     */
    private String mSex;
    private String mBirthday;
    private int mCateId, mBreedId, mVaccineId, mSterilizeId, mStatusId;
    /**
     * The picked photo's content URI, null until one is picked.
     */
    private String mAvatarUri;
    /**
     * Pet kinds (the filter group that has breeds under it), loaded on the first breed pick.
     */
    private List<PetChooseBean.ParamsBean> mKindList;

    @Override
    protected PetPresenter createPresenter() {
        return new PetPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_me_edit_pet_info;
    }

    @Override
    protected void initView() {
        // Without a "flag" extra this is 0, and the screen behaves as add: title 添加宠物 and the
        // full-form commit.
        mFlag = getIntent().getIntExtra("flag", 0);
        mPetId = getIntent().getIntExtra("petId", 0);
        tvTitle.setText(mFlag == 2 ? "编辑宠物" : "添加宠物");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
    }

    @Override
    protected void initData() {
        // Created here, not in createPresenter. The null checks in onDestroy cover the case where
        // they were never created.
        mMainPresenter = new MainPresenter(this);
        mStorePresenter = new StorePresenter(this);
        if (mFlag == 2) {
            // Reply flag 1 fills the form through updateUi.
            mPresenter.getPetInfo(1, mPetId, token());
        }
    }

    private String token() {
        return SPUtils.getStr(this, "token", "");
    }

    @OnClick({R.id.rl_back, R.id.tv_right, R.id.iv_img, R.id.tv_change_img, R.id.rl_gender, R.id.rl_category,
            R.id.rl_vaccine, R.id.rl_birth, R.id.rl_cut, R.id.rl_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                doCommit();
                break;
            case R.id.iv_img:
            case R.id.tv_change_img:
                // The photo and the 更换 text both open the same picker.
                OrderImgHelper.pick(this);
                break;
            case R.id.rl_gender:
                showChooseDialog(1);
                break;
            case R.id.rl_category:
                chooseKind();
                break;
            case R.id.rl_vaccine:
                showChooseDialog(2);
                break;
            case R.id.rl_birth:
                showDateDialog();
                break;
            case R.id.rl_cut:
                showChooseDialog(3);
                break;
            case R.id.rl_state:
                showChooseDialog(4);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI keeps the previous photo.
        if (requestCode == OrderImgHelper.REQ_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            mAvatarUri = data.getData().toString();
            Glide.with(this).load(data.getData()).apply(GlideRequestOptionHelper.getOptCircle()).into(ivImg);
            // When editing, the upload starts at once. When adding, it waits for 保存.
            if (mFlag == 2) {
                mStorePresenter.getQiniuToken(6, OrderImgHelper.TOKEN_TYPE);
            }
        }
    }

    /**
     * Picker 1 gives a MePetSex, 2 to 4 a MePetCut (vaccine, sterilize, status).
     */
    private void showChooseDialog(final int type) {
        // type picks which list the dialog offers. The tag "choose" + type keeps the four dialogs
        // apart.
        TCommonChoose1DialogFragment fragment = TCommonChoose1DialogFragment.newInstance(type);
        fragment.setmListener(new TCommonChoose1DialogFragment.IClickListener() {
            @Override
            public void choose(Object object) {
                if (type == 1) {
                    MePetSex sex = (MePetSex) object;
                    // Sex is sent as its text, as the pet filters send it.
                    mSex = sex.getTitle();
                    tvGender.setText(mSex);
                    if (mFlag == 2) {
                        editField(3, "sex", mSex);
                    }
                    return;
                }
                // Types 2 to 4 all deliver a MePetCut.
                MePetCut cut = (MePetCut) object;
                if (type == 2) {
                    mVaccineId = cut.getId();
                    tvArea.setText(cut.getTitle());
                    if (mFlag == 2) {
                        editField(3, "vaccine", mVaccineId);
                    }
                } else if (type == 3) {
                    mSterilizeId = cut.getId();
                    tvCut.setText(cut.getTitle());
                    if (mFlag == 2) {
                        editField(3, "sterilize", mSterilizeId);
                    }
                } else if (type == 4) {
                    mStatusId = cut.getId();
                    tvStatus.setText(cut.getTitle());
                    if (mFlag == 2) {
                        editField(3, "status", mStatusId);
                    }
                }
            }
        });
        fragment.show(getSupportFragmentManager(), "choose" + type);
    }

    private void showDateDialog() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date, not on the pet's current birthday.
        new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
            // The month from the picker counts from 0.
            mBirthday = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
            tvBirth.setText(mBirthday);
            if (mFlag == 2) {
                editField(3, "birthday", mBirthday);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The breed is picked in two steps: the pet kind (from the walk filters, the group whose
     * choices open breeds), then one of its breeds (api/filters/petCate).
     */
    private void chooseKind() {
        // The first tap only loads the kinds. petChooseList then stores them and calls this again,
        // and later taps use the stored list.
        if (mKindList == null) {
            mMainPresenter.mainChoose();
            return;
        }
        String[] titles = new String[mKindList.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = mKindList.get(i).getTitle();
        }
        new AlertDialog.Builder(this)
                .setTitle("选择宠物类别")
                .setItems(titles, (dialog, which) ->
                        mMainPresenter.getPetCategory(Integer.parseInt(mKindList.get(which).getId())))
                .show();
    }

    @Override
    public void petChooseList(List<PetChooseBean> data) {
        for (PetChooseBean bean : data) {
            // The first group that has breeds under it is taken as the pet kinds. If there is
            // none, a toast is shown and nothing is stored.
            if (bean.getHasNext()) {
                mKindList = bean.getParams();
                chooseKind();
                return;
            }
        }
        ToastUtil.toastShortMessage("暂无宠物类别");
    }

    @Override
    public void petCategoryList(List<PetCategoryBean> data) {
        if (data == null || data.size() == 0) {
            ToastUtil.toastShortMessage("暂无品种");
            return;
        }
        String[] titles = new String[data.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = data.get(i).getTitle();
        }
        new AlertDialog.Builder(this)
                .setTitle("选择品种")
                .setItems(titles, (dialog, which) -> {
                    PetCategoryBean breed = data.get(which);
                    // A breed's pid is its kind: cate is the kind, breed the breed.
                    mCateId = breed.getPid();
                    mBreedId = breed.getId();
                    tvCate.setText(breed.getTitle());
                    if (mFlag == 2) {
                        // cate goes with flag 5, which response() ignores. Only the breed reply
                        // (flag 3) toasts and posts 400.
                        editField(5, "cate", mCateId);
                        editField(3, "breed", mBreedId);
                    }
                })
                .show();
    }

    /**
     * PetPresenter.petEditInfo sends the pet's id, the field's name as type, its value and the
     * user token. The type names are the create request's field names.
     */
    private void editField(int flag, String type, String value) {
        // String form, for sex, birthday, name and avatar.
        mPresenter.petEditInfo(flag, mPetId, type, value, token());
    }

    /**
     * Int form, for the picked ids.
     */
    private void editField(int flag, String type, int value) {
        mPresenter.petEditInfo(flag, mPetId, type, value, token());
    }

    private void doCommit() {
        String name = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.toastShortMessage("请输入宠物名字");
            return;
        }
        if (mFlag == 2) {
            // Every picked value was sent when picked; only the name is left.
            if (name.equals(mOldName)) {
                finish();
            } else {
                editField(4, "name", name);
            }
            return;
        }
        // The checks run in this order, so only the first missing value is reported. An id of 0 or
        // a null string counts as not picked.
        if (mSex == null) {
            ToastUtil.toastShortMessage("请选择宠物性别");
            return;
        }
        if (mBreedId == 0) {
            ToastUtil.toastShortMessage("请选择宠物品种");
            return;
        }
        if (mVaccineId == 0) {
            ToastUtil.toastShortMessage("请选择疫苗情况");
            return;
        }
        if (mBirthday == null) {
            ToastUtil.toastShortMessage("请选择宠物生日");
            return;
        }
        if (mSterilizeId == 0) {
            ToastUtil.toastShortMessage("请选择绝育情况");
            return;
        }
        if (mStatusId == 0) {
            ToastUtil.toastShortMessage("请选择宠物状态");
            return;
        }
        // A chosen photo is uploaded first, and addPet runs from the upload callback.
        if (mAvatarUri != null) {
            // The pet is added once its photo is uploaded (response flag 6).
            mStorePresenter.getQiniuToken(6, OrderImgHelper.TOKEN_TYPE);
            return;
        }
        // Without a photo the pet is added with a null avatar.
        addPet(null);
    }

    private void addPet(String avatar) {
        // The name is read again at send time, so after an upload it is whatever the field holds
        // when the upload finishes.
        mPresenter.petAddNew(2, etNickname.getText().toString().trim(), avatar, mSex, mBirthday, mStatusId,
                mCateId, mBreedId, mSterilizeId, mVaccineId, token());
    }

    private void uploadAvatar(String qiniuToken) {
        OrderImgHelper.upload(this, qiniuToken, Collections.singletonList(mAvatarUri), new OrderImgHelper.Callback() {
            @Override
            public void onDone(String picList) {
                if (mFlag == 2) {
                    // Only one URI is uploaded, so url() takes the single entry from picList.
                    editField(3, "avatar", OrderImgHelper.url(picList));
                } else {
                    addPet(OrderImgHelper.url(picList));
                }
            }

            @Override
            public void onFail(String msg) {
                // After a failed upload nothing is added or changed. The user has to press 保存 or
                // pick a photo again.
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    private void updateUi(MePetInfo pet) {
        // A null name becomes "", so the comparison in doCommit stays valid.
        mOldName = pet.getName() == null ? "" : pet.getName();
        etNickname.setText(mOldName);
        etNickname.setSelection(mOldName.length());
        Glide.with(this).load(pet.getAvatar()).apply(GlideRequestOptionHelper.getOptCircle()).into(ivImg);
        // Loaded values only fill the labels. mSex and the ids stay unset, and edit mode never
        // reads them.
        tvGender.setText(pet.getSex());
        tvCate.setText(pet.getBreed_name());
        tvArea.setText(pet.getVaccine_str());
        tvBirth.setText(pet.getBirthday());
        tvCut.setText(pet.getSterilize_str());
        tvStatus.setText(pet.getStatus_str());
    }

    @Override
    public void response(int flag, BaseBean bean) {
        switch (flag) {
            case 1:
                String json = new Gson().toJson(bean.getData());
                // If getData() is null, toJson gives "null" and fromJson returns null, so the form
                // is left empty.
                MePetInfo pet = new Gson().fromJson(json, MePetInfo.class);
                if (pet != null) {
                    updateUi(pet);
                }
                break;
            case 2:
                ToastUtil.toastShortMessage("添加成功");
                // 300: the Me tab reloads its pets but not the profile.
                EventBus.getDefault().post(300);
                finish();
                break;
            case 3:
                ToastUtil.toastShortMessage("修改成功");
                // Each field edit posts 400 but keeps the screen open for further edits.
                EventBus.getDefault().post(400);
                break;
            case 4:
                ToastUtil.toastShortMessage("修改成功");
                EventBus.getDefault().post(400);
                finish();
                break;
            case 6:
                // Each flag 6 reply supplies the token for one avatar upload.
                QiNiuTokenBean tokenBean = new Gson().fromJson(new Gson().toJson(bean.getData()), QiNiuTokenBean.class);
                uploadAvatar(tokenBean.getToken());
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMainPresenter != null) {
            mMainPresenter.detachView();
        }
        if (mStorePresenter != null) {
            mStorePresenter.detachView();
        }
    }
}

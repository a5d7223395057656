/*
 * Loads the signed-in user's profile into an edit form and saves only the fields the user changed.
 * initData asks for the profile (reply flag 1) and the province list; the sex, date and region
 * pickers store their choices in nullable fields. On save, doCommit compares the trimmed text
 * against the loaded values and closes at once if nothing changed. If a new avatar was picked, it
 * first asks for an upload token (flag 3), uploads the image and then calls sendProfile; otherwise
 * it calls sendProfile directly. Either way the save reply arrives as flag 2, which stores the
 * nickname and avatar locally, notifies other screens and closes.
 */
package com.cn.solvano.ui.activity.me;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cn.solvano.R;
import com.cn.solvano.bean.common.AreaBean;
import com.cn.solvano.bean.common.QiNiuTokenBean;
import com.cn.solvano.bean.me.MeUserInfo2;
import com.cn.solvano.iview.IAreaView;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.AreaPresenter;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.presenter.TMePresenter;
import com.cn.solvano.ui.activity.store.OrderImgHelper;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.dialog.PcaDialogFragment;
import com.cn.solvano.ui.dialog.TCommonChooseSexDialogFragment;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Edit my profile, opened from the Me tab's edit button or avatar. The current profile is loaded
 * (flag 1) to fill the form; 保存 sends only what changed in one api/user/profile request (flag 2),
 * then posts Integer 200 so the Me tab reloads the profile and refreshes the chat cache. A new
 * avatar is picked with the system picker and uploaded first (Qiniu token, flag 3), and its URL
 * goes in that request.
 */
public class TMePersonalInfoActivity extends BaseActivity<TMePresenter> implements IMeView, IAreaView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_birth)
    RelativeLayout rlBirth;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_signature)
    EditText etSignature;

    /**
     * Two presenters besides mPresenter; this class creates them in initData and detaches them
     * itself in onDestroy.
     */
    private AreaPresenter mAreaPresenter;
    private StorePresenter mStorePresenter;
    /**
     * Provinces for the region picker, filled in place by responseArea.
     */
    private ArrayList<AreaBean> mProvinceList;
    /**
     * Loaded values, to tell what the user changed.
     */
    private String mOldNickname = "";
    private String mOldSignature = "";
    /**
     * Picked values; null until picked, and null fields are left out of the request.
     */
    private Integer mSex;
    private String mBirthday;
    /**
     * The region picker sets all three together, so doCommit only needs to test mPid to know a
     * region was picked.
     */
    private Integer mPid, mCid, mAid;
    /**
     * The picked avatar's content URI, null until one is picked.
     */
    private String mAvatarUri;
    /** The uploaded avatar's URL sent with the profile, stored on the phone once it is saved. */
    private String mAvatar;

    @Override
    protected TMePresenter createPresenter() {
        return new TMePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_me_personal_info;
    }

    @Override
    protected void initView() {
        tvTitle.setText("编辑资料");
        tvRight.setText("保存");
    }

    @Override
    protected void initData() {
        // The stored login token, or "" if none, is passed with every request this screen makes.
        String token = SPUtils.getStr(this, "token", "");
        mPresenter.getUserInfo(1, token);
        // The list must exist before the area request goes out, because responseArea clears and
        // fills this same object.
        mProvinceList = new ArrayList<>();
        mAreaPresenter = new AreaPresenter(this);
        // Region 0 lists the provinces.
        mAreaPresenter.getAreaList(1, 0);
        mStorePresenter = new StorePresenter(this);
    }

    @OnClick({R.id.rl_back, R.id.tv_right, R.id.rl_avatar, R.id.rl_sex, R.id.rl_birth, R.id.rl_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                doCommit();
                break;
            case R.id.rl_avatar:
                // The picker's result comes back through onActivityResult under
                // OrderImgHelper.REQ_PICK.
                OrderImgHelper.pick(this);
                break;
            case R.id.rl_sex:
                showSexDialog();
                break;
            case R.id.rl_birth:
                showDateDialog();
                break;
            case R.id.rl_area:
                showPcaDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a URI counts; cancelling keeps any earlier pick in
        // mAvatarUri.
        if (requestCode == OrderImgHelper.REQ_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            mAvatarUri = data.getData().toString();
            // The preview uses the local URI; nothing is uploaded until 保存 is pressed.
            Glide.with(this).load(data.getData()).apply(GlideRequestOptionHelper.getOptCircle()).into(ivAvatar);
        }
    }

    private void showSexDialog() {
        TCommonChooseSexDialogFragment fragment = TCommonChooseSexDialogFragment.newInstance(1);
        fragment.setmListener(new TCommonChooseSexDialogFragment.IClickListener() {
            @Override
            public void choose(int type) {
                // 1 male, 2 female: the same codes the Me tab colours the sex badge by.
                mSex = type;
                tvSex.setText(sexText(type));
            }
        });
        fragment.show(getSupportFragmentManager(), "sex");
    }

    private void showDateDialog() {
        // The dialog opens on today's date, not on the loaded birthday.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
            // The month from the picker counts from 0.
            mBirthday = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
            tvBirth.setText(mBirthday);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showPcaDialog() {
        // The picker starts from the first province, so it needs the list loaded.
        if (mProvinceList.size() == 0) {
            ToastUtil.toastShortMessage("地区加载中，请稍后再试");
            mAreaPresenter.getAreaList(1, 0);
            return;
        }
        PcaDialogFragment fragment = PcaDialogFragment.newInstance(mProvinceList);
        fragment.setmListener(new PcaDialogFragment.OnConfirmClickListener() {
            @Override
            public void confirm(String province, String city, String area, int provinceId, int cityId, int areaId) {
                mPid = provinceId;
                mCid = cityId;
                mAid = areaId;
                tvArea.setText(joinArea(province, city, area));
            }
        });
        fragment.show(getSupportFragmentManager(), "pca");
    }

    private void doCommit() {
        // Trimming makes a nickname of only spaces count as empty, which blocks the save.
        String nickname = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.toastShortMessage("请输入昵称");
            return;
        }
        String signature = etSignature.getText().toString().trim();
        // Unchanged text becomes null so it is left out; e.g. loaded "Tom" and typed "Tom " trims
        // to "Tom", which gives null.
        String newNickname = nickname.equals(mOldNickname) ? null : nickname;
        String newSignature = signature.equals(mOldSignature) ? null : signature;
        // With no changed text and no picks there is nothing to send, so the screen just closes.
        if (newNickname == null && newSignature == null && mSex == null && mBirthday == null && mPid == null
                && mAvatarUri == null) {
            finish();
            return;
        }
        // The avatar path sends nothing yet: the flag 3 reply uploads the image, and its callback
        // calls sendProfile.
        if (mAvatarUri != null) {
            // The profile is sent once the avatar is uploaded (response flag 3).
            mStorePresenter.getQiniuToken(3, OrderImgHelper.TOKEN_TYPE);
            return;
        }
        // With no new avatar, null is passed, so the avatar is left out of the request.
        sendProfile(null);
    }

    private void sendProfile(String avatar) {
        // Kept so the flag 2 reply knows whether to store a new avatar URL; it is null when no
        // avatar was uploaded.
        mAvatar = avatar;
        // The fields are read again rather than reusing doCommit's values, since on the avatar
        // path this runs after the upload and any text typed meanwhile is sent.
        String nickname = etNickname.getText().toString().trim();
        String signature = etSignature.getText().toString().trim();
        String token = SPUtils.getStr(this, "token", "");
        mPresenter.updateUserInfo(2, nickname.equals(mOldNickname) ? null : nickname, avatar, mSex, mBirthday,
                signature.equals(mOldSignature) ? null : signature, mPid, mCid, mAid, token);
    }

    /**
     * Any code other than 1 or 2 shows as empty text.
     */
    private String sexText(int sex) {
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        }
        return "";
    }

    /**
     * Empty or null parts are skipped, with one space between the rest; e.g. ("广东", "深圳", "")
     * gives "广东 深圳".
     */
    private String joinArea(String province, String city, String area) {
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{province, city, area}) {
            if (!TextUtils.isEmpty(s)) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    private void updateUi(MeUserInfo2.UserBean user) {
        // Null becomes "", so the equals checks in doCommit and sendProfile never meet null, and
        // an empty field matches a profile that had no nickname.
        mOldNickname = user.getNickname() == null ? "" : user.getNickname();
        mOldSignature = user.getSignature() == null ? "" : user.getSignature();
        etNickname.setText(mOldNickname);
        // Puts the cursor after the loaded nickname.
        etNickname.setSelection(mOldNickname.length());
        etSignature.setText(mOldSignature);
        Glide.with(this).load(user.getAvatar()).apply(GlideRequestOptionHelper.getOptCircle()).into(ivAvatar);
        tvSex.setText(sexText(user.getSex()));
        // Sex, birthday and region are only displayed; they are not copied into mSex, mBirthday or
        // mPid, so only values the user picks are sent.
        tvBirth.setText(user.getBirthday());
        tvArea.setText(joinArea(user.getProvince_str(), user.getCity_str(), user.getArea_str()));
    }

    @Override
    public void response(int flag, BaseBean bean) {
        switch (flag) {
            case 1:
                // The untyped data is written back to JSON and read again as MeUserInfo2 to get
                // typed fields.
                String json = new Gson().toJson(bean.getData());
                MeUserInfo2 info = new Gson().fromJson(json, MeUserInfo2.class);
                // A reply without a user leaves the form empty.
                if (info != null && info.getUser() != null) {
                    updateUi(info.getUser());
                }
                break;
            case 2:
                ToastUtil.toastShortMessage("修改成功");
                // The field's current text is stored even when the nickname did not change.
                String nickname = etNickname.getText().toString().trim();
                // The stored nickname goes to customer service with the user's details.
                SPUtils.put(this, "nickname", nickname);
                if (mAvatar != null) {
                    SPUtils.put(this, "avatar", mAvatar);
                }
                // 200: the Me tab reloads the profile only and refreshes the chat user cache.
                EventBus.getDefault().post(200);
                finish();
                break;
            case 3:
                // Same JSON round trip as flag 1, here into the upload token.
                QiNiuTokenBean tokenBean = new Gson().fromJson(new Gson().toJson(bean.getData()), QiNiuTokenBean.class);
                // The single picked URI is uploaded; on success OrderImgHelper.url turns the
                // result into the URL sent with the profile. On failure only a toast shows and no
                // profile is sent, so 保存 can be pressed again.
                OrderImgHelper.upload(this, tokenBean.getToken(), Collections.singletonList(mAvatarUri), new OrderImgHelper.Callback() {
                    @Override
                    public void onDone(String picList) {
                        sendProfile(OrderImgHelper.url(picList));
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void responseArea(int flag, List<AreaBean> list) {
        // Contents are replaced in place so the object given to PcaDialogFragment stays current;
        // the flag is not checked.
        mProvinceList.clear();
        mProvinceList.addAll(list);
    }

    @Override
    public void showError(String msg) {
        // Errors from every request end here; no state is reset, so a failed save can simply be
        // retried.
        super.showError(msg);
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where initData never created these presenters.
        if (mAreaPresenter != null) {
            mAreaPresenter.detachView();
        }
        if (mStorePresenter != null) {
            mStorePresenter.detachView();
        }
    }
}

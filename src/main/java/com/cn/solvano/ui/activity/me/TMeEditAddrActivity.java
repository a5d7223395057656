/*
 * Form for adding or editing a shipping address, chosen by the intent's "flag" extra; in edit mode
 * the existing MeAddr comes from the "bean" extra and fills the fields. A second presenter,
 * AreaPresenter, loads the area list into mProvinceList through responseArea, and the region
 * dialog opened from tvPca is built from that list. Confirming in the dialog sets the three-line
 * region text and the province, city and area ids together. Saving validates the fields, then
 * calls addAddr as request type 2 in add mode or updateAddr as request type 3 in edit mode;
 * deleting is request type 1. Each successful reply posts AddrEvent(1) on the default EventBus and
 * closes the screen; a successful add also posts a StoreEvent that carries the new address.
 */
package com.cn.solvano.ui.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.bean.common.AreaBean;
import com.cn.solvano.bean.me.MeAddr;
import com.cn.solvano.bean.store.StoreConfirmOrder;
import com.cn.solvano.event.AddrEvent;
import com.cn.solvano.event.StoreEvent;
import com.cn.solvano.iview.IAreaView;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.AddrPersenter;
import com.cn.solvano.presenter.AreaPresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.dialog.PcaDialogFragment;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *@describe 编辑收货地址
 */
public class TMeEditAddrActivity extends BaseActivity<AddrPersenter> implements IMeView, IAreaView{


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_name)
    EditText etName;


    @BindView(R.id.tv_86)
    TextView tv86;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.tv_street)
    TextView tvStreet;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_pca)
    TextView tvPca;

    @BindView(R.id.et_street)
    EditText etStreet;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.sw)
    Switch sw;
    @BindView(R.id.tv_del)
    TextView tvDel;


    /**
     * Area data for the region dialog; it stays empty until responseArea runs.
     */
    private ArrayList<AreaBean> mProvinceList;
    /**
     * 1 for add, 2 for edit; with any other value the title is not set and saving sends nothing.
     */
    private int mFlag;
    /**
     * The address being edited; it is read by updateUi, the delete click and the update request.
     */
    private MeAddr mBean;
    /**
     * Province, city and area ids to send on save; edit mode seeds them from the bean, and each
     * dialog confirm replaces all three.
     */
    private int mPid;
    private int mCid;
    private int mAid;
    private AreaPresenter mAreaPresenter;

    @Override
    protected AddrPersenter createPresenter() {
        return new AddrPersenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_me_edit_addr;
    }

    @Override
    protected void initData() {

        //初始化城市数据
        mProvinceList = new ArrayList<>();
        // Area data has its own presenter, because this activity's main presenter handles address
        // requests.
        mAreaPresenter = new AreaPresenter(this);
        // Its reply arrives in responseArea, not in response.
        mAreaPresenter.getAreaList(2,0);
    }

    @Override
    protected void initView() {
        mFlag = getIntent().getIntExtra("flag",0);//1添加 2编辑
        mBean = (MeAddr)getIntent().getSerializableExtra("bean");

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");

        if (mFlag == 1){//添加
            tvTitle.setText("添加收货地址");
            tvDel.setVisibility(View.GONE);
        }else if (mFlag == 2){//编辑
            tvTitle.setText("编辑收货地址");
            // Fills the form from mBean, which must already have been read from the intent on the
            // line above.
            updateUi();
            tvDel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新ui
     */
    private void updateUi() {
        mPid = mBean.getProvince();
        mCid = mBean.getCity();
        mAid = mBean.getArea();

        etName.setText(mBean.getRealname());//收货人
        etPhone.setText(mBean.getMobile());//电话

        // Uses the same three-line layout that the dialog's confirm callback writes.
        tvPca.setText(mBean.getProvince_str()+"\n"+mBean.getCity_str()+"\n"+mBean.getArea_str());//所在地区

        etStreet.setText(mBean.getAddress());//详细地址

        // Checked only when is_default is 1; doCommit sends it back as 1 or 0.
        sw.setChecked(mBean.getIs_default() == 1);
    }

    @OnClick({R.id.rl_back, R.id.tv_right, R.id.tv_del, R.id.tv_pca})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                doCommit();
                break;
            case R.id.tv_pca:
                showPcaDialog();
                break;
            case R.id.tv_del:
                String token = SPUtils.getStr(MyApplication.getContext(),"token","");
                // Request type 1 makes the reply go to the delete case in response.
                mPresenter.addrDelete(1,mBean.getId(),token);
                break;
        }
    }

    /**
     * 提交
     */
    private void doCommit() {
        String name = etName.getText().toString().trim();//收货人姓名
        if (TextUtils.isEmpty(name)) {
            ToastUtil.toastShortMessage("请输入收货人姓名");
            return;
        }
        String phone = etPhone.getText().toString().trim();//收货人电话号码
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toastShortMessage("请输入收货人手机号码");
            return;
        }
        // This check uses the displayed region text, which is empty until a dialog pick or the
        // edit-mode prefill sets it.
        String area = tvPca.getText().toString().trim();//所在地区
        if (TextUtils.isEmpty(area)) {
            ToastUtil.toastShortMessage("请选择所在地区");
            return;
        }
        String street = etStreet.getText().toString().trim();//详细地址
        if (TextUtils.isEmpty(street)) {
            ToastUtil.toastShortMessage("请选择详细地址");
            return;
        }

        // These ids come from the last dialog pick, or from the bean in edit mode if no pick was
        // made.
        int province = mPid;//省
        int city = mCid;//市
        int district = mAid;//区
        int def = sw.isChecked() ? 1 : 0;


        String token = SPUtils.getStr(this,"token","");
        // Add and update use request types 2 and 3, so response can tell their replies apart.
        if (mFlag == 1){
            mPresenter.addAddr(2,name,phone,province,city,district,street,def,token);
        }else if (mFlag == 2){
            mPresenter.updateAddr(3,mBean.getId(),name,phone,province,city,district,street,def,token);
        }
    }
    /**
     * 选择城市
     */
    private void showPcaDialog() {
        // The dialog is built from whatever area data has arrived by the time it opens.
        PcaDialogFragment fragment = PcaDialogFragment.newInstance(mProvinceList);
        fragment.show(getSupportFragmentManager(), "support");
        // The confirm callback sets the text and the ids together, so the ids doCommit sends
        // always match the region shown.
        fragment.setmListener(new PcaDialogFragment.OnConfirmClickListener() {
            @Override
            public void confirm(String province, String city, String area, int pid, int cid, int aid) {
                tvPca.setText(province+"\n"+city+"\n"+area);
                mPid = pid;
                mCid = cid;
                mAid = aid;
            }
        });
    }

    @Override
    public void showError(String error) {
        ToastUtil.toastShortMessage(error);
    }

    @Override
    public void response(int requestType, BaseBean bean) {
        switch (requestType){
            case 1://删除收货地址
                if (bean.getCode() == 200){
                    ToastUtil.toastShortMessage("删除收货地址成功");
                    //发送通知，更新收货地址列表
                    EventBus.getDefault().post(new AddrEvent(1));
                    finish();
                }
                break;
            case 2: //添加收货地址
                if (bean.getCode() == 200){
                    ToastUtil.toastShortMessage("添加收货地址成功");
                    //更新收货地址列表
                    EventBus.getDefault().post(new AddrEvent(1));
                    //更新商城选择地址
                    String json = new Gson().toJson(bean.getData());
                    StoreConfirmOrder.AddressBean confirmOrderAddressBean = new Gson().fromJson(json,StoreConfirmOrder.AddressBean.class);
                    // The StoreEvent carries the new address's id and its full data.
                    EventBus.getDefault().post(new StoreEvent(confirmOrderAddressBean.getId(),confirmOrderAddressBean));
                    finish();
                }
                break;
            case 3: //更新收货地址
                if (bean.getCode() == 200){
                    ToastUtil.toastShortMessage("编辑收货地址成功");
                    //发送通知，更新收货地址列表
                    EventBus.getDefault().post(new AddrEvent(1));
                    finish();
                }
                break;
        }
    }

    @Override
    public void responseArea(int requestType, List<AreaBean> list) {
        // Clearing first means a repeated area reply replaces the list instead of adding duplicate
        // entries.
        mProvinceList.clear();
        mProvinceList.addAll(list);
    }
}

/*
 * Lets the user pick the delivery address for an order. The header shows the address held by
 * StoreHelper, and initData asks AddrPersenter for the user's addresses, which response places in
 * the list. Tapping a list row or the header posts a StoreEvent with the address id and an
 * AddressBean on the default EventBus, then closes the screen. Adding a new address opens the
 * address editor and also closes this screen.
 */
package com.cn.solvano.ui.activity.store;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TStoreAddrRcvAdapter;
import com.cn.solvano.bean.me.MeAddr;
import com.cn.solvano.bean.store.StoreConfirmOrder;
import com.cn.solvano.event.StoreEvent;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.AddrPersenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.activity.me.TMeEditAddrActivity;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.help.StoreHelper;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.GsonUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品配送至切换地址
 */
public class GoodsSwitchAddrActivity extends BaseActivity<AddrPersenter> implements IMeView {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_cur)
    TextView tvCur;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rcv_addr)
    RecyclerView rcvAddr;
    @BindView(R.id.tv_add_new)
    TextView tvAddNew;

    /**
     * Addresses shown by mAdapter, which wraps this list directly.
     */
    private List<MeAddr> mList;
    private TStoreAddrRcvAdapter mAdapter;
    /**
     * Address currently chosen for the order, or null when there is none; read once in initView.
     */
    private StoreConfirmOrder.AddressBean mCurBean;

    @Override
    protected AddrPersenter createPresenter() {
        return new AddrPersenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_switch_addr;
    }

    @Override
    protected void initView() {
        tvTitle.setText("配送至");

        //如果 head view 设置显示信息
        mCurBean = StoreHelper.getInstance().getmAddrBean();
        // With no current address the header rows are hidden, so the header click handler that
        // reads mCurBean cannot fire.
        if (mCurBean != null) {
            tvName.setText(mCurBean.getRealname());
            tvPhone.setText(mCurBean.getMobile());
            StringBuilder strAddr = new StringBuilder();
            // The address parts are joined with a full-width space.
            strAddr.append(mCurBean.getProvince_str()).append("　").append(mCurBean.getCity_str()).
                    append("　").append(mCurBean.getArea_str()).append("　").append(mCurBean.getAddress());
            tvAddr.setText(strAddr);
        } else {
            tvCur.setVisibility(View.GONE);
            rlName.setVisibility(View.GONE);
        }


        mList = new ArrayList<>();
        rcvAddr.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TStoreAddrRcvAdapter(mList);
        rcvAddr.setAdapter(mAdapter);
        setListener();
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选中此地址
                // post event
                //finish
                int addrId = mList.get(position).getId();
                // The row's MeAddr fields are copied into the order's address type, because that
                // is the type StoreEvent carries.
                StoreConfirmOrder.AddressBean addressBean = new StoreConfirmOrder.AddressBean();
                addressBean.setId(addrId);
                addressBean.setRealname(mList.get(position).getRealname());
                addressBean.setMobile(mList.get(position).getMobile());
                addressBean.setProvince_str(mList.get(position).getProvince_str());
                addressBean.setCity_str(mList.get(position).getCity_str());
                addressBean.setArea_str(mList.get(position).getArea_str());
                addressBean.setAddress(mList.get(position).getAddress());
                // Posted before finish, so subscribers receive the choice as this screen closes.
                EventBus.getDefault().post(new StoreEvent(addrId, addressBean));
                finish();
            }
        });

        rlName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int addrId = mCurBean.getId();
                // The current address is posted unchanged, so choosing it again reports the same
                // id and object.
                EventBus.getDefault().post(new StoreEvent(addrId, mCurBean));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        //获取address list
        String token = SPUtils.getStr(GoodsSwitchAddrActivity.this, "token", "");
        // The reply arrives in response with flag 1; the token is read from shared preferences and
        // defaults to an empty string.
        mPresenter.getAddrList(1, token);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void response(int flag, BaseBean bean) {
        switch (flag) {
            case 1:
                Object data = bean.getData();
                String listJson = new Gson().toJson(data);
                List<MeAddr> list = GsonUtil.parseJsonArrToList(listJson, MeAddr.class);
                // An empty reply installs the empty view and a non-empty one is appended;
                // notifyDataSetChanged then refreshes the list in either case.
                if (list.size() == 0) {
                    View emptyView1 = AppUtil.getEmptyView1(MyApplication.getContext(), rcvAddr, "暂无地址~");
                    mAdapter.setEmptyView(emptyView1);
                } else {
                    mList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_add_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_add_new:
                //添加新地址 并finish
                Intent intent = new Intent(GoodsSwitchAddrActivity.this, TMeEditAddrActivity.class);
                // The editor receives flag 1.
                intent.putExtra("flag", 1);
                startActivity(intent);
                // This screen closes as soon as the editor opens, so closing the editor does not
                // return here.
                finish();
                break;
        }
    }
}

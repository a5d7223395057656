/*
 * Shows the user's shopping cart as groups of items in a RecyclerView, where items can be
 * selected, have their quantity changed, be deleted, or be taken to payment. Each server request
 * goes through StorePresenter with a request code (1 list, 2 add, 3 subtract, 4 delete), and its
 * result comes back to response(what, bean), which updates mList and refreshes the adapter. mList
 * is shared with the adapter. Each item's state (1 selected, 0 not) decides both the total shown
 * in tvPrice3 and which ids are deleted. mFatherPos/mSecondPos and ids carry the target of a
 * pending request until its response arrives, and the header button switches between a checkout
 * mode and a manage (delete) mode.
 */
package com.cn.solvano.ui.activity.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TStoreCartRcv1Adapter;
import com.cn.solvano.bean.store.StoreCart;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.base.BaseActivity;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.dialog.basedialog.BaseDialog;
import com.cn.solvano.ui.help.StoreHelper;
import com.cn.solvano.util.AppUtil;
import com.cn.solvano.util.SPUtils;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品购物车
 */
public class GoodsCartActivity extends BaseActivity<StorePresenter> implements IMeView {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.rcv_cart)
    RecyclerView rcvCart;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_price3)
    TextView tvPrice3;
    @BindView(R.id.tv_express_fee)
    TextView tvExpressFee;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_cb)
    ImageView ivCb;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.btn_3)
    Button btn3;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    /**
     * In mode 0 the price area and checkout button btn2 are shown; in mode 1 both are hidden and
     * the delete button btn3 is shown.
     */
    private int flag;//0管理 1完成
    /**
     * One inner list per cart group; this same instance is given to the adapter, so edits here
     * appear after notifyDataSetChanged.
     */
    private List<List<StoreCart.DataBean>> mList;
    private TStoreCartRcv1Adapter mAdapter;
    /**
     * Accumulator used only inside calcuMoney, which sets it back to 0 after displaying the total
     * so the next sum starts from zero.
     */
    private double mTotalMoney;
    /**
     * Comma-joined ids of the selected items, built by doDeleteGoods and split again in response
     * case 4 to remove the same items locally.
     */
    private String ids;
    /**
     * Group and item index of the item whose quantity request is pending; set before
     * shopCartAdd/shopCartSub, read in response cases 2 and 3, then reset to 0.
     */
    private int mFatherPos;
    private int mSecondPos;

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("购物车");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("管理");
        flag = 0;
        mList = new ArrayList<>();
        rcvCart.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TStoreCartRcv1Adapter(mList);
        rcvCart.setAdapter(mAdapter);
        // Both pull gestures are off; the cart is loaded once by initData.
        srfRefresh.setEnableRefresh(false);
        srfRefresh.setEnableLoadMore(false);
        setListener();
    }

    private void setListener() {
        mAdapter.setmListener(new TStoreCartRcv1Adapter.ICartSecondListener() {
            @Override
            public void clickSecond(View view, int fatherPos, int secondPos) {
                String token = SPUtils.getStr(MyApplication.getContext(), "token", "");
                int viewId = view.getId();
                // The checkbox flips the item's state between 0 and 1, then the total is
                // recomputed over all selected items.
                if (viewId == R.id.iv_cb) {
                    int state = mList.get(fatherPos).get(secondPos).getState();
                    mList.get(fatherPos).get(secondPos).setState(state == 0 ? 1 : 0);
                    mAdapter.notifyDataSetChanged();
                    calcuMoney();

                } else if (viewId == R.id.rl_sub) {
                    int goods_num = mList.get(fatherPos).get(secondPos).getGoods_num();
                    // Subtracting at quantity 1 marks the item selected and opens the delete
                    // confirmation, which lists every selected item, not only this one.
                    if (goods_num == 1) {//直接删除
                        mList.get(fatherPos).get(secondPos).setState(1);
                        doDeleteGoods();
                        return;
                    }
                    // Positions are saved before the request because the response data only
                    // carries the new goods_num.
                    mFatherPos = fatherPos;
                    mSecondPos = secondPos;
                    mPresenter.shopCartSub(3, mList.get(fatherPos).get(secondPos).getId(), token);

                } else if (viewId == R.id.rl_plus) {
                    mFatherPos = fatherPos;
                    mSecondPos = secondPos;
                    mPresenter.shopCartAdd(2, mList.get(fatherPos).get(secondPos).getId(), token);
                }
            }
        });
    }

    @Override
    protected void initData() {
        String token = SPUtils.getStr(GoodsCartActivity.this, "token", "");
        // Request code 1; response turns the result into a StoreCart and passes it to updateList.
        mPresenter.shopCartList(1, token);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_cart;
    }

    @OnClick({R.id.rl_back, R.id.tv_right, R.id.btn_2, R.id.btn_3, R.id.rl_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                if (flag == 0) {
                    flag = 1;
                    tvRight.setText("完成");
                    llCenter.setVisibility(View.GONE);
                    btn2.setVisibility(View.GONE);
                    btn3.setVisibility(View.VISIBLE);
                } else if (flag == 1) {
                    flag = 0;
                    tvRight.setText("管理");
                    llCenter.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.VISIBLE);
                    btn3.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_2:
                doPay();//去结算
                break;
            case R.id.btn_3:
                doDeleteGoods();
                break;
            case R.id.rl_all:
                ivCb.setSelected(!ivCb.isSelected());
                updateItemCb();
                break;
        }
    }

    private void doPay() {
        // The total is read back from the text of tvPrice3, because calcuMoney leaves mTotalMoney
        // at 0 after display; a value at or near 0 means nothing is selected.
        if (Double.parseDouble(tvPrice3.getText().toString()) <= 0.00000001) {
            ToastUtil.toastShortMessage("请选择商品~");
            return;
        }
        // The whole list, selected and unselected items alike, is handed over through StoreHelper
        // for GoodsPayActivity, and the cart screen is then closed.
        StoreHelper.getInstance().setmList(mList);
        Intent intent = new Intent(this, GoodsPayActivity.class);
        intent.putExtra("flag", "cart");
        startActivity(intent);
        finish();
    }

    private void doDeleteGoods() {
        if (mList.isEmpty()) {
            return;
        }
        // With items 12 and 15 selected the loop builds "12,15," and count 2; the trailing comma
        // is cut below, leaving "12,15".
        ids = "";
        int  count= 0;
        for (int i = 0; i < mList.size(); i++) {
            List<StoreCart.DataBean> dataBeanList = mList.get(i);
            for (int j = 0; j < dataBeanList.size(); j++) {
                if (dataBeanList.get(j).getState() == 1) {
                    ids += dataBeanList.get(j).getId() + ",";
                    count++;
                }
            }
        }
        // Nothing selected: no dialog is shown.
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        ids = ids.substring(0, ids.length() - 1);
        BaseDialog baseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_common_tips1)
                .setWidthAndHeight(234, 143)
                .addDefaultAnimation()
                .show();
        TextView tv_txt1 = baseDialog.getView(R.id.tv_txt1);
        tv_txt1.setText("确定要删除这"+count+"种商品吗？");
        baseDialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
            }
        });
        baseDialog.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SPUtils.getStr(MyApplication.getContext(), "token", "");
                // Request code 4; the items are removed from mList only when the response for that
                // code reports 200.
                mPresenter.shopCartDeleteGoods(4, ids, token);
                baseDialog.dismiss();
            }
        });
    }

    /**
     * Applies the select-all checkbox to every item of every group. Deselecting sets the total
     * straight to "0" instead of summing; an empty list changes nothing.
     */
    private void updateItemCb() {
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                List<StoreCart.DataBean> dataBeanList = mList.get(i);
                if (dataBeanList.size() > 0) {
                    for (int j = 0; j < dataBeanList.size(); j++) {
                        if (ivCb.isSelected()) {
                            dataBeanList.get(j).setState(1);
                        } else {
                            dataBeanList.get(j).setState(0);
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
            if (ivCb.isSelected()) {
                calcuMoney();
            } else {
                mTotalMoney = 0;
                tvPrice3.setText("0");
            }
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void response(int what, BaseBean bean) {
        switch (what) {
            case 1:
                // The response is turned into a StoreCart by converting it to JSON and back, so
                // its typed data can be read.
                String json1 = new Gson().toJson(bean);
                StoreCart storeCart1 = new Gson().fromJson(json1, StoreCart.class);
                updateList(storeCart1);
                break;
            case 2:
            case 3:
                // The data is expected to hold goods_num. The item takes that server count and is
                // marked selected, so the new quantity enters the total. If goods_num is absent,
                // the exception is printed and the item is left unchanged, while finally still
                // resets the positions.
                if (bean.getCode() == 200) {
                    Object data = bean.getData();
                    String json = new Gson().toJson(data);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int goods_num = jsonObject.getInt("goods_num");
                        StoreCart.DataBean dataBean = mList.get(mFatherPos).get(mSecondPos);
                        dataBean.setGoods_num(goods_num);
                        dataBean.setState(1);
                        mAdapter.notifyDataSetChanged();
                        calcuMoney();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        mFatherPos = 0;
                        mSecondPos = 0;
                    }
                }
                break;
            case 4:
                ToastUtil.toastShortMessage("删除成功！");
                if (bean.getCode() == 200) {
                    // Ids are compared as strings: "12,15" splits to ["12","15"], and an item with
                    // id 12 becomes "12" and is removed.
                    List<String> strings = Arrays.asList(ids.split(","));
                    for (int j = 0; j < mList.size(); j++) {
                        List<StoreCart.DataBean> list = mList.get(j);
                        for (int k = 0; k < list.size(); k++) {
                            String id = list.get(k).getId() + "";
                            if (strings.contains(id)) {
                                list.remove(k);
                                // Removing shifts the next element into slot k, so k is stepped
                                // back to check it; j-- below does the same for groups left empty.
                                k--;
                            }
                        }
                        if (list.size() == 0) {
                            mList.remove(j);
                            j--;
                        }
                    }
                    // Once every group is gone, the adapter shows the empty view.
                    if (mList.size() == 0) {
                        View emptyView = AppUtil.getEmptyView3(MyApplication.getContext(), rcvCart, R.mipmap.t_common_no_data, "暂无商品，快去选购吧~");
                        mAdapter.setEmptyView(emptyView);
                    }
                    mAdapter.notifyDataSetChanged();
                    calcuMoney();
                }
                break;
        }
    }

    private void calcuMoney() {
        // With an empty list the total is shown as "0" and nothing is summed.
        if (mList.isEmpty()) {
            tvPrice3.setText("0");
        } else {
            for (int i = 0; i < mList.size(); i++) {
                List<StoreCart.DataBean> dataBeanList = mList.get(i);
                for (int j = 0; j < dataBeanList.size(); j++) {
                    // Adds goods_num times the parsed price for each selected item, e.g. 2 ×
                    // "9.99" + 1 × "5" gives 24.98; a price string that is not a number makes
                    // Double.valueOf throw.
                    if (dataBeanList.get(j).getState() == 1) {
                        int goods_num = dataBeanList.get(j).getGoods_num();
                        double price = Double.valueOf(dataBeanList.get(j).getGoods_price());
                        mTotalMoney+=(goods_num * price);
                    }
                }
            }
            // Rounds half-up to cents first; the %.2f format then only pads, e.g. 5 becomes
            // "5.00", with a decimal point whatever the device's locale, as doPay parses it back.
            mTotalMoney = new BigDecimal(mTotalMoney).setScale(2, RoundingMode.HALF_UP).doubleValue();
            String money = String.format(Locale.US, "%.2f", mTotalMoney);
            tvPrice3.setText(money);
            mTotalMoney=0;
        }
    }

    /**
     * Appends the server groups to mList without clearing it, so a second call would add the same
     * groups again. Null or empty data shows the empty view instead.
     */
    private void updateList(StoreCart storeCart) {
        List<List<StoreCart.DataBean>> data = storeCart.getData();
        if (data == null || data.size() == 0) {
            View emptyView = AppUtil.getEmptyView3(MyApplication.getContext(), rcvCart, R.mipmap.t_common_no_data, "暂无商品，快去选购吧~");
            mAdapter.setEmptyView(emptyView);
            mAdapter.notifyDataSetChanged();
        } else {
            mList.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows a bottom sheet where the user picks one value per spec group and a quantity for the goods
 * held by StoreHelper, then adds it to the cart or prepares a one-item order. onCreateView reads
 * the goods and the flag, and initView resets the spec states, labels the buttons and wires the
 * spec list. Each pick updates chosenNames and sparseIndex, and once every group has a pick the
 * presenter is asked, with tag 1, for that spec's data. response turns the reply into
 * GoodsNormUpdateInfo, whose stock and price replace mCurStock and the price in mGoodsInfo. The
 * buttons check the picks and stock, then hand off through IBottomBtnListener.
 */
package com.cn.solvano.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cn.solvano.R;
import com.cn.solvano.adapter.store.TStoreGoodsNorm1RcvAdapter;
import com.cn.solvano.bean.store.GoodsDetail1;
import com.cn.solvano.bean.store.GoodsNormUpdateInfo;
import com.cn.solvano.bean.store.StoreCart;
import com.cn.solvano.iview.IMeView;
import com.cn.solvano.presenter.StorePresenter;
import com.cn.solvano.ui.base.BaseBean;
import com.cn.solvano.ui.help.GlideRequestOptionHelper;
import com.cn.solvano.ui.help.StoreHelper;
import com.cn.solvano.util.LogUtil;
import com.cn.solvano.util.ScreenUtil;
import com.cn.solvano.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TGoodsNormDialogFragment extends DialogFragment implements IMeView {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_sum_title)
    TextView tvSumTitle;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.rl_plus)
    RelativeLayout rlPlus;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.iv_sub)
    ImageView ivSub;
    @BindView(R.id.rl_sub)
    RelativeLayout rlSub;
    @BindView(R.id.rl_sum)
    RelativeLayout rlSum;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;

    private StorePresenter mPresenter;

    /**
     * Goods read from StoreHelper in onCreateView; updateBaseUI writes the current spec's price
     * back into it, so later orders use that price.
     */
    private GoodsDetail1 mGoodsInfo;
    private View rootView;
    private Unbinder unbinder;

    /**
     * Starts as the goods' stock and is replaced by each spec reply; goConfirmOrder and addToCart
     * refuse a quantity above it.
     */
    private int mCurStock;
    /**
     * Comes from the "flag" argument; together with the goods' active_id it picks the button
     * labels and what btn_2 does (1, 2 or 3).
     */
    private int mFlag;

    /**
     * Receives the cart and pay hand-offs; addToCart calls it without checking for null, so it
     * must be set before the dialog is used.
     */
    private IBottomBtnListener mListener;

    /**
     * Maps a spec group's position to the name of the value picked there; its size is compared
     * with the group count to know whether every group is picked.
     */
    private SparseArray<String> chosenNames = new SparseArray<>();
    /**
     * Maps a spec group's position to the position of the value tapped in it; read back by key 0,
     * 1, 2… to build the index string.
     */
    private SparseArray<Integer> sparseIndex = new SparseArray<>();
    /**
     * Last index string sent to the presenter, such as "2_0"; set only when every group has a
     * pick.
     */
    private String mIndexs = "";

    public void setmListener(IBottomBtnListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Lets the host add the chosen spec to the cart (goods id, index string, quantity) or open
     * payment once StoreHelper holds the order list.
     */
    public interface IBottomBtnListener {
        void addCart(int id, String indexs, int goods_num);

        void goToPayActivity();
    }

    /**
     * Puts the flag in the arguments Bundle, so it is read back through getArguments in
     * onCreateView rather than passed to a constructor.
     */
    public static TGoodsNormDialogFragment newInstance(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        TGoodsNormDialogFragment fragment = new TGoodsNormDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_goods_norm, container, false);
        // Hides the dialog's title bar; requestFeature has to run before the dialog's content is
        // set, which DialogFragment does after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Fills the @BindView fields and click hooks from rootView; this must come before initView
        // touches the views, and the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // Goods must already be stored in StoreHelper; if it is null, initView returns at once and
        // the views keep their layout defaults.
        mGoodsInfo = StoreHelper.getInstance().getmGoodsDetail();
        mFlag = getArguments().getInt("flag");
        mPresenter = new StorePresenter(this);
        initView();
        return rootView;
    }

    private void initView() {
        if (mGoodsInfo == null) {
            return;
        }
        GoodsDetail1.BaseBean baseBean = mGoodsInfo.getBase();
        mCurStock = baseBean.getStock();
        // Sets every value's state to 0, so no value starts out picked even if the same list
        // objects were marked earlier.
        resetData(baseBean.getSpecial_spec_format());
        // With no active_id, the flag chooses the buttons: 1 shows both, while 2 and 3 show only
        // btn2 labelled differently. Any active_id shows only btn2.
        if (baseBean.getActive_id() == 0) {
            if (mFlag == 1) {
                btn1.setText("加入购物车");
                btn2.setText("一键拼购");
            } else if (mFlag == 2) {
                btn1.setVisibility(View.GONE);
                btn2.setText("确定");
            } else if (mFlag == 3) {
                btn1.setVisibility(View.GONE);
                btn2.setText("立即拼购");
            }
        } else {
            btn1.setVisibility(View.GONE);
            btn2.setText("确定");
        }
        Glide.with(this).load(baseBean.getPic()).apply(GlideRequestOptionHelper.getOpt()).into(ivImg);
        tvPrice.setText(baseBean.getActive_id() == 0 ? "￥" + baseBean.getSale_price() : "￥" + baseBean.getActive_price());
        tvTitle.setText("已选择：");
        List<GoodsDetail1.BaseBean.SpecialSpecFormatBean> list = mGoodsInfo.getBase().getSpecial_spec_format();
        // Without spec groups no adapter is set, sparseIndex stays empty and the index string sent
        // later is "".
        if (list == null || list.size() == 0) {
            return;
        }
        rcvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        TStoreGoodsNorm1RcvAdapter adapter = new TStoreGoodsNorm1RcvAdapter(mGoodsInfo.getBase().getSpecial_spec_format());
        rcvContent.setAdapter(adapter);
        adapter.setmListener(new TStoreGoodsNorm1RcvAdapter.ISelectedItemListener() {
            @Override
            public void chooseList(List<GoodsDetail1.BaseBean.SpecialSpecFormatBean.ValueBean> itemModels, int fathPosition, int childPosition) {
                LogUtil.d("fa=" + fathPosition + "_" + childPosition);
                // A later tap in the same group overwrites that group's entry.
                sparseIndex.put(fathPosition, childPosition);
                // Takes the value whose state is 1 as the group's name; if none has state 1, the
                // group's earlier name is kept.
                for (int i = 0; i < itemModels.size(); i++) {
                    if (itemModels.get(i).getState() == 1) {
                        chosenNames.put(fathPosition, itemModels.get(i).getName());
                    }
                }
                StringBuilder s = new StringBuilder();
                // SparseArray iterates in ascending key order, so names follow group order: group
                // 0 "Red" and group 1 "XL" give "Red_XL".
                for (int j = 0; j < chosenNames.size(); j++) {
                    s.append(chosenNames.valueAt(j)).append("_");
                }
                String str = s.toString();
                // Drops the trailing "_". chosenNames holds at least the group just reported, so
                // the string is never empty here.
                str = str.substring(0, str.length() - 1);
                tvTitle.setText("已选择：" + str);
                // Only when every group has a name is the spec's price and stock requested.
                if (chosenNames.size() == mGoodsInfo.getBase().getSpecial_spec_format().size()) {
                    StringBuilder indexsBuilder = new StringBuilder();
                    // get(i) reads by key, so this depends on the keys being the group positions
                    // 0..n-1; {0:2, 1:0} becomes "2_0".
                    for (int i = 0; i < sparseIndex.size(); i++) {
                        indexsBuilder.append(sparseIndex.get(i)).append("_");
                    }
                    mIndexs = indexsBuilder.toString();
                    mIndexs = mIndexs.substring(0, mIndexs.length() - 1);
                    LogUtil.d("indexs=" + mIndexs);
                    // Tag 1 routes the reply to the tag == 1 branch of response.
                    mPresenter.shopSwitchNorm(1, mGoodsInfo.getBase().getId(), mIndexs);
                }
            }
        });
    }

    private void resetData(List<GoodsDetail1.BaseBean.SpecialSpecFormatBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            GoodsDetail1.BaseBean.SpecialSpecFormatBean bean = list.get(i);
            if (bean == null || bean.getValue() == null) {
                continue;
            }
            List<GoodsDetail1.BaseBean.SpecialSpecFormatBean.ValueBean> childList = bean.getValue();
            if (childList.size() > 0) {
                for (int j = 0; j < childList.size(); j++) {
                    childList.get(j).setState(0);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window each time the dialog starts: full screen width, three quarters of the
        // screen height, anchored at the bottom. A 1920-pixel-high screen gives 1440.
        Window window = getDialog().getWindow();
        // Replaces the default dialog background, so only the inflated layout draws.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.getScreenWidth(getContext());
        params.height = 3 * ScreenUtil.getScreenHeight(getContext()) / 4;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialogWindowAnim2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this view from the presenter before the view bindings are released.
        mPresenter.detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.rl_close, R.id.rl_plus, R.id.rl_sub, R.id.btn_1, R.id.btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                dismiss();
                break;
            case R.id.rl_plus:
                // Quantity is capped at 10: from 8 the count becomes 9, and from 9 numPlus is 10,
                // so the toast shows and the text is set to 10.
                int numPlus = Integer.valueOf(tvSum.getText().toString()) + 1;
                // 商品最大加入数量
                if (numPlus >= 10) {
                    ToastUtil.toastShortMessage("此商品一次最多购买10件~");
                    tvSum.setText("10");
                    return;
                }
                tvSum.setText("" + numPlus);
                break;
            case R.id.rl_sub:
                int numSub = Integer.valueOf(tvSum.getText().toString()) - 1;
                // Quantity never goes below 1: from 2 or from 1 the text becomes "1".
                if (numSub <= 1) {
                    tvSum.setText("1");
                    return;
                }
                tvSum.setText("" + numSub);
                break;
            case R.id.btn_1:
                addToCart();
                break;
            case R.id.btn_2:
                // Goods with no active_id go to the order path for flags 1 and 3 and to the cart
                // for flag 2. Any goods with an active_id go to the order path.
                if (mGoodsInfo.getBase().getActive_id() == 0) {
                    if (mFlag == 1 || mFlag == 3) {
                        goConfirmOrder();
                    } else if (mFlag == 2) {
                        addToCart();
                    }
                } else {
                    goConfirmOrder();
                }
                break;
        }
    }

    /**
     * Builds a one-item order in StoreHelper and asks the host to open payment.
     */
    private void goConfirmOrder() {
        List<GoodsDetail1.BaseBean.SpecialSpecFormatBean> list = mGoodsInfo.getBase().getSpecial_spec_format();
        // 前提规格组和单个规格选择再进入到下一步
        if (list != null && chosenNames.size() != list.size()) {
            ToastUtil.toastShortMessage("请选择规格~");
            return;
        }
        // mCurStock holds the stock of the last spec reply, or the goods' stock if no reply has
        // come yet.
        if (Integer.parseInt(tvSum.getText().toString().trim()) > mCurStock) {
            ToastUtil.toastShortMessage("很多人在抢购，库存好像不够了~");
            return;
        }

        // The order is a list of groups holding one item, with state 1, the goods id, the index
        // string, the price and the quantity.
        List<List<StoreCart.DataBean>> mList = new ArrayList<>();
        List<StoreCart.DataBean> mChildList = new ArrayList<>();
        StoreCart.DataBean cartInfo = new StoreCart.DataBean();
        GoodsDetail1.BaseBean bean = mGoodsInfo.getBase();
        cartInfo.setState(1);
        cartInfo.setGoods_id(bean.getId());
        StringBuilder indexsBuilder = new StringBuilder();
        String indexs = "";
        // Uses the same "2_0" format as mIndexs; it stays "" when no value was picked.
        if (sparseIndex.size() > 0) {
            for (int i = 0; i < sparseIndex.size(); i++) {
                indexsBuilder.append(sparseIndex.get(i)).append("_");
            }
            indexs = indexsBuilder.toString();
            indexs = indexs.substring(0, indexs.length() - 1);
        }
        cartInfo.setIndexs(indexs);
        // Uses the price that updateBaseUI may have replaced with the spec's price.
        if (bean.getActive_id() == 0) {
            cartInfo.setGoods_price(bean.getSale_price());
        } else {
            cartInfo.setGoods_price(bean.getActive_price());
        }
        cartInfo.setGoods_num(Integer.valueOf(tvSum.getText().toString()));
        mChildList.add(cartInfo);
        mList.add(mChildList);
        // Stores the order where the pay screen opened through goToPayActivity can read it.
        StoreHelper.getInstance().setmList(mList);
        if (mListener != null) {
            mListener.goToPayActivity();
        }
    }

    /**
     * Does the same checks as goConfirmOrder and builds the same index string, but passes the
     * goods id, index string and quantity to the host.
     */
    private void addToCart() {
        List<GoodsDetail1.BaseBean.SpecialSpecFormatBean> list = mGoodsInfo.getBase().getSpecial_spec_format();
        // 前提规格组和单个规格选择再进入到下一步
        if (list != null && chosenNames.size() != list.size()) {
            ToastUtil.toastShortMessage("请选择规格~");
            return;
        }
        if (Integer.parseInt(tvSum.getText().toString().trim()) > mCurStock) {
            ToastUtil.toastShortMessage("很多人在抢购，库存好像不够了~");
            return;
        }
        StringBuilder indexsBuilder = new StringBuilder();
        String indexs = "";
        if (sparseIndex.size() > 0) {
            for (int i = 0; i < sparseIndex.size(); i++) {
                indexsBuilder.append(sparseIndex.get(i)).append("_");
            }
            indexs = indexsBuilder.toString();
            indexs = indexs.substring(0, indexs.length() - 1);
        }
        int goods_num = Integer.valueOf(tvSum.getText().toString());
        mListener.addCart(mGoodsInfo.getBase().getId(), indexs, goods_num);
    }

    @Override
    public void onErrorCode(BaseBean baseBean) {

    }

    @Override
    public void response(int tag, BaseBean baseBean) {
        if (tag == 1) {
            Object data = baseBean.getData();
            // Turns the untyped data into JSON and parses it back as GoodsNormUpdateInfo.
            String json = new Gson().toJson(data);
            GoodsNormUpdateInfo bean = new Gson().fromJson(json, GoodsNormUpdateInfo.class);
            updateBaseUI(bean);
        }
    }

    /**
     * Applies a spec reply. The new stock gates later orders and the cart, and zero stock warns at
     * once.
     */
    private void updateBaseUI(GoodsNormUpdateInfo bean) {
        mCurStock = bean.getStock();
        if (bean.getStock() == 0) {
            ToastUtil.toastShortMessage("很多人在抢购，库存好像不够了~");
        }
        // The reply's sale_price is shown, and it is written to sale_price or active_price
        // depending on whether the goods has an active_id.
        tvPrice.setText("￥" + bean.getSale_price());
        if (mGoodsInfo.getBase().getActive_id() == 0) {
            mGoodsInfo.getBase().setSale_price(bean.getSale_price());
        } else {
            mGoodsInfo.getBase().setActive_price(bean.getSale_price());
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Presenter errors are shown only as a short toast.
        ToastUtil.toastShortMessage(errorMsg);
    }
}

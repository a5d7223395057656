/*
 * Shares store data through one lazily created instance: a confirm-order address, a goods detail,
 * that detail's spec-format parameter list, and cart entries held as a list of lists. Each field
 * keeps the reference it was given and stays null until its setter runs, so a reader must handle
 * null when no screen has stored the value yet.
 */
package com.cn.solvano.ui.help;

import com.cn.solvano.bean.store.GoodsDetail1;
import com.cn.solvano.bean.store.StoreCart;
import com.cn.solvano.bean.store.StoreConfirmOrder;

import java.util.List;

public class StoreHelper {

    private static StoreHelper instance;

    public StoreHelper() {
    }

    /**
     * Same double-checked creation as the other helpers, giving one shared instance per process.
     */
    public static StoreHelper getInstance() {
        if (instance == null) {
            synchronized (StoreHelper.class) {
                if (instance == null) {
                    instance = new StoreHelper();
                }
            }
        }
        return instance;
    }

    private StoreConfirmOrder.AddressBean mAddrBean ;

    public StoreConfirmOrder.AddressBean getmAddrBean() {
        return mAddrBean;
    }

    public void setmAddrBean(StoreConfirmOrder.AddressBean mAddrBean) {
        this.mAddrBean = mAddrBean;
    }

    private List<GoodsDetail1.BaseBean.GenericSpecFormatBean> mParamsList;

    public List<GoodsDetail1.BaseBean.GenericSpecFormatBean> getmParamsList() {
        return mParamsList;
    }

    public void setmParamsList(List<GoodsDetail1.BaseBean.GenericSpecFormatBean> mParamsList) {
        this.mParamsList = mParamsList;
    }

    /**
     * Nested list: each inner list is one group of StoreCart.DataBean entries, kept in the order
     * the caller built them.
     */
    private List<List<StoreCart.DataBean>> mList  ;

    public List<List<StoreCart.DataBean>> getmList() {
        return mList;
    }

    public void setmList(List<List<StoreCart.DataBean>> mList) {
        this.mList = mList;
    }

    private GoodsDetail1 mGoodsDetail ;

    public GoodsDetail1 getmGoodsDetail() {
        return mGoodsDetail;
    }

    public void setmGoodsDetail(GoodsDetail1 mGoodsDetail) {
        this.mGoodsDetail = mGoodsDetail;
    }
}

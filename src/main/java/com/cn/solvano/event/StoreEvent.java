package com.cn.solvano.event;

import com.cn.solvano.bean.store.StoreConfirmOrder;

/**
 * The delivery address picked (or just added) for the order being confirmed.
 */
public class StoreEvent {

    /**
     * Carried alongside addrBean, not read from it. Receivers should not assume both agree unless
     * the sender set them from one address.
     */
    private int addrId;
    private StoreConfirmOrder.AddressBean addrBean;

    public StoreEvent(int addrId, StoreConfirmOrder.AddressBean addrBean) {
        this.addrId = addrId;
        this.addrBean = addrBean;
    }

    public int getAddrId() {
        return addrId;
    }

    public StoreConfirmOrder.AddressBean getAddrBean() {
        return addrBean;
    }
}

package com.cn.solvano.bean.store;

/**
 * A refund reason row; select marks the chosen one.
 */
public class OrderPayBackReason {

    private String reason;
    /**
     * Starts false, so a new row is unselected until setSelect marks it.
     */
    private boolean select;

    public OrderPayBackReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * Holds four order counts for the Me page, read only through getters; nothing here sets them, so a
 * count missing from the response stays 0.
 */
package com.cn.solvano.bean.me;

/**
 * Order counts shown on the Me page (api/my/index/mall).
 */
public class MeOrderNum {

    private int un_pay;
    private int un_receive;
    private int un_evaluate;
    private int after_sale;

    public int getUn_pay() {
        return un_pay;
    }

    public int getUn_receive() {
        return un_receive;
    }

    public int getUn_evaluate() {
        return un_evaluate;
    }

    public int getAfter_sale() {
        return after_sale;
    }
}

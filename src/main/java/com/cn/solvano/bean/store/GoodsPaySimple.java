package com.cn.solvano.bean.store;

/**
 * One line of the goods_list JSON sent to confirm, submit and switch-address; Gson writes the
 * field names as the keys.
 */
public class GoodsPaySimple {

    private int goods_id;
    /**
     * Gson leaves out a null indexs, while an unset goods_num is written as 0. The field names are
     * the JSON keys, so renaming a field changes the request.
     */
    private String indexs;
    private int goods_num;

    public GoodsPaySimple() {
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setIndexs(String indexs) {
        this.indexs = indexs;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }
}

package com.cn.solvano.bean.store;

/**
 * Stock and price of one spec combination (api/mall/goods/switchSpec).
 */
public class GoodsNormUpdateInfo {

    /**
     * stock and sale_price cover the chosen combination only; they do not change BaseBean by
     * themselves.
     */
    private int stock;
    private String sale_price;

    public int getStock() {
        return stock;
    }

    public String getSale_price() {
        return sale_price;
    }
}

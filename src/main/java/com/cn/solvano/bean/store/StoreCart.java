/*
 * Models the cart reply as a list of lists of rows. Gson binds the fields by name, and missing
 * keys leave Strings and Lists null and ints 0. DataBean is the only type here with setters, so
 * code can build or edit a row without a server round trip, for example by flipping state or
 * changing goods_num.
 */
package com.cn.solvano.bean.store;

import java.util.List;

/**
 * Cart contents (api/mall/cart/index), grouped into lists of rows.
 */
public class StoreCart {

    /**
     * The outer list holds the groups and each inner list holds that group's rows. Either level is
     * null if its key is missing.
     */
    private List<List<DataBean>> data;

    public List<List<DataBean>> getData() {
        return data;
    }

    /**
     * One cart row. id is the cart id; state 1 means selected. The spec dialog also builds a
     * row by hand for buy-now.
     */
    public static class DataBean {

        private int id;
        private int goods_id;
        private String indexs;
        private String pic;
        private String title;
        private String goods_price;
        private int goods_num;
        private int state;
        private List<SpecBean> spec;

        /**
         * Lets code build a row by hand. A fresh row has id 0, state 0 and null strings until they
         * are set, and id has no setter, so it stays 0.
         */
        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getIndexs() {
            return indexs;
        }

        public void setIndexs(String indexs) {
            this.indexs = indexs;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<SpecBean> getSpec() {
            return spec;
        }
    }

    public static class SpecBean {

        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}

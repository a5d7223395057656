/*
 * Models a page of goods rows that several lists reuse. Each row holds base prices plus activity
 * fields. Gson binds the fields by JSON name and there are only getters, so a missing key leaves
 * Strings null and ints 0.
 */
package com.cn.solvano.bean.store;

import java.util.List;

/**
 * A page of goods (category goods, flash-sale goods, search and guess-like rows).
 * Prices are decimal strings; active_id 0 means no activity; times are in seconds.
 */
public class StoreGoods {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String pic;
        private String title;
        private String introduction;
        private int active_id;
        private String active_name;
        private String sale_price;
        /**
         * All three prices are separate strings and need parsing before any comparison, for
         * example new BigDecimal("9.90").
         */
        private String active_price;
        private String market_price;
        private int active_stock;
        private int active_sale_stock;
        /**
         * Start and end are int seconds. Compare them with System.currentTimeMillis() / 1000, not
         * with raw milliseconds; for example, 1000 ms is 1 s.
         */
        private int active_start_time;
        private int active_end_time;

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }

        /**
         * 0 when the key is absent, which reads the same as no activity.
         */
        public int getActive_id() {
            return active_id;
        }

        public String getActive_name() {
            return active_name;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getActive_price() {
            return active_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public int getActive_stock() {
            return active_stock;
        }

        public int getActive_sale_stock() {
            return active_sale_stock;
        }

        public int getActive_start_time() {
            return active_start_time;
        }

        public int getActive_end_time() {
            return active_end_time;
        }
    }
}

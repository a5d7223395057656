/*
 * Models a page of goods still to be reviewed, flattened so that each row holds one goods line
 * with its order's number, status text, freight and total beside it. Gson fills the fields by
 * their JSON names and nothing sets them afterwards. A missing key leaves Strings and Lists null
 * and ints 0.
 */
package com.cn.solvano.bean.store;

import java.util.List;

/**
 * A page of goods awaiting review (api/my/order/evaluate), one goods line each. Prices are
 * decimal strings; create_at is in seconds.
 */
public class OrderWaitComments {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int goods_id;
        /**
         * indexs is kept as the server sends it. The same key also appears on cart rows
         * (StoreCart.DataBean).
         */
        private String indexs;
        private String order_sn;
        /**
         * An int count of seconds, so building a millisecond time needs a multiply by 1000L; for
         * example, 60 becomes 60000 ms.
         */
        private int create_at;
        private String status_str;
        private int goods_num;
        private String goods_pic;
        private String goods_title;
        private String goods_price;
        private String freight_price;
        private String total_price;
        /**
         * SpecBeanX is a pair class separate from the spec types of the other beans, so a list of
         * it cannot be passed where those are expected.
         */
        private List<SpecBeanX> spec;

        public int getGoods_id() {
            return goods_id;
        }

        public String getIndexs() {
            return indexs;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getCreate_at() {
            return create_at;
        }

        public String getStatus_str() {
            return status_str;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getGoods_pic() {
            return goods_pic;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getFreight_price() {
            return freight_price;
        }

        public String getTotal_price() {
            return total_price;
        }

        public List<SpecBeanX> getSpec() {
            return spec;
        }

        public static class SpecBeanX {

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
}

/*
 * Models a page of the user's orders as Gson maps it from the reply: each order holds its goods
 * lines, and each goods line holds its chosen spec pairs. Gson binds by field name, so the field
 * names match the JSON keys. There are no setters, so values come only from parsing. A key missing
 * from the reply leaves a String or List null and an int 0.
 */
package com.cn.solvano.bean.store;

import java.util.List;

/**
 * A page of my orders (api/my/order/index). Prices are decimal strings; dead_time is in seconds.
 */
public class OrderListBean {

    /**
     * Null when the reply has no data key, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String order_sn;
        private int status;
        private String status_str;
        private String create_time_str;
        private int buy_goods_num;
        /**
         * Both prices are strings, so any arithmetic has to parse them first, for example new
         * BigDecimal("12.50"), rather than joining strings.
         */
        private String freight_price;
        private String order_price;
        private int pay_status;
        private int dead_time;
        private List<GoodsBean> goods;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_str() {
            return status_str;
        }

        public String getCreate_time_str() {
            return create_time_str;
        }

        public int getBuy_goods_num() {
            return buy_goods_num;
        }

        public String getFreight_price() {
            return freight_price;
        }

        public String getOrder_price() {
            return order_price;
        }

        public int getPay_status() {
            return pay_status;
        }

        public int getDead_time() {
            return dead_time;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {

            private String goods_pic;
            private String goods_title;
            private int goods_num;
            private String goods_price;
            /**
             * Title and value pairs of the chosen spec. This is null, not empty, when the key is
             * missing.
             */
            private List<SpecBean> spec;

            public String getGoods_pic() {
                return goods_pic;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public List<SpecBean> getSpec() {
                return spec;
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
    }
}

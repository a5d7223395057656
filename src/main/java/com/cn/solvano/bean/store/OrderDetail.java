/*
 * Wraps one order: its number, order and payment status codes, goods lines and amounts. It also
 * holds a deadline in seconds, several preformatted time strings, the receiver and address,
 * courier info and a reason. All values are read-only. Each goods line repeats order_sn and
 * carries its own price, freight, total, after-sale status and review time, so a line can be read
 * without its parent.
 */
package com.cn.solvano.bean.store;

import java.util.List;

/**
 * Order detail (api/my/order/detail). Prices are decimal strings; dead_time is in seconds.
 */
public class OrderDetail {

    /**
     * The whole response sits under order. It is null if absent, so getOrder() is checked before
     * its getters are used.
     */
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean {

        private String order_sn;
        /**
         * status and pay_status are separate int codes, and the class maps neither to text.
         */
        private int status;
        private int pay_status;
        private List<GoodsBean> goods;
        /**
         * Kept apart from goods, and nothing here ties it to the sum of goods_num. For example,
         * lines of 2 and 1 sum to 3 only by convention.
         */
        private int buy_goods_num;
        /**
         * Freight for the whole order. Each goods line also has a freight_price, and nothing here
         * adds them up.
         */
        private String freight_price;
        private String order_price;
        /**
         * Stored as int seconds. Converting to milliseconds needs a long, since 1700000000 * 1000
         * does not fit in an int.
         */
        private int dead_time;
        /**
         * These times come already formatted as strings, unlike dead_time.
         */
        private String create_time_str;
        private String pay_time_str;
        private String pay_type_str;
        private String deliver_time_str;
        /**
         * Sits beside the other step times; this class has no numeric form of any of them.
         */
        private String refund_time_str;
        /**
         * The receiver's name and mobile are on the order itself, while the address parts are in
         * AddressBean.
         */
        private String receive_name;
        private String receive_mobile;
        /**
         * Null when the response omits address.
         */
        private AddressBean address;
        /**
         * Courier name and tracking number, as strings with no setters.
         */
        private String express_name;
        private String express_number;
        private String reason;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getStatus() {
            return status;
        }

        public int getPay_status() {
            return pay_status;
        }

        public List<GoodsBean> getGoods() {
            return goods;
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

        public int getDead_time() {
            return dead_time;
        }

        public String getCreate_time_str() {
            return create_time_str;
        }

        public String getPay_time_str() {
            return pay_time_str;
        }

        public String getPay_type_str() {
            return pay_type_str;
        }

        public String getDeliver_time_str() {
            return deliver_time_str;
        }

        public String getRefund_time_str() {
            return refund_time_str;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public String getReceive_mobile() {
            return receive_mobile;
        }

        public AddressBean getAddress() {
            return address;
        }

        public String getExpress_name() {
            return express_name;
        }

        public String getExpress_number() {
            return express_number;
        }

        public String getReason() {
            return reason;
        }

        /**
         * One goods line; status is its after-sale state and evaluate_time 0 means not yet reviewed.
         */
        public static class GoodsBean {

            private int goods_id;
            private String indexs;
            /**
             * Repeats the parent's order_sn, so a line passed on its own still carries its order
             * number.
             */
            private String order_sn;
            private String goods_pic;
            private String goods_title;
            private int goods_num;
            /**
             * goods_price, freight_price and total_price are kept as received. A caller that needs
             * a sum parses them; for example, new BigDecimal("10.00") times 2 gives 20.00.
             */
            private String goods_price;
            private String freight_price;
            private String total_price;
            private int status;
            /**
             * An int time where any nonzero value counts as reviewed.
             */
            private int evaluate_time;
            private List<SpecBean> spec;

            public int getGoods_id() {
                return goods_id;
            }

            public String getIndexs() {
                return indexs;
            }

            public String getOrder_sn() {
                return order_sn;
            }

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

            public String getFreight_price() {
                return freight_price;
            }

            public String getTotal_price() {
                return total_price;
            }

            public int getStatus() {
                return status;
            }

            public int getEvaluate_time() {
                return evaluate_time;
            }

            public List<SpecBean> getSpec() {
                return spec;
            }

            /**
             * The same pair as the after-sale SpecBean, but its own class.
             */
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

        /**
         * Region names and street of the delivery address.
         */
        public static class AddressBean {

            /**
             * Unlike the other address beans, these names have no _str suffix, and the class adds
             * the street line in address.
             */
            private String province;
            private String city;
            private String area;
            private String address;

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}

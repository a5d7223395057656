/*
 * Models the goods detail response: a picture list, base info, latest reviews, freight and the
 * delivery region. BaseBean carries prices, an activity window, stock and two spec lists. The
 * generic list holds display-only title/value rows, while the special list holds grouped choices.
 * The only mutable state is the two price setters on the base and the state flag on each spec
 * value; every other field stays as loaded.
 */
package com.cn.solvano.bean.store;

import java.util.List;

/**
 * Goods detail (api/mall/goods/index): pictures, base info with specs, latest reviews,
 * freight and the delivery address.
 */
public class GoodsDetail1 {

    private List<PicsBean> pics;
    private BaseBean base;
    private List<EvaluateBean> evaluate;
    /**
     * One decimal string for the whole goods, kept outside base and not per spec.
     */
    private String freight_price;
    /**
     * Carries only province, city and area names, with no street or contact; it is null if the
     * response has no address.
     */
    private AddressBean address;

    public List<PicsBean> getPics() {
        return pics;
    }

    public BaseBean getBase() {
        return base;
    }

    public List<EvaluateBean> getEvaluate() {
        return evaluate;
    }

    public String getFreight_price() {
        return freight_price;
    }

    public AddressBean getAddress() {
        return address;
    }

    public static class PicsBean {

        /**
         * The only field of a picture entry.
         */
        private String full_path;

        public String getFull_path() {
            return full_path;
        }
    }

    /**
     * Base goods info. Prices are decimal strings; the dialog writes the price of the chosen spec
     * back through the setters. active_id 0 means no activity; times are in seconds.
     */
    public static class BaseBean {

        private int id;
        private String title;
        private String pic;
        private String introduction;
        /**
         * Has no setter, so unlike the prices it keeps the loaded value after a spec change.
         */
        private int stock;
        /**
         * When this is 0, active_name, active_price and the two activity times do not describe any
         * activity.
         */
        private int active_id;
        private String active_name;
        private String sale_price;
        private String active_price;
        private String market_price;
        /**
         * Stored in seconds, so comparing against now needs System.currentTimeMillis() / 1000. For
         * example, start 1000 and end 4600 make a one-hour window.
         */
        private int active_start_time;
        private int active_end_time;
        private int virtual_sales_num;
        private List<GenericSpecFormatBean> generic_spec_format;
        private List<ServiceTagBean> service_tag;
        private List<SpecialSpecFormatBean> special_spec_format;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getStock() {
            return stock;
        }

        public int getActive_id() {
            return active_id;
        }

        public String getActive_name() {
            return active_name;
        }

        public String getSale_price() {
            return sale_price;
        }

        /**
         * Takes any string without checks. For example, after a spec priced 59.90 is picked, the
         * base holds "59.90" until it is set again.
         */
        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getActive_price() {
            return active_price;
        }

        /**
         * Works like setSale_price but for the activity price. The two are independent, so setting
         * one leaves the other at its previous value.
         */
        public void setActive_price(String active_price) {
            this.active_price = active_price;
        }

        /**
         * Has no setter, so it keeps the loaded value across spec changes.
         */
        public String getMarket_price() {
            return market_price;
        }

        public int getActive_start_time() {
            return active_start_time;
        }

        public int getActive_end_time() {
            return active_end_time;
        }

        public int getVirtual_sales_num() {
            return virtual_sales_num;
        }

        public List<GenericSpecFormatBean> getGeneric_spec_format() {
            return generic_spec_format;
        }

        public List<ServiceTagBean> getService_tag() {
            return service_tag;
        }

        public List<SpecialSpecFormatBean> getSpecial_spec_format() {
            return special_spec_format;
        }

        /**
         * One parameter row, e.g. brand.
         */
        public static class GenericSpecFormatBean {

            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }

        public static class ServiceTagBean {

            private String title;
            private String icon;

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }
        }

        /**
         * A spec group and its choosable values.
         */
        public static class SpecialSpecFormatBean {

            /**
             * title names the group, for example colour, and value lists its options.
             */
            private String title;
            private List<ValueBean> value;

            public String getTitle() {
                return title;
            }

            public List<ValueBean> getValue() {
                return value;
            }

            /**
             * state 1 marks the chosen value, 0 the others.
             */
            public static class ValueBean {

                private String name;
                /**
                 * A plain int. Nothing here keeps exactly one value per group at 1, so the caller
                 * resets the old choice. For example, with A=1 and B=0, picking B means
                 * setState(0) on A and setState(1) on B.
                 */
                private int state;

                public String getName() {
                    return name;
                }

                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
                }
            }
        }
    }

    /**
     * A review; score is a numeric string.
     */
    public static class EvaluateBean {

        /**
         * Same shape as GoodsComments.DataBean minus pics, but a separate class, so the two cannot
         * be passed interchangeably.
         */
        private UserBean user;
        private String content;
        private String score;

        public UserBean getUser() {
            return user;
        }

        public String getContent() {
            return content;
        }

        public String getScore() {
            return score;
        }

        public static class UserBean {

            private String nickname;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }

    public static class AddressBean {

        /**
         * Names only, no ids.
         */
        private String province_str;
        private String city_str;
        private String area_str;

        public String getProvince_str() {
            return province_str;
        }

        public String getCity_str() {
            return city_str;
        }

        public String getArea_str() {
            return area_str;
        }
    }
}

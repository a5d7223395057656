/*
 * Models the confirm-order reply: a delivery address, goods grouped into lists that each carry
 * their own freight, and the pay type. Gson fills the fields by JSON name. Only AddressBean has
 * setters, so an address can also be assembled in code.
 */
package com.cn.solvano.bean.store;

import java.util.List;

/**
 * Order confirmation (api/mall/order/confirm): address, goods grouped by shop with freight, and
 * the pay type.
 */
public class StoreConfirmOrder {

    /**
     * Null when the reply has no address key, which is a different case from an AddressBean whose
     * id is 0.
     */
    private AddressBean address;
    /**
     * Two levels share the key goods_list: this outer list holds the freight groups, and each
     * group's own list holds its goods lines.
     */
    private List<GoodsListBeanX> goods_list;
    /**
     * pay_type is kept as the string sent, and no value is checked here.
     */
    private String pay_type;

    public AddressBean getAddress() {
        return address;
    }

    public List<GoodsListBeanX> getGoods_list() {
        return goods_list;
    }

    public String getPay_type() {
        return pay_type;
    }

    /**
     * Delivery address; id 0 means none.
     */
    public static class AddressBean {

        private int id;
        private String realname;
        private String mobile;
        private String province_str;
        private String city_str;
        private String area_str;
        private String address;

        /**
         * The no-arg constructor lets code create an address and fill it through the setters.
         * Unset fields stay null and id stays 0, which reads as no address.
         */
        public AddressBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince_str() {
            return province_str;
        }

        public void setProvince_str(String province_str) {
            this.province_str = province_str;
        }

        public String getCity_str() {
            return city_str;
        }

        public void setCity_str(String city_str) {
            this.city_str = city_str;
        }

        public String getArea_str() {
            return area_str;
        }

        public void setArea_str(String area_str) {
            this.area_str = area_str;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * freight_price is a decimal string or "免运费".
     */
    public static class GoodsListBeanX {

        /**
         * Compare against the fixed text before parsing this as a number, because the free-freight
         * value is not numeric.
         */
        private String freight_price;
        private List<GoodsListBean> goods_list;

        public String getFreight_price() {
            return freight_price;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * One goods line inside a freight group, with its own quantity and its unit price as a
         * string.
         */
        public static class GoodsListBean {

            private String pic;
            private String title;
            private int goods_num;
            private String goods_price;
            private List<SpecBean> spec;

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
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
        }
    }

    /**
     * Shared by every goods line through GoodsListBean.spec.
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

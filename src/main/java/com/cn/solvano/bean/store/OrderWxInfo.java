/*
 * Holds the submitOrder reply: the new order number and a nested block of the parameters a WeChat
 * app payment request is built from. Gson fills every field by its JSON name, and the classes only
 * expose getters.
 */
package com.cn.solvano.bean.store;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of api/mall/order/submitOrder: the new order number and the WeChat prepay parameters.
 */
public class OrderWxInfo {

    private String order_sn;
    private PrepayBean prepay;

    public String getOrder_sn() {
        return order_sn;
    }

    public PrepayBean getPrepay() {
        return prepay;
    }

    public static class PrepayBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * The JSON key is package, which is a Java keyword, so the field takes another name and
         * the annotation maps it back to that key.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}

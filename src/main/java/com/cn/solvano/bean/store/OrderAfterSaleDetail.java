/*
 * Describes one after-sale record: the goods line it covers with its spec values, the reason, the
 * refund amount and refund number, a return address and the shipment fields. Everything is
 * read-only. A caller decides what to show by reading type first and then status.
 */
package com.cn.solvano.bean.store;

import java.util.List;

/**
 * After-sale record (api/my/afterSale/detail). type: 1 refund only, 2 return and refund,
 * 3 refunded; status is the step within the type.
 */
public class OrderAfterSaleDetail {

    private int type;
    private int status;
    private String order_sn;
    private int goods_id;
    /**
     * Together with order_sn and goods_id, this matches the same three fields on an after-sale
     * list row.
     */
    private String indexs;
    private String goods_pic;
    private String goods_title;
    private List<SpecBean> spec;
    private String reason;
    /**
     * A decimal string; refund_sn is a separate reference string, not a number.
     */
    private String refund_price;
    private String refund_sn;
    private String create_time_str;
    /**
     * Null if the response has no return_address object. It carries only name, mobile and one
     * address text, not split into regions like OrderDetail's address.
     */
    private ReturnAddressBean return_address;
    /**
     * express and express_number have no setters, so they change only when a new record is loaded.
     */
    private String express;
    private String express_number;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getIndexs() {
        return indexs;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public List<SpecBean> getSpec() {
        return spec;
    }

    public String getReason() {
        return reason;
    }

    public String getRefund_price() {
        return refund_price;
    }

    public String getRefund_sn() {
        return refund_sn;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public ReturnAddressBean getReturn_address() {
        return return_address;
    }

    public String getExpress() {
        return express;
    }

    public String getExpress_number() {
        return express_number;
    }

    /**
     * Where the goods are to be returned.
     */
    public static class ReturnAddressBean {

        private String name;
        private String mobile;
        private String address;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * The same title/value pair as the list's SpecBeanX, kept as its own class.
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

/*
 * Holds one after-sale record of product, purchase, contact and shipping fields, plus a nested
 * Log. Every field has a getter and no setter, so values stay null unless filled from outside
 * these methods.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class AfterSaleBean implements Serializable {

    private String product_model;
    private String trouble_type;
    private String order_id;
    private String mac;
    private String sn;
    private String buy_way;
    private String buy_time;
    private String contact;
    private String mobile;
    private String address;
    private String express_name;
    private String express_no;
    private String description;
    /**
     * created_at and buy_time are Strings, so the class keeps them in whatever text form they
     * arrive in and does no date parsing.
     */
    private String created_at;
    /**
     * log is null until filled, so callers that chain getLog() into a Log getter must handle that
     * case.
     */
    private Log log;

    public String getProduct_model() {
        return product_model;
    }

    public String getTrouble_type() {
        return trouble_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getMac() {
        return mac;
    }

    public String getSn() {
        return sn;
    }

    public String getBuy_way() {
        return buy_way;
    }

    public String getBuy_time() {
        return buy_time;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getExpress_name() {
        return express_name;
    }

    public String getExpress_no() {
        return express_no;
    }

    public String getDescription() {
        return description;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Log getLog() {
        return log;
    }

    /**
     * Static nested and Serializable, so serializing the outer record also writes the Log; all its
     * fields are Strings. Its express_name and express_no are separate from the outer fields of
     * the same names.
     */
    public static class Log implements Serializable {
        private String receive_time;
        private String check_time;
        private String finish_time;
        private String action;
        private String express_name;
        private String express_no;

        public String getReceive_time() {
            return receive_time;
        }

        public String getCheck_time() {
            return check_time;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public String getAction() {
            return action;
        }

        public String getExpress_name() {
            return express_name;
        }

        public String getExpress_no() {
            return express_no;
        }
    }
}

/*
 * Holds top-level total and yesterday amounts as doubles, and the same pair again per category in
 * BusinessDetail. There, wechat, success, star and red_packet are each a Bean with its own total
 * and yesterday. Every member is a plain accessor, and nothing here sums the categories into the
 * top-level figures.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class TotalMoneyBean implements Serializable {

    /**
     * Amounts are doubles, so sums can carry binary rounding error; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double total;
    private double yesterday;
    private BusinessDetail business_detail;

    public void setBusiness_detail(BusinessDetail business_detail) {
        this.business_detail = business_detail;
    }

    public BusinessDetail getBusiness_detail() {
        return business_detail;
    }

    public double getTotal() {
        return total;
    }

    public double getYesterday() {
        return yesterday;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setYesterday(double yesterday) {
        this.yesterday = yesterday;
    }

    /**
     * BusinessDetail and Bean are inner classes, not static ones. An instance therefore needs an
     * enclosing TotalMoneyBean, created as outer.new Bean(), and serializing one also writes that
     * enclosing instance.
     */
    public class BusinessDetail implements Serializable {

        private Bean wechat;
        private Bean success;
        private Bean star;
        private Bean red_packet;

        public Bean getWechat() {
            return wechat;
        }

        public void setWechat(Bean wechat) {
            this.wechat = wechat;
        }

        public void setSuccess(Bean success) {
            this.success = success;
        }

        public Bean getStar() {
            return star;
        }

        public Bean getSuccess() {

            return success;
        }


        public void setStar(Bean star) {
            this.star = star;
        }


        public void setRed_packet(Bean red_packet) {
            this.red_packet = red_packet;
        }

        public Bean getRed_packet() {
            return red_packet;
        }
    }

    public class Bean implements Serializable {

        private double total;
        private double yesterday;

        public void setTotal(double total) {
            this.total = total;
        }

        public double getTotal() {
            return total;
        }

        public void setYesterday(double yesterday) {
            this.yesterday = yesterday;
        }

        public double getYesterday() {
            return yesterday;
        }
    }

}

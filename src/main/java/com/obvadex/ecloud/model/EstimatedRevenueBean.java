/*
 * Holds revenue amounts per source plus a total and a creation time string. Each value is set on
 * its own.
 */
package com.obvadex.ecloud.model;

public class EstimatedRevenueBean {

    private double success;
    private double wechat;
    private double red_packet;
    private double star;
    /**
     * Stored as given; it is never worked out from the other amounts.
     */
    private double total_money;

    private String createtime;

    public double getWechat() {
        return wechat;
    }

    public void setWechat(double wechat) {
        this.wechat = wechat;
    }

    public double getStar() {
        return star;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public double getRed_packet() {
        return red_packet;
    }

    public void setRed_packet(double red_packet) {
        this.red_packet = red_packet;
    }

    public double getSuccess() {
        return success;
    }

    public void setSuccess(double success) {
        this.success = success;
    }

    public double getTotal_money() {
        return total_money;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}

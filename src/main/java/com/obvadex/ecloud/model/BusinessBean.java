/*
 * Pairs a money total with a creation time, both kept as raw strings with no parsing.
 */
package com.obvadex.ecloud.model;

public class BusinessBean {

    private String total_money;
    private String createtime;

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }
}

/*
 * Holds one earnings record: remark, gateway id, amount and creation time, all stored as strings.
 * Nothing is parsed or formatted here.
 */
package com.obvadex.ecloud.model;

public class EarningsDetailsBean {

    private String remark;
    private String gwid;
    /**
     * Kept as a string, so callers must parse it before doing arithmetic.
     */
    private String total_money;
    private String createtime;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGwid() {
        return gwid;
    }

    public void setGwid(String gwid) {
        this.gwid = gwid;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}

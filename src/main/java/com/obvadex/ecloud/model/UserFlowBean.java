/*
 * Holds one traffic record: upload and download counts as longs and a date kept as plain text,
 * which the accessors store and return without parsing or checks.
 */
package com.obvadex.ecloud.model;

/***
 * 用户流量
 */
public class UserFlowBean {
    private long flow_up;
    private long flow_down;
    private String date;


    public long getFlow_up() {
        return flow_up;
    }

    public void setFlow_up(long flow_up) {
        this.flow_up = flow_up;
    }

    public long getFlow_down() {
        return flow_down;
    }

    public void setFlow_down(long flow_down) {
        this.flow_down = flow_down;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}

/*
 * Holds gwid, money and type as Strings and up_speed and down_speed as longs, each with a getter
 * and a setter that store values unchanged.
 */
package com.obvadex.ecloud.model;

public class HbBean {

    private String gwid;
    /**
     * money is a String, so any numeric work on it needs parsing by the caller.
     */
    private String money;
    private String type;
    private long up_speed;
    private long down_speed;

    public String getGwid() {
        return gwid;
    }

    public void setGwid(String gwid) {
        this.gwid = gwid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUp_speed() {
        return up_speed;
    }

    public void setUp_speed(long up_speed) {
        this.up_speed = up_speed;
    }

    public long getDown_speed() {
        return down_speed;
    }

    public void setDown_speed(long down_speed) {
        this.down_speed = down_speed;
    }
}

/*
 * Holds one package entry (id, name, up and down speed, time text, price and comment) plus a
 * selection flag, each with a plain getter and setter and no validation.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class SetMealManageBean implements Serializable {
    private int id;
    private String packname;
    /**
     * The speeds are long while price is int and packtime is a String, so the time value is kept
     * as text and never parsed here.
     */
    private long up_speed;
    private long down_speed;
    private String packtime;
    private int price;
    private String comment;
    /**
     * The selection flag isn't transient, so Java serialization writes it out along with the
     * package data.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public long getUp_speed() {
        return up_speed;
    }

    public void setUp_speed(long up_speed) {
        this.up_speed = up_speed;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDown_speed() {
        return down_speed;
    }

    public void setDown_speed(long down_speed) {
        this.down_speed = down_speed;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPacktime() {
        return packtime;
    }

    public void setPacktime(String packtime) {
        this.packtime = packtime;
    }
}

/*
 * Extends CheckBean with one package's fields: up and down speeds as longs, an int price, Strings
 * for time, name, comment and text, and an int id.
 */
package com.obvadex.ecloud.model;

public class SetMealCheckBean extends CheckBean {
    /**
     * up_speed and down_speed are independent longs; setting one leaves the other unchanged.
     */
    private long up_speed;
    private long down_speed;
    /**
     * price is an int, so a fractional price cannot be held here.
     */
    private int price;
    /**
     * packtime is a String, not a number, so parse it before any date or duration math.
     */
    private String packtime;
    private String comment;
    private String text;
    /**
     * id reads 0 until setId runs.
     */
    private int id;
    private String packname;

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

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }
}

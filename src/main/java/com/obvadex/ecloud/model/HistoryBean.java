/*
 * Holds an id, an address string and a select flag, each with a getter and a setter; select starts
 * false and id starts 0.
 */
package com.obvadex.ecloud.model;

public class HistoryBean {
    private int id;
    private String address;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * Holds one wake-up entry: a device mac with comment, enabled, cycle_time, time and strategy, all
 * kept as strings, plus an int id and a select flag. Everything but id can be set after parsing,
 * and the whole bean is Serializable.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class WakeUpBean implements Serializable {
    private String comment;
    private String mac;
    private String enabled;
    private String cycle_time;
    private String time;
    private String strategy;
    /**
     * id has no setter, so it keeps whatever reflection, such as a JSON parser, put there, or 0
     * when the key was absent.
     */
    private int id;
    private boolean select;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getCycle_time() {
        return cycle_time;
    }

    public void setCycle_time(String cycle_time) {
        this.cycle_time = cycle_time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public int getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * One route trace: the hop IPs as a list, a source IP, a target address and IP, an _after String,
 * a time and an int _id, each with a getter and a setter.
 */
package com.obvadex.ecloud.model;

import java.util.List;

public class TracertBean {
    /**
     * ip holds the List passed to setIp itself, so later changes to that list show here. It is
     * null until set.
     */
    private List<String> ip;
    private String from_ip;
    private String to_address;
    private String to_ip;
    /**
     * The leading underscore carries into the accessors, get_after and set_after, and likewise
     * get_id and set_id.
     */
    private String _after;
    private String time;
    /**
     * _id starts at 0 until set_id runs.
     */
    private int _id;

    public List<String> getIp() {
        return ip;
    }

    public void setIp(List<String> ip) {
        this.ip = ip;
    }

    public String getFrom_ip() {
        return from_ip;
    }

    public void setFrom_ip(String from_ip) {
        this.from_ip = from_ip;
    }

    public String getTo_address() {
        return to_address;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }

    public String getTo_ip() {
        return to_ip;
    }

    public void setTo_ip(String to_ip) {
        this.to_ip = to_ip;
    }

    public String get_after() {
        return _after;
    }

    public void set_after(String _after) {
        this._after = _after;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}

/*
 * Keeps a router's mode code and a set of int feature switches, each starting at 1, plus id, gwid,
 * created and updated times as strings, and a firmware list. getModeCN turns the mode code into a
 * Chinese display label, and setModeCn turns such a label back into a code. The two are inverses
 * for the five named modes; any other label maps to DEFAULT.
 */
package com.obvadex.ecloud.model;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.CommentUtils;

import java.io.Serializable;
import java.util.List;

public class RouterModeBean  implements Serializable {

    private int id;
    private String gwid;
    /**
     * mode starts as DEFAULT, so a new bean shows the default label. setMode accepts any string,
     * and an unknown code is not rejected but is displayed with the default label.
     */
    private String mode = "DEFAULT";
    /**
     * All feature switches start at 1. add_device has a getter but no setter, so no method here
     * changes it.
     */
    private int add_device = 1;
    private int wifi = 1;
    private int auth = 1;
    private int speed_limit = 1;
    private int black_and_white = 1;
    private int flow_control = 1;
    private int protocol_control = 1;
    private int acl = 1;
    private int client_access = 1;
    private int wakeup = 1;
    private String created_at;
    private String updated_at;
    /**
     * getFirmware returns this list itself, so changing the returned list changes the bean.
     */
    private List<String> firmware;

    public void setFirmware(List<String> firmware) {
        this.firmware = firmware;
    }

    public List<String> getFirmware() {
        return firmware;
    }

    public int getAdd_device() {
        return add_device;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGwid() {
        return gwid;
    }

    public void setGwid(String gwid) {
        this.gwid = gwid;
    }

    public String getMode() {
        return mode;
    }

    /**
     * Maps the five known codes to fixed Chinese labels and sends any other code, DEFAULT
     * included, to the R.string.mode_default resource via CommentUtils. Matching is exact and
     * case-sensitive, so "office" gets the default label. A null mode throws NullPointerException
     * from the string switch.
     */
    public String getModeCN() {
        switch (mode){
            case "OPERATION":
                return "运营模式";
            case "OFFICE":
                return "办公模式";
            case "FAMILY":
                return "家庭模式";
            case "HOTEL":
                return "酒店模式";
            case "CUSTOM":
                return "自定义模式";
           default:
               return CommentUtils.getString(R.string.mode_default);
        }
    }

    /**
     * Reverse of getModeCN: each of the five labels sets its code, and any other text sets
     * DEFAULT, so an unexpected label still leaves a valid code. A null argument throws
     * NullPointerException from the switch.
     */
    public void setModeCn(String mode){
        switch (mode){
            case "运营模式":
                setMode("OPERATION");;
                break;
            case "办公模式":
                setMode("OFFICE");;
                break;
            case "家庭模式":
                setMode("FAMILY");;
                break;
            case "酒店模式":
                setMode("HOTEL");;
                break;
            case "自定义模式":
                setMode("CUSTOM");;
                break;
            default:
                setMode("DEFAULT");;
                break;
        }
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getWifi() {
        return wifi;
    }

    public void setWifi(int wifi) {
        this.wifi = wifi;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getSpeed_limit() {
        return speed_limit;
    }

    public void setSpeed_limit(int speed_limit) {
        this.speed_limit = speed_limit;
    }

    public int getBlack_and_white() {
        return black_and_white;
    }

    public void setBlack_and_white(int black_and_white) {
        this.black_and_white = black_and_white;
    }

    public int getFlow_control() {
        return flow_control;
    }

    public void setFlow_control(int flow_control) {
        this.flow_control = flow_control;
    }

    public int getProtocol_control() {
        return protocol_control;
    }

    public void setProtocol_control(int protocol_control) {
        this.protocol_control = protocol_control;
    }

    public int getAcl() {
        return acl;
    }

    public void setAcl(int acl) {
        this.acl = acl;
    }

    public int getClient_access() {
        return client_access;
    }

    public void setClient_access(int client_access) {
        this.client_access = client_access;
    }

    public int getWakeup() {
        return wakeup;
    }

    public void setWakeup(int wakeup) {
        this.wakeup = wakeup;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}

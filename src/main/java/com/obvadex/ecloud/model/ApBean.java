/*
 * Serializable holder for one access point's reported state: its model, MAC, a comment, four SSID
 * names, and client counts and usage percentages, partly split out for 5G. Each field is private
 * and has a getter and setter pair that stores and returns the value with no checks or conversion.
 * Nulls and any int value pass through unchanged.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class ApBean implements Serializable {
    /**
     * Free-text note for the access point, kept apart from its model and MAC.
     */
    private String comment;

    private String ap_model;  //ap型号
    private String ap_mac;  //Ap的Mac地址
    private int connected; //连接数
    private int online;  //在线数量
    private int max_pc; //最大连接数
    private int auth_count;  //认证数
    private int max_pc_5g; //5g网络最大连接数
    private int online_5g; //5g网络在线数量
    /**
     * Four SSID slots kept as separate fields rather than a list; an unset slot stays null.
     */
    private String ssid1;
    private String ssid2;
    private String ssid3;
    private String ssid4;
    /**
     * Stored exactly as set: nothing here derives the percentages from online and max_pc or limits
     * them to 0 to 100.
     */
    private int percent;
    private int percent_5g;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getPercent_5g() {
        return percent_5g;
    }

    public void setPercent_5g(int percent_5g) {
        this.percent_5g = percent_5g;
    }

    public String getSsid1() {
        return ssid1;
    }

    public void setSsid1(String ssid1) {
        this.ssid1 = ssid1;
    }

    public String getSsid2() {
        return ssid2;
    }

    public void setSsid2(String ssid2) {
        this.ssid2 = ssid2;
    }

    public String getSsid3() {
        return ssid3;
    }

    public void setSsid3(String ssid3) {
        this.ssid3 = ssid3;
    }

    public String getSsid4() {
        return ssid4;
    }

    public void setSsid4(String ssid4) {
        this.ssid4 = ssid4;
    }


    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAp_model() {
        return ap_model;
    }

    public void setAp_model(String ap_model) {
        this.ap_model = ap_model;
    }

    public String getAp_mac() {
        return ap_mac;
    }

    public void setAp_mac(String ap_mac) {
        this.ap_mac = ap_mac;
    }

    public int getConnected() {
        return connected;
    }

    public void setConnected(int connected) {
        this.connected = connected;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getMax_pc() {
        return max_pc;
    }

    public void setMax_pc(int max_pc) {
        this.max_pc = max_pc;
    }

    public int getAuth_count() {
        return auth_count;
    }

    public void setAuth_count(int auth_count) {
        this.auth_count = auth_count;
    }

    public int getMax_pc_5g() {
        return max_pc_5g;
    }

    public void setMax_pc_5g(int max_pc_5g) {
        this.max_pc_5g = max_pc_5g;
    }

    public int getOnline_5g() {
        return online_5g;
    }

    public void setOnline_5g(int online_5g) {
        this.online_5g = online_5g;
    }
}

/*
 * Describes one AP row within a group: its identity (mac, ap_mac, model, comment), up to four SSID
 * names, and per-band counts. Unlike ApGroupBean it is not Serializable, and every accessor only
 * reads or writes its own field.
 */
package com.obvadex.ecloud.model;

/**
 * AP 组内ap列表
 */
public class ApListBean {

    /**
     * mac and ap_mac are separate fields with separate accessors, and setting one does not fill
     * the other.
     */
    private String mac;
    private String comment;

    private String ap_mac;
    private String ap_model;
    /**
     * Only four SSID names are held here, against eight slots in ApGroupBean.
     */
    private String ssid1;//2.4g-ssid  ssid2 ssid3
    private String ssid2;
    private String ssid3;
    private String ssid4;
    /**
     * Count fields are ints that read 0 when absent. online pairs with online_5g and max_pc pairs
     * with max_pc_5g, one value per band.
     */
    private int online;
    private int connected;
    private int max_pc;
    private int auth_count;

    private int max_pc_5g;
    private  int online_5g;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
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

    public String getSsid1() {
        return ssid1;
    }

    public void setSsid1(String ssid1) {
        this.ssid1 = ssid1;
    }

    public int getConnected() {
        return connected;
    }

    public void setConnected(int connected) {
        this.connected = connected;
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

    public String getAp_mac() {
        return ap_mac;
    }

    public void setAp_mac(String ap_mac) {
        this.ap_mac = ap_mac;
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

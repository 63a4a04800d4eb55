/*
 * Holds the settings and live figures of one network port as strings and ints, with a few getters
 * that turn raw values into display text. getStatusString combines status and highspeed into a
 * link-speed label. getDuplexString maps the duplexing code to a label. The two PoE getters strip
 * or replace the unit on poe_status. Several fields start with non-null defaults, so these getters
 * have a value to work on before any setter runs, and the class is Serializable so an instance can
 * be passed whole between components.
 */
package com.obvadex.ecloud.model;

import android.text.TextUtils;

import java.io.Serializable;

public class PortBean implements Serializable {

    private int ifindex;
    private String ifname;
    private String if_dev_type;
    private String ifnameShorthand;
    /**
     * Starts as an empty string rather than null, so getIf_dev_comment returns "" until a setter
     * runs.
     */
    private String if_dev_comment = "";
    private String type;
    private String speed;
    private String enabled;
    /**
     * getStatusString parses this as an integer, so with the default an up port shows "0M" until a
     * real speed is set.
     */
    private String highspeed = "0";
    private String duplex;
    private String mode;
    private String tag_vlan;
    private String untag_vlan;
    private String pvid;
    private String upload_limit;
    private String download_limit;
    private String total_upload;
    private String total_download;
    //端口状态
    private String status;
    private String protect = "2";
    /**
     * Starts as "", which getDuplexString sends to its default branch, giving the unknown label.
     */
    private String duplexing = "";//端口模式
    private int download;
    private int upload;
    private String brand;
    /**
     * -1 is what getPoe_enabled returns until a setter runs.
     */
    private int poe_enabled = -1;//是否启用POE
    /**
     * Same text that getIf_dev_type substitutes for a missing type.
     */
    private String if_dev_mac = "9";
    /**
     * Starts as "0", which getPoe_status returns unchanged and getPoe_statusStr shows as "-".
     */
    private String poe_status = "0";//POE功率
    private String port_type;//端口类型
    private int sort_version;
    private int no;//端口所属 No
    private int poe_watchdog = 2;

    public void setPoe_watchdog(int poe_watchdog) {
        this.poe_watchdog = poe_watchdog;
    }

    public int getPoe_watchdog() {
        return poe_watchdog;
    }

    private int index;

    public void setPoe_enabled(int poe_enabled) {
        this.poe_enabled = poe_enabled;
    }

    public int getPoe_enabled() {
        return poe_enabled;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public void setPoe_status(String poe_status) {
        this.poe_status = poe_status;
    }

    /**
     * Returns poe_status without its unit. If the text contains "W", the last character is
     * dropped, so "15.4W" becomes "15.4". Text containing "-" becomes "0". Anything else,
     * including the default "0", comes back as is. The W check runs first, so a value holding both
     * "W" and "-" is only trimmed. The W branch removes the final character wherever the W sits.
     * poe_status must be non-null.
     */
    public String getPoe_status() {
        String poe_status_str = poe_status;
        if (poe_status_str.contains("W")) {
            poe_status_str = poe_status_str.substring(0, poe_status_str.length() - 1);
        } else if (poe_status_str.contains("-")) {
            poe_status_str = "0";
        }
        return poe_status_str;
    }

    /**
     * Shows "-" only for the exact string "0". Any other value, including one ending in "W", is
     * returned untouched, so this form keeps the unit while getPoe_status strips it.
     */
    public String getPoe_statusStr() {
        return poe_status.equals("0") ? "-" : poe_status;
    }

    public int getIfindex() {
        return ifindex;
    }

    public void setIfindex(int ifindex) {
        this.ifindex = ifindex;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getDuplex() {
        return duplex;
    }

    /**
     * Switches on duplexing, not on the duplex field, so setDuplex has no effect on this label.
     * Codes other than "1" to "5", including the default "", fall to the unknown label. duplexing
     * must be non-null for the switch to run.
     */
    public String getDuplexString() {
        switch (duplexing) {
            case "1":
                return "auto";
            case "2":
                return "半双工";
            case "3":
                return "全双工";
            case "4":
                return "disagree";
            case "5":
                return "单工";
            default:
                return "未知";
        }
    }

    public void setDuplex(String duplex) {
        this.duplex = duplex;
    }

    public String getTag_vlan() {
        return tag_vlan;
    }

    public void setTag_vlan(String tag_vlan) {
        this.tag_vlan = tag_vlan;
    }

    public String getUntag_vlan() {
        return untag_vlan;
    }

    public void setUntag_vlan(String untag_vlan) {
        this.untag_vlan = untag_vlan;
    }

    public String getIf_dev_comment() {
        return if_dev_comment;
    }

    public void setIf_dev_comment(String if_dev_comment) {
        this.if_dev_comment = if_dev_comment;
    }

    public String getUpload_limit() {
        return upload_limit;
    }

    public void setUpload_limit(String upload_limit) {
        this.upload_limit = upload_limit;
    }

    public String getTotal_upload() {
        return total_upload;
    }

    public void setTotal_upload(String total_upload) {
        this.total_upload = total_upload;
    }

    /**
     * A null or empty type is reported as "9", so callers never receive an empty value from this
     * getter.
     */
    public String getIf_dev_type() {
        if (TextUtils.isEmpty(if_dev_type)) {
            return "9";
        }
        return if_dev_type;
    }

    public void setIf_dev_type(String if_dev_type) {
        this.if_dev_type = if_dev_type;
    }

    public String getHighspeed() {
        return highspeed;
    }

    public void setHighspeed(String highspeed) {
        this.highspeed = highspeed;
    }

    public String getStatus() {
        return status;
    }


    /**
     * Returns "down" when status is exactly "down" or highspeed is empty. Otherwise highspeed is
     * parsed as an integer and labelled with M, or with G when above 1000. For example, "2500"
     * gives "2G" and exactly "1000" stays "1000M". status must be non-null and highspeed must hold
     * a whole number.
     */
    public String getStatusString() {
        if (status.equals("down") || TextUtils.isEmpty(highspeed)) {
            return "down";
        } else {
            int mun = Integer.parseInt(highspeed);
            if (mun > 1000) {
                // Integer division drops the remainder, so 1500 shows as "1G", not "1.5G".
                int num1 = mun / 1000;
                return num1 + "G";
            } else {
                return mun + "M";
            }
        }
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProtect() {
        return protect;
    }

    public void setProtect(String protect) {
        this.protect = protect;
    }

    public String getDownload_limit() {
        return download_limit;
    }

    public void setDownload_limit(String download_limit) {
        this.download_limit = download_limit;
    }

    public String getTotal_download() {
        return total_download;
    }

    public void setTotal_download(String total_download) {
        this.total_download = total_download;
    }

    public String getIfname() {
        return ifname;
    }

    public void setIfname(String ifname) {
        this.ifname = ifname;
    }

    public String getDuplexing() {
        return duplexing;
    }

    public void setDuplexing(String duplexing) {
        this.duplexing = duplexing;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getIf_dev_mac() {
        return if_dev_mac;
    }

    public void setIf_dev_mac(String if_dev_mac) {
        this.if_dev_mac = if_dev_mac;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPvid() {
        return pvid;
    }

    public void setPvid(String pvid) {
        this.pvid = pvid;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }


    public int getSort_version() {
        return sort_version;
    }

    public void setSort_version(int sort_version) {
        this.sort_version = sort_version;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getPort_type() {
        return port_type;
    }

    public void setPort_type(String port_type) {
        this.port_type = port_type;
    }

    public String getIfnameShorthand() {
        return ifnameShorthand;
    }

    public void setIfnameShorthand(String ifnameShorthand) {
        this.ifnameShorthand = ifnameShorthand;
    }
}

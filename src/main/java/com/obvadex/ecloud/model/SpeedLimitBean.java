/*
 * One speed limit rule: enabled text, upload and download limits, comment, interfaces, protocol,
 * type, week and time, IP and MAC addresses, ports, attr and id, plus select and mode. It is
 * Serializable, and every field is a primitive or a String, so default serialization writes all of
 * them.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class SpeedLimitBean implements Serializable {
    /**
     * mode is public, so it is read and written directly rather than through accessors, and it
     * starts at 0.
     */
    public int mode;
    /**
     * enabled is a String, not a boolean, so compare it with equals; a new rule returns null.
     */
    private String enabled;
    /**
     * upload and download are separate longs, and each is set on its own.
     */
    private long upload;
    private long download;
    private String comment;
    private String interfaces;
    private String protocol;
    /**
     * type and attr are ints that default to 0.
     */
    private int type;
    /**
     * week and time are stored as Strings, with no parsing or checks here.
     */
    private String week;
    private String time;
    /**
     * ip_addr and mac_addr are set independently; nothing ties one address to the other.
     */
    private String ip_addr;
    private String mac_addr;
    private int attr;
    private int id;
    /**
     * select starts false and, not being transient, is serialized along with the rule.
     */
    private boolean select;
    /**
     * src_port and dst_port are Strings with getters only, so they keep the value they were first
     * filled with, or null.
     */
    private String src_port;
    private String dst_port;

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public long getUpload() {
        return upload;
    }

    public void setUpload(long upload) {
        this.upload = upload;
    }

    public long getDownload() {
        return download;
    }

    public void setDownload(long download) {
        this.download = download;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getInterfaces() {
        return interfaces;
    }

    public void setInterfaces(String interfaces) {
        this.interfaces = interfaces;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIp_addr() {
        return ip_addr;
    }

    public void setIp_addr(String ip_addr) {
        this.ip_addr = ip_addr;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public void setAttr(int attr) {
        this.attr = attr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getSrc_port() {
        return src_port;
    }

    public String getDst_port() {
        return dst_port;
    }
}

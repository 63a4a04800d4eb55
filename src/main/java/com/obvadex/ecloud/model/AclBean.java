/*
 * Holds one rule entry. select, week, time, comment, enabled, action, protocol, dir, ctdir,
 * src_addr and both interface fields can be edited through setters. src_port, dst_port, dst_addr
 * and id are read-only here. All fields are Strings, ints or a boolean, so default Java
 * serialization covers the whole object.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class AclBean implements Serializable {
    private boolean select;
    private String week;
    private String time;
    private String comment;
    private String enabled;
    private String action;
    private String protocol;
    private String dir;
    /**
     * ctdir is stored as an int without range checks, while dir is text; both are kept side by
     * side, and neither is derived from the other.
     */
    private int ctdir;
    private String src_addr;
    private String ointerface;
    private String iinterface;
    /**
     * The port fields are Strings, so any text is stored as given and is never parsed into numbers
     * here.
     */
    private String src_port;
    private String dst_port;
    private String dst_addr;
    /**
     * id has no setter and stays 0 unless filled from outside this class's methods.
     */
    private int id;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public int getCtdir() {
        return ctdir;
    }

    public void setCtdir(int ctdir) {
        this.ctdir = ctdir;
    }

    public String getSrc_addr() {
        return src_addr;
    }

    public void setSrc_addr(String src_addr) {
        this.src_addr = src_addr;
    }

    public String getOinterface() {
        return ointerface;
    }

    public void setOinterface(String ointerface) {
        this.ointerface = ointerface;
    }

    public String getIinterface() {
        return iinterface;
    }

    public void setIinterface(String iinterface) {
        this.iinterface = iinterface;
    }

    public String getSrc_port() {
        return src_port;
    }

    public String getDst_port() {
        return dst_port;
    }

    public String getDst_addr() {
        return dst_addr;
    }

    public int getId() {
        return id;
    }
}

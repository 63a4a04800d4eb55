/*
 * Holds one binding entry; only select and bind_state can be changed through setters, and the
 * other fields are read-only here.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class ArpBindBean implements Serializable {
    private boolean select;
    private String ip_addr;
    private String bind_state;
    private String mac;
    private String comment;
    /**
     * online_status is an int while bind_state is text; neither is derived from the other in this
     * class.
     */
    private int online_status;
    /**
     * interfaces is a single String, not a list.
     */
    private String interfaces;
    private String bind_type;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getIp_addr() {
        return ip_addr;
    }

    public String getBind_state() {
        return bind_state;
    }

    public void setBind_state(String bind_state) {
        this.bind_state = bind_state;
    }

    public String getMac() {
        return mac;
    }

    public String getComment() {
        return comment;
    }

    public int getOnline_status() {
        return online_status;
    }

    public String getInterfaces() {
        return interfaces;
    }

    public String getBind_type() {
        return bind_type;
    }
}

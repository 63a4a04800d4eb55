/*
 * Carries one entry with a list of time entries; only select and enabled can be changed through
 * setters, while id, mac, comment and times are read-only here.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;
import java.util.List;

public class AccessControlBean implements Serializable {
    /**
     * Public field with no accessor, so callers read and write it directly.
     */
    public String week;
    private boolean select;
    private String enabled;
    private int id;
    private String mac;
    private String comment;
    private List<TimeBean> times;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public int getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getComment() {
        return comment;
    }

    public List<TimeBean> getTimes() {
        return times;
    }
}

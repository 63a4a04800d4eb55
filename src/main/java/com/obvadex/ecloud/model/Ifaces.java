/*
 * Holds one entry of a select flag, an interfaces string, an int qos_switch and long upload and
 * download values, each with a getter and a setter.
 */
package com.obvadex.ecloud.model;


public class Ifaces {
    private boolean select;
    private String interfaces;
    /**
     * qos_switch is an int, not a boolean, so any value set is kept without range checks.
     */
    private int qos_switch;
    private long upload;
    private long download;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getInterfaces() {
        return interfaces;
    }

    public void setInterfaces(String interfaces) {
        this.interfaces = interfaces;
    }

    public int getQos_switch() {
        return qos_switch;
    }

    public void setQos_switch(int qos_switch) {
        this.qos_switch = qos_switch;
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
}

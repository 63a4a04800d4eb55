/*
 * Holds one row of device upgrade data. Every member is a plain getter or setter with no logic, so
 * each value is whatever the caller last stored. The String fields start as null, the int fields
 * as 0 and isSelect as false until they are set. The isSelect flag sits beside the data fields and
 * uses the boolean bean form, isSelect and setSelect, rather than getIsSelect.
 */
package com.obvadex.ecloud.model;

public class SystemUpgradeBean {

    private String img_path;
    private String mac;
    /**
     * on_upgrade and connected are ints, not booleans, and this class never checks or limits their
     * values.
     */
    private int on_upgrade;
    private String version;
    private String new_version;
    private int id;
    private int connected;
    private String ap_model;
    private String firmware;
    /**
     * progress is kept as a String, so callers do any numeric parsing or formatting of it.
     */
    private String progress; // 进度
    private boolean isSelect;

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The parameter is named select but writes the isSelect field, and nothing else changes.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getOn_upgrade() {
        return on_upgrade;
    }

    public void setOn_upgrade(int on_upgrade) {
        this.on_upgrade = on_upgrade;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getConnected() {
        return connected;
    }

    public void setConnected(int connected) {
        this.connected = connected;
    }

    public String getAp_model() {
        return ap_model;
    }

    public void setAp_model(String ap_model) {
        this.ap_model = ap_model;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }
}

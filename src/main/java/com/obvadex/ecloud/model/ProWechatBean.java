/*
 * Carries status flags, identifiers and counts for one gateway record, with plain accessors and no
 * logic of its own. Most fields have both a getter and a setter, but check_reson and search_year
 * only have getters, so nothing in this class changes them after construction. It is Serializable,
 * so an instance can be passed whole between components.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;
import java.util.List;

public class ProWechatBean implements Serializable {

    /**
     * No setter exists, so callers going through the accessors always read this default.
     */
    private String search_year = "2021";

    private boolean is_report;
    private int status;
    private String gwid;
    private String remark;

    private String bandwidth_peak;
    private String img_path;
    private long router_time;
    private int agree;
    /**
     * Only a getter exists, and it hands out the list itself, so a caller that changes it changes
     * this bean. The list is null until filled. For the bean to serialize, each element must
     * itself be Serializable.
     */
    private List<CheckResonBean> check_reson;


    /**
     * These boolean flags default to false. Their getters use the is-prefix form, which gives
     * isIs_add and isIs_report for the fields that already start with is_.
     */
    private boolean is_add;
    private String real_firmware;
    private boolean firmware;
    private boolean version;
    private boolean auth_statue;


    private int isp;
    private int is_deploy;


    public List<CheckResonBean> getCheck_reson() {
        return check_reson;
    }

    public void setBandwidth_peak(String bandwidth_peak) {
        this.bandwidth_peak = bandwidth_peak;
    }

    public String getBandwidth_peak() {
        return bandwidth_peak;
    }

    public String getSearch_year() {
        return search_year;
    }

    public void setIsp(int isp) {
        this.isp = isp;
    }

    public int getIsp() {
        return isp;
    }

    public void setIs_deploy(int is_deploy) {
        this.is_deploy = is_deploy;
    }

    public int getIs_deploy() {
        return is_deploy;
    }

    public String getReal_firmware() {
        return real_firmware;
    }

    public void setReal_firmware(String real_firmware) {
        this.real_firmware = real_firmware;
    }

    public boolean isIs_add() {
        return is_add;
    }

    public void setIs_add(boolean is_add) {
        this.is_add = is_add;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isIs_report() {
        return is_report;
    }

    public void setIs_report(boolean is_report) {
        this.is_report = is_report;
    }

    public boolean isFirmware() {
        return firmware;
    }

    public void setFirmware(boolean firmware) {
        this.firmware = firmware;
    }

    public boolean isVersion() {
        return version;
    }

    public void setVersion(boolean version) {
        this.version = version;
    }

    public String getGwid() {
        return gwid;
    }

    public void setGwid(String gwid) {
        this.gwid = gwid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getRouter_time() {
        return router_time;
    }

    public void setRouter_time(long router_time) {
        this.router_time = router_time;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public boolean isAuth_statue() {
        return auth_statue;
    }

    public void setAuth_statue(boolean auth_statue) {
        this.auth_statue = auth_statue;
    }

    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }
}

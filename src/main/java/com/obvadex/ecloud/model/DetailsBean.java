/*
 * Holds the detail fields of one device: gateway id, remark, system version, router IP, MAC,
 * running time and client count. Every field has a plain getter and setter with no conversion or
 * checks. Running time is a long and client count an int; the other fields are strings.
 */
package com.obvadex.ecloud.model;

public class DetailsBean {

    private String gwid;
    private String remark;
    private String system_version;
    private String router_ip;
    private String mac;
    private long   runtime;
    private int    client_count;

    /**
     * Leaves all strings null and both numbers 0.
     */
    public DetailsBean() {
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

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getRouter_ip() {
        return router_ip;
    }

    public void setRouter_ip(String router_ip) {
        this.router_ip = router_ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Returned exactly as stored; no unit conversion happens here.
     */
    public long getRuntime() {
        return runtime;
    }

    public void setRuntime(long runtime) {
        this.runtime = runtime;
    }

    public int getClient_count() {
        return client_count;
    }

    public void setClient_count(int client_count) {
        this.client_count = client_count;
    }
}

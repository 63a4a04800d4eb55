/*
 * Holds five strings filled through setters; ip, isp, country and province also have getters.
 */
package com.obvadex.ecloud.model;

public class IPBean {
    /**
     * Every field is a String and starts null; the setters store values unchanged, with no check
     * of their format.
     */
    private String ip;
    private String city;
    private String isp;
    private String country;
    private String province;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}

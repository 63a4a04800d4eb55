/*
 * Holds one scanned wireless entry's name, MAC, vendor, channel, signal, frequency, band flag and
 * connection flag. Fields are plain stored values, and three of them start with non-zero defaults.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class ApLocationBean implements Serializable {

    /**
     * Placeholder text meaning a hidden SSID, kept until setWifiName replaces it.
     */
    private String wifiName = "隐藏SSID";
    private String mac;
    /**
     * Placeholder text meaning an unknown vendor, kept until setCompany runs.
     */
    private String company = "未知厂商";
    private String namePinYin;
    private int channel;
    /**
     * The spelling singal is used by this field and by its getSingal and setSingal accessors.
     */
    private int singal;
    private int frequency;
    /**
     * Starts at 30 rather than 0 until setCompanyImage runs.
     */
    private int companyImage =30;
    private boolean is5G;
    private boolean isConnected;

    public String getNamePinYin() {
        return namePinYin;
    }

    public void setNamePinYin(String namePinYin) {
        this.namePinYin = namePinYin;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getSingal() {
        return singal;
    }

    public void setSingal(int singal) {
        this.singal = singal;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getCompanyImage() {
        return companyImage;
    }

    public void setCompanyImage(int companyImage) {
        this.companyImage = companyImage;
    }

    /**
     * The getter is named isIs5G because the field name itself already begins with is.
     */
    public boolean isIs5G() {
        return is5G;
    }

    public void setIs5G(boolean is5G) {
        this.is5G = is5G;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }
}

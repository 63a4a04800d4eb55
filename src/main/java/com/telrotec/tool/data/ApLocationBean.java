/*
 * Mutable record of one wireless entry's name, channel, MAC, vendor, pinyin name, signal,
 * frequency, vendor image code and band and connection flags, read and written only through plain
 * getters and setters. Name and vendor start from localized resource strings, so a bean that no
 * setter has touched still has readable text.
 */
package com.telrotec.tool.data;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKEntity;
import com.telrotec.tool.R;

public class ApLocationBean extends IKEntity {
    /**
     * Read from the application context when each instance is created, so
     * IKBaseApplication.context must already be set before construction; a later setWifiName
     * replaces it.
     */
    private String wifiName=IKBaseApplication.context.getString(R.string.string_隐藏SSID);
    private int channel;
    private String mac;
    private String company=IKBaseApplication.context.getString(R.string.string_未知厂商);
    private String namePinYin;
    private int singal;
    private int frequency;
    /**
     * Starts at 30 and stays so until setCompanyImage replaces it; nothing here checks the range.
     */
    private int companyImage=30;
    private boolean is5G;
    private boolean isConnected;
    /**
     * Explicitly false, the same as the Java default; only setWifi6 changes it.
     */
    private boolean isWifi6=false;

    public boolean isWifi6() {
        return isWifi6;
    }

    public void setWifi6(boolean wifi6) {
        isWifi6 = wifi6;
    }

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

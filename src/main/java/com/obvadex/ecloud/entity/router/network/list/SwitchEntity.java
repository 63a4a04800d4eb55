/*
 * Observable row for one switch. The editable label lives in name: getComment and setComment read
 * and write it, and getTitle falls back to device when it is empty.
 */
package com.obvadex.ecloud.entity.router.network.list;

import android.text.TextUtils;

import androidx.databinding.Bindable;

public class SwitchEntity extends DeviceItemEntity {
    private String swid;
    private int id;
    private String image_url;
    private String name;
    private String device;
    private String mac;
    private String ip_addr = "";
    private int status;
    private String exchange_protocol;
    private String runtime_format;

    public String getSwid() {
        return swid;
    }

    public boolean isLightSwitch() {
        // Only the exact protocol "mqtt" marks a light switch; TextUtils.equals also accepts a
        // null protocol without throwing.
        return TextUtils.equals("mqtt", exchange_protocol);
    }

    public String getOnlineTime() {
        return runtime_format;
    }

    public String getMac() {
        return mac;
    }

    public long getId() {
        // Widens the int id to long; APListEntity.getId also returns long.
        return id;
    }

    @Bindable
    public String getTitle() {
        return TextUtils.isEmpty(name) ? device : name;
    }

    public String getIp() {
        // "--" for display when the address is null or empty; getIpAddr returns the raw value.
        return TextUtils.isEmpty(ip_addr) ? "--" : ip_addr;
    }

    public String getIpAddr() {
        return ip_addr;
    }

    public String getComment() {
        return name;
    }

    @Bindable
    public void setComment(String comment) {
        this.name = comment;
        notifyPropertyChanged(76);
    }

    public String getImage_url() {
        return image_url;
    }

    public boolean isOnline() {
        return status == 1;
    }

}

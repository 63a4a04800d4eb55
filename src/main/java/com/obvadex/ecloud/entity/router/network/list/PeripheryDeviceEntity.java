package com.obvadex.ecloud.entity.router.network.list;

import android.text.TextUtils;

/**
 * A peripheral device on a router's network that can be reached remotely through access (the
 * method), port and shell_port ("0" when there is none).
 */
public class PeripheryDeviceEntity extends DeviceItemEntity {

    public String id;
    private String name;
    private String device_name;
    private String icon;
    private String ip_addr;
    private String mac;
    private String port;
    private String shell_port;
    private String access;
    private int status;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return TextUtils.isEmpty(name) ? device_name : name;
    }

    public String getDeviceName() {
        return device_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIp_addr() {
        return ip_addr;
    }

    /**
     * The IP address, or the MAC while the device has none.
     */
    public String getIpIsMac() {
        return TextUtils.isEmpty(ip_addr) ? mac : ip_addr;
    }

    public String getPort() {
        return port;
    }

    public String getShell_port() {
        return TextUtils.isEmpty(shell_port) ? "0" : shell_port;
    }

    public String getAccess() {
        return access;
    }

    public boolean isOnline() {
        return status == 1;
    }
}

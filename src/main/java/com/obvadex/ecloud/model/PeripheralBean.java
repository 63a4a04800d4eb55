package com.obvadex.ecloud.model;

public class PeripheralBean {
    private int status;
    private String ip_addr;
    private String name;
    private String device;

    public int getStatus() {
        return status;
    }

    public String getIp_addr() {
        return ip_addr;
    }

    public String getName() {
        return name;
    }

    public String getDevice() {
        return device;
    }
}

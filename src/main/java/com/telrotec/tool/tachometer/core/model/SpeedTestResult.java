package com.telrotec.tool.tachometer.core.model;

import com.telrotec.common.entity.IKEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of speed test servers, with the public IP and place the server saw the request come from.
 */
public class SpeedTestResult extends IKEntity {
    private ArrayList<SpeedTestBean> data = new ArrayList<>();
    private String ip;
    private String lat;
    private String lon;
    private String country;
    private String province;
    private String isp;

    public List<SpeedTestBean> getData() {
        return data;
    }

    public String getIp() {
        return ip;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getIsp() {
        return isp;
    }
}

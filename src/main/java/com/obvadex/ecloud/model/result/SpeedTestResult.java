/*
 * Pairs a list of SpeedTestBean from the tachometer library with location fields ip, lat, lon,
 * province, country and isp. lat and lon are strings, so any numeric use needs parsing, and each
 * field is null when absent.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.telrotec.tool.tachometer.core.model.SpeedTestBean;
import java.util.List;

public class SpeedTestResult extends BaseBean {
    private List<SpeedTestBean> data;
    private String ip;
    private String lat;
    private String lon;
    private String province;
    private String country;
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

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public String getIsp() {
        return isp;
    }
}

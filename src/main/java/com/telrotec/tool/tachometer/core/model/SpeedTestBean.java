package com.telrotec.tool.tachometer.core.model;

import com.telrotec.common.entity.IKEntity;

/**
 * One speed test server of the tools/getSpeedTestServer list. host is "name[:port]" without a
 * scheme; url is the server's upload address, whose folder also serves the download files.
 */
public class SpeedTestBean extends IKEntity {
    private int id;
    private String url;
    private String host;
    private String name;
    private String sponsor;
    private String distance;
    private boolean isSelect;
    private boolean isRecommend;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getHost() {
        return host;
    }

    public String getName() {
        return name;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getDistance() {
        return distance;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }
}

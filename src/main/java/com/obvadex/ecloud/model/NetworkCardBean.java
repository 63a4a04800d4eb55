package com.obvadex.ecloud.model;

public class NetworkCardBean {
    private String remark;
    private String name;

    public String getRemark() {
        return remark;
    }

    public String getName() {
        return name;
    }
}

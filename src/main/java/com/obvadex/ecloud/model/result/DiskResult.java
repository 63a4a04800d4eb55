package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

/**
 * Disk size in GB that a router may apply for.
 */
public class DiskResult extends BaseBean {

    private double data;

    public double getData() {
        return data;
    }
}

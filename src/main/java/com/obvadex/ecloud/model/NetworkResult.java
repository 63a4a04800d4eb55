/*
 * Wraps a BaseBean response around a single NetworkBean payload, reached through getData and
 * setData.
 */
package com.obvadex.ecloud.model;

import com.obvadex.ecloud.base.BaseBean;

public class NetworkResult extends BaseBean {

    private NetworkBean data;

    public NetworkBean getData() {
        return data;
    }

    public void setData(NetworkBean data) {
        this.data = data;
    }
}

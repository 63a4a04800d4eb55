/*
 * Carries one RouteDetailBean payload in data, read and replaced through a plain getter and setter
 * with no checks.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.RouteDetailBean;

public class RouteDetailsResult extends BaseBean {

    private RouteDetailBean data;

    public RouteDetailBean getData() {
        return data;
    }

    public void setData(RouteDetailBean data) {
        this.data = data;
    }
}

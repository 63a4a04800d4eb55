/*
 * Wraps one HomeDataBean in a BaseBean subclass, read and replaced through a getter and a setter.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.HomeDataBean;

public class DataResult extends BaseBean {
    private HomeDataBean data;

    public HomeDataBean getData() {
        return data;
    }

    public void setData(HomeDataBean data) {
        this.data = data;
    }
}

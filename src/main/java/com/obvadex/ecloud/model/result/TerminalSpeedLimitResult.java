/*
 * Carries a list of SpeedLimitBean entries in data, with a shortcut that returns the first one.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.SpeedLimitBean;

import java.util.List;

public class TerminalSpeedLimitResult extends BaseBean {

    private List<SpeedLimitBean> data;

    public void setData(List<SpeedLimitBean> data) {
        this.data = data;
    }

    public List<SpeedLimitBean> getData() {
        return data;
    }

    /**
     * Returns entry 0, or null when the list is null or empty, so an empty list never causes an
     * index error.
     */
    public SpeedLimitBean getBean() {
        if (data == null || data.size() == 0) return null;
        return data.get(0);
    }

}

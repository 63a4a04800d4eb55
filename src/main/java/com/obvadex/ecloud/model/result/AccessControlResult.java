/*
 * Holds a list of AccessControlBean entries plus integer flags, and isTimeRange turns the
 * support_time_range code into a boolean.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.AccessControlBean;

import java.util.List;

public class AccessControlResult extends BaseBean {
    private int acl_mac;
    private List<AccessControlBean> data;
    public int support_time_range;
    public int support_batch_add;

    /**
     * True only when support_time_range is exactly 1, so 0, 2 or any other value gives false.
     */
    public boolean isTimeRange() {
        return support_time_range == 1;
    }

    public int getAcl_mac() {
        return acl_mac;
    }

    public void setAcl_mac(int acl_mac) {
        this.acl_mac = acl_mac;
    }

    public List<AccessControlBean> getData() {
        return data;
    }

    public void setData(List<AccessControlBean> data) {
        this.data = data;
    }
}

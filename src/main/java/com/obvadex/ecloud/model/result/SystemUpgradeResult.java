/*
 * Carries a list of SystemUpgradeBean entries in data, with a getter and a setter that just read
 * and assign the field.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.SystemUpgradeBean;

import java.util.List;

public class SystemUpgradeResult extends BaseBean {

    private List<SystemUpgradeBean> data;

    public List<SystemUpgradeBean> getData() {
        return data;
    }

    public void setData(List<SystemUpgradeBean> data) {
        this.data = data;
    }

}

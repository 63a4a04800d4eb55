/*
 * Wraps one UpgradeBean as data on a BaseBean; setData keeps the given reference without copying,
 * and getData returns it or null.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.UpgradeBean;

public class UpgradeResult extends BaseBean {

    private UpgradeBean data;

    public void setData(UpgradeBean data) {
        this.data = data;
    }

    public UpgradeBean getData() {
        return data;
    }
}

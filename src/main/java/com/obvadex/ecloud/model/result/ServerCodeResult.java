/*
 * Carries one ServerCodeBean payload in data, read and replaced through a plain getter and setter.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ServerCodeBean;

public class ServerCodeResult extends BaseBean {

    private ServerCodeBean data;

    public void setData(ServerCodeBean data) {
        this.data = data;
    }

    public ServerCodeBean getData() {
        return data;
    }
}

/*
 * Carries one RemoteSetupBean payload in data, read and replaced through a plain getter and setter
 * with no checks.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.RemoteSetupBean;

public class RemoteSetupResult extends BaseBean {

    private RemoteSetupBean data;

    public RemoteSetupBean getData() {
        return data;
    }

    public void setData(RemoteSetupBean data) {
        this.data = data;
    }
}

/*
 * Wraps a list of AclBean entries in a BaseBean subclass, exposed through a plain setter and
 * getter pair.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.AclBean;

import java.util.List;

public class AclResult extends BaseBean {

    private List<AclBean> data;

    public void setData(List<AclBean> data) {
        this.data = data;
    }

    public List<AclBean> getData() {
        return data;
    }
}

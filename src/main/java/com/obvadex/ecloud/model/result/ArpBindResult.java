/*
 * Wraps a list of ArpBindBean entries in a BaseBean subclass, read and replaced through a getter
 * and a setter.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ArpBindBean;

import java.util.List;

public class ArpBindResult extends BaseBean {
    private List<ArpBindBean> data;

    public List<ArpBindBean> getData() {
        return data;
    }

    public void setData(List<ArpBindBean> data) {
        this.data = data;
    }
}

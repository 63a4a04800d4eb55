/*
 * A BaseBean result carrying a list of NetworkCardBean interfaces, which stays null until set.
 */
package com.obvadex.ecloud.model;

import com.obvadex.ecloud.base.BaseBean;

import java.util.List;

public class ArpInterfaceResult extends BaseBean {

    private List<NetworkCardBean> interfaces;

    public List<NetworkCardBean> getInterfaces() {
        return interfaces;
    }

    public void setInterfaces(List<NetworkCardBean> interfaces) {
        this.interfaces = interfaces;
    }
}

/*
 * Process-wide holder through which the wifi_set pages share one SetWiFiBean and the router's
 * interface name list. One page stores them with the setters, and a later page, such as
 * SetWifiConfigureActivity, reads them back.
 */
package com.obvadex.ecloud.view.network.route.wifi_set;

import com.obvadex.ecloud.model.SetWiFiBean;

import java.util.List;

/**
 * 数据管理类，用于在各个页面传递数据
 */

public class SetWifiManager {
    private static SetWifiManager instance;


    private SetWiFiBean wiFiBean;
    //路由器设备信息（网口名称）
    private List<String> interfaces;

    private SetWifiManager() {
    }

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static SetWifiManager getInstance() {
        if (instance == null) {
            synchronized (SetWifiManager.class) {
                instance = new SetWifiManager();
            }
        }
        return instance;
    }

    public void setWiFiBean(SetWiFiBean wiFiBean) {
        this.wiFiBean = wiFiBean;
    }

    public SetWiFiBean getWiFiBean() {
        return wiFiBean;
    }

    public List<String> getInterfaces() {
        return interfaces;
    }

    public void setInterfaces(List<String> interfaces) {
        this.interfaces = interfaces;
    }
}

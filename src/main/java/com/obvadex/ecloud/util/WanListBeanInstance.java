/*
 * Lazily created holder, shared by every caller of getInstance, that keeps one list of WanListBean
 * and one chosen WanListBean until a setter replaces them; both start out null.
 */
package com.obvadex.ecloud.util;

import com.obvadex.ecloud.model.WanListBean;

import java.util.List;

public class WanListBeanInstance {

    private static WanListBeanInstance instance;

    private List<WanListBean> list;

    private WanListBean bean;

    private WanListBeanInstance() {
    }

    /**
     * The first call creates the instance, and every later call returns that same object, so
     * whatever one caller sets, the next caller reads.
     */
    public static WanListBeanInstance getInstance() {
        if (instance == null) instance = new WanListBeanInstance();
        return instance;
    }

    public List<WanListBean> getList() {
        return list;
    }

    public void setList(List<WanListBean> list) {
        this.list = list;
    }

    public WanListBean getBean() {
        return bean;
    }

    public void setBean(WanListBean bean) {
        this.bean = bean;
    }

}

/*
 * Holds two independent payloads, an ApListBean wrapped in Data.info and a RouteBean in
 * router_data, each with its own getter and setter.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ApListBean;
import com.obvadex.ecloud.model.RouteBean;

public class SearchApResult extends BaseBean {
    private Data data;
    private RouteBean router_data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setRouter_data(RouteBean router_data) {
        this.router_data = router_data;
    }

    public RouteBean getRouter_data() {
        return router_data;
    }

    /**
     * Wraps only info, so reading the ApListBean takes getData().getInfo(), and getData() must
     * return a non-null value first.
     */
    public class Data {
        private ApListBean info;

        public void setInfo(ApListBean info) {
            this.info = info;
        }

        public ApListBean getInfo() {
            return info;
        }
    }

}

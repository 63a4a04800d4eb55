/*
 * Pairs a List of WanListBean in data with an int stream_ctl; both are plain stored values with no
 * checks.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.WanListBean;

import java.util.List;

public class WanListResult extends BaseBean {

    private List<WanListBean> data;
    /**
     * stream_ctl is a primitive int, so an unset value reads 0 and cannot be told apart from an
     * explicit 0.
     */
    private int stream_ctl;

    public int getStream_ctl() {
        return stream_ctl;
    }

    public void setStream_ctl(int stream_ctl) {
        this.stream_ctl = stream_ctl;
    }

    public List<WanListBean> getData() {
        return data;
    }

    public void setData(List<WanListBean> data) {
        this.data = data;
    }
}

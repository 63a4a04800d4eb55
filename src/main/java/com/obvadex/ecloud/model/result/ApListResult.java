/*
 * Wraps a list of ApListBean entries in a BaseBean subclass, with a getter and a setter for the
 * data field.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ApListBean;

import java.util.List;

public class ApListResult extends BaseBean {
    private List<ApListBean> data;

    public List<ApListBean> getData() {
        return data;
    }

    public void setData(List<ApListBean> data) {
        this.data = data;
    }
}

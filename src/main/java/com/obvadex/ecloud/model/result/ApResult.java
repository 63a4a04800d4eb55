/*
 * Wraps a list of ApBean entries, which callers read and replace through a getter and a setter.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ApBean;

import java.util.List;

public class ApResult extends BaseBean {

    private List<ApBean> data;

    public List<ApBean> getData() {
        return data;
    }

    public void setData(List<ApBean> data) {
        this.data = data;
    }
}

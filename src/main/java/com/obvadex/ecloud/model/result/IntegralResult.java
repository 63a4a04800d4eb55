/*
 * Wraps a list of IntegralBean entries in a BaseBean subclass, with a setter and a getter for the
 * data field.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.IntegralBean;

import java.util.List;

public class IntegralResult extends BaseBean {

    private List<IntegralBean> data;

    public void setData(List<IntegralBean> data) {
        this.data = data;
    }

    public List<IntegralBean> getData() {
        return data;
    }
}

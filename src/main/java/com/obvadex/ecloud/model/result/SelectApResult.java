/*
 * Carries a list of SelectRouteBean entries in data, with a getter and a setter that just read and
 * assign the field.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.SelectRouteBean;

import java.util.List;

public class SelectApResult extends BaseBean {

    private List<SelectRouteBean> data;

    public List<SelectRouteBean> getData() {
        return data;
    }

    public void setData(List<SelectRouteBean> data) {
        this.data = data;
    }
}

/*
 * Wraps a list of EstimatedRevenueBean entries. The setter stores the list reference as given, and
 * the getter returns that same reference.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.EstimatedRevenueBean;

import java.util.List;

public class EstimatedRevenueResult extends BaseBean {

    private List<EstimatedRevenueBean> data;

    public void setData(List<EstimatedRevenueBean> data) {
        this.data = data;
    }

    public List<EstimatedRevenueBean> getData() {
        return data;
    }
}

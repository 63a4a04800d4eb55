/*
 * Holds a list of AfterSaleBean entries in a public field that also has a setter and getter, so
 * both ways of access read and write the same reference.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.AfterSaleBean;

import java.util.List;

public class AfterSaleResult extends BaseBean {
    public List<AfterSaleBean> data;

    public void setData(List<AfterSaleBean> data) {
        this.data = data;
    }

    public List<AfterSaleBean> getData() {
        return data;
    }
}

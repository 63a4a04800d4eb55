/*
 * Wraps one TotalMoneyBean as data on a BaseBean; setData keeps the given reference without
 * copying, and getData returns it or null.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.TotalMoneyBean;

public class TotalMoneyResult extends BaseBean {


    private TotalMoneyBean data;

    public void setData(TotalMoneyBean data) {
        this.data = data;
    }

    public TotalMoneyBean getData() {
        return data;
    }
}

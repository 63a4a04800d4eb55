/*
 * Wraps a list of DemandBena entries in a BaseBean subclass, with a setter and a getter for the
 * data field.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.DemandBena;

import java.util.List;

public class DemandResult extends BaseBean {
    private List<DemandBena> data;

    public void setData(List<DemandBena> data) {
        this.data = data;
    }

    public List<DemandBena> getData() {
        return data;
    }
}

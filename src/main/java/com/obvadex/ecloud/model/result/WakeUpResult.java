/*
 * Carries a List of WakeUpBean as data; getData returns the stored list itself, so changes made by
 * callers affect this object.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.WakeUpBean;

import java.util.List;

public class WakeUpResult extends BaseBean {

    private List<WakeUpBean> data;

    public List<WakeUpBean> getData() {
        return data;
    }

    public void setData(List<WakeUpBean> data) {
        this.data = data;
    }
}

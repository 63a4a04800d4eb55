/*
 * Carries a list of SwitchBean entries in data, read and replaced through a plain setter and
 * getter.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.SwitchBean;

import java.util.List;

public class SwitchResult extends BaseBean {

    private List<SwitchBean> data;

    public void setData(List<SwitchBean> data) {
        this.data = data;
    }

    public List<SwitchBean> getData() {
        return data;
    }

}

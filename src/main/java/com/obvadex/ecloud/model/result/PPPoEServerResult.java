/*
 * Carries a list of PPPoEServerBean entries in data, with a setter that stores the given list
 * reference and a getter that returns it.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.PPPoEServerBean;

import java.util.List;

public class PPPoEServerResult extends BaseBean {
    private List<PPPoEServerBean> data;

    public List<PPPoEServerBean> getData() {
        return data;
    }

    public void setData(List<PPPoEServerBean> data) {
        this.data = data;
    }
}

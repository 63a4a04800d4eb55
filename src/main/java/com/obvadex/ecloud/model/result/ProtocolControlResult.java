/*
 * Carries a list of ProtocolControlBean entries in data; the setter replaces the reference and the
 * getter returns it unchanged, or null if it was never set.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ProtocolControlBean;

import java.util.List;

public class ProtocolControlResult extends BaseBean {
    private List<ProtocolControlBean> data;

    public List<ProtocolControlBean> getData() {
        return data;
    }

    public void setData(List<ProtocolControlBean> data) {
        this.data = data;
    }
}

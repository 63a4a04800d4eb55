/*
 * Carries a list of ProWechatBean entries in data, with a getter and a setter that just read and
 * assign the field.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ProWechatBean;

import java.util.List;

public class ProResult extends BaseBean {
    private List<ProWechatBean> data;

    public List<ProWechatBean> getData() {
        return data;
    }

    public void setData(List<ProWechatBean> data) {
        this.data = data;
    }
}

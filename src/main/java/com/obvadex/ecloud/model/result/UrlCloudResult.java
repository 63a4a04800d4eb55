/*
 * Wraps one UrlCloudBean as data on a BaseBean; setData keeps the given reference without copying,
 * and getData returns it or null.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.UrlCloudBean;

public class UrlCloudResult extends BaseBean {

    private UrlCloudBean data;

    public UrlCloudBean getData() {
        return data;
    }

    public void setData(UrlCloudBean data) {
        this.data = data;
    }
}

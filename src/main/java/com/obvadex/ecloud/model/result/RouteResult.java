/*
 * Carries the RouteBean list under data; null, not empty, when the key is absent.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.RouteBean;
import java.util.List;

public class RouteResult extends BaseBean {
    private List<RouteBean> data;

    public List<RouteBean> getData() {
        return data;
    }
}

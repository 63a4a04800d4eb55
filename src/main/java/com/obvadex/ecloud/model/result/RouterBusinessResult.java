/*
 * Exposes a public list of RouterBusinessBean entries in data, with no accessors.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.RouterBusinessBean;

import java.util.List;

public class RouterBusinessResult extends BaseBean {

    public List<RouterBusinessBean> data;
}

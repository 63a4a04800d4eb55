/*
 * Exposes a list of DomainTopBean entries through the public data field.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.DomainTopBean;

import java.util.List;

public class DomainTopResult extends BaseBean {
    public List<DomainTopBean> data;
}

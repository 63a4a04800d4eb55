/*
 * Exposes a list of DomainAccessBean entries through the public data field.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.DomainAccessBean;

import java.util.List;

public class DomainAccessResult extends BaseBean {
    public List<DomainAccessBean> data;
}

/*
 * Exposes a plain list of strings through the public data field.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

import java.util.List;

public class DNSBlackListResult extends BaseBean {
    public List<String> data;
}

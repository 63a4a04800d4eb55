/*
 * Exposes one AfterSaleNewBean through a public data field and provides no accessors.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.AfterSaleNewBean;

/**
 * description：售后单详情
 */
public class AfterSaleDetailResult extends BaseBean {
    public AfterSaleNewBean data;
}

/*
 * Wraps a list of AfterSaleNewBean entries inside a nested Data object, so callers reach it
 * through getData().getAfterSales(), and neither level has a setter.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.AfterSaleNewBean;

import java.util.List;

/**
 * description：售后单列表
 */
public class AfterSaleNewResult extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private List<AfterSaleNewBean> afterSales;

        public List<AfterSaleNewBean> getAfterSales() {
            return afterSales;
        }
    }
}

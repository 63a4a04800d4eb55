/*
 * Key names for SharedPreferences entries; the one key here stores a draft.
 */
package com.telrotec.common.constant;

public interface SPConstant {
    // SharedPreference
    /*缓存售后草稿*/
    String AFTER_SALES_DRAFT="saveAfterSalesDraft";

}

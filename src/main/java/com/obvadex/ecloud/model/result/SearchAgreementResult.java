/*
 * Exposes a public list of strings in data, with no accessors.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

import java.util.List;

public class SearchAgreementResult extends BaseBean {

    public List<String> data;

}

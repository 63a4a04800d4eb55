/*
 * Exposes a public list of FastBindModel entries in data, with no accessors.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.FastBindModel;

import java.util.List;

public class ProductConfigResult extends BaseBean {

    public List<FastBindModel> data;

}

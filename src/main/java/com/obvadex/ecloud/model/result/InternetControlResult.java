/*
 * Exposes a list of InternetControlBean entries through the public data field, with no accessors.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.InternetControlBean;

import java.util.List;

public class InternetControlResult extends BaseBean {

    public List<InternetControlBean> data;
}

/*
 * Wraps one HbBean under data; null when the answer has none.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.HbBean;

public class ProHbResult extends BaseBean {

    private HbBean data;

    public HbBean getData() {
        return data;
    }
}

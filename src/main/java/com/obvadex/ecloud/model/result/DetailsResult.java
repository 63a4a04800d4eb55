/*
 * Wraps one DetailsBean under data; getData() returns null when the answer lacks it.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.DetailsBean;

public class DetailsResult extends BaseBean {
    private com.obvadex.ecloud.model.DetailsBean data;

    public com.obvadex.ecloud.model.DetailsBean getData() {
        return data;
    }
}

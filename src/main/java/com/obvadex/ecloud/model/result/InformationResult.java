/*
 * Carries a flat InformationBean list under data, null when the key is missing.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.InformationBean;
import java.util.List;

public class InformationResult extends BaseBean {
    private List<InformationBean> data;

    public List<InformationBean> getData() {
        return data;
    }
}

/*
 * Carries one RevokeApplyBean payload in data, readable through a getter only.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.RevokeApplyBean;

public class RevokeApplyResult extends BaseBean {

    private RevokeApplyBean data;

    public RevokeApplyBean getData() {
        return data;
    }
}

/*
 * Wraps one CheckStarInfo object in a BaseBean subclass, accessed through a getter and setter
 * pair.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.CheckStarInfo;

public class CheckStarInfoResult extends BaseBean {

    private CheckStarInfo data;

    public CheckStarInfo getData() {
        return data;
    }

    public void setData(CheckStarInfo data) {
        this.data = data;
    }
}

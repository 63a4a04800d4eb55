/*
 * Carries one RouterModeBean payload in data, read and replaced through a plain getter and setter.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.RouterModeBean;

public class RouterModeResult extends BaseBean {
    private RouterModeBean data;

    public void setData(RouterModeBean data) {
        this.data = data;
    }

    public RouterModeBean getData() {
        return data;
    }
}

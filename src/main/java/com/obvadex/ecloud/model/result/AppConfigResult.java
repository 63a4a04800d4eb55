/*
 * Exposes a single AppConfigBean through the public data field.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.AppConfigBean;

public class AppConfigResult extends BaseBean {
    public AppConfigBean data;
}

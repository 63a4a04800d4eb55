/*
 * Exposes one CameraBean directly through the public data field.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.CameraBean;

public class CameraDetailsResult extends BaseBean {
    public CameraBean data;
}

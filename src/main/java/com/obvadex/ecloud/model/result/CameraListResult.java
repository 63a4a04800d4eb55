/*
 * Exposes a list of CameraBean entries through the public data field, with no accessors.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.CameraBean;

import java.util.List;

public class CameraListResult extends BaseBean {
    public List<CameraBean> data;
}

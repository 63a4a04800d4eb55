/*
 * Carries a single string in the public data field and has no accessors.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

public class CameraRtspResult extends BaseBean {
    public String data;
}

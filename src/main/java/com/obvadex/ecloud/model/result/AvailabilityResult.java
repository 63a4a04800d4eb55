/*
 * Carries a single integer in the public data field and has no accessors.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

public class AvailabilityResult extends BaseBean {
    public int data;
}

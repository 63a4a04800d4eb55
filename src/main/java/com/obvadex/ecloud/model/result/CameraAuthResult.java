/*
 * Wraps one boolean, isAvailability, inside a nested Data object.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

public class CameraAuthResult extends BaseBean {
    public Data data;

    public class Data{
        public boolean isAvailability;
    }
}

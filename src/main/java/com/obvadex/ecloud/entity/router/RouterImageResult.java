/*
 * Response wrapper whose data is a single string.
 */
package com.obvadex.ecloud.entity.router;

import com.telrotec.common.entity.IKBaseEntity;

public class RouterImageResult extends IKBaseEntity {
 private String data;

    public String getData() {
        return data;
    }
}

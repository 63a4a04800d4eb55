/*
 * Shared payload part holding meta; each list wrapper's Data subclass extends it and adds its own
 * items list.
 */
package com.obvadex.ecloud.entity.router.network.list;

import com.obvadex.ecloud.entity.list.MetaEntity;

public class DeviceListBaseData {
    private MetaEntity meta;

    public MetaEntity getMeta() {
        return meta;
    }
}

/*
 * Represents a failed device list load: it reports no data and non-empty items, yet returns null
 * for both items and meta. Callers must null-check getItems and getMeta.
 */
package com.obvadex.ecloud.entity.router.network.list;

import com.obvadex.ecloud.entity.list.MetaEntity;

import java.util.List;

public class NetworkDeviceListFailedR extends NetworkDeviceListR {
    public NetworkDeviceListFailedR() {

    }

    public NetworkDeviceListFailedR(String json) {
        super(json);
    }

    @Override
    public boolean existData() {
        return false;
    }

    @Override
    public boolean isItemNull() {
        // False even though getItems returns null, so code that checks isItemNull before reading
        // getItems must still handle null.
        return false;
    }

    @Override
    public List<? extends DeviceItemEntity> getItems() {
        return null;
    }

    @Override
    public MetaEntity getMeta() {
        return null;
    }
}

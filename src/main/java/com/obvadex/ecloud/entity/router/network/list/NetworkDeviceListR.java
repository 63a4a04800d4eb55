/*
 * Abstract base for device list responses; each subclass decides from its own Data whether data
 * exists, whether items are empty, and which items and meta to return. index, gwid and isDelete
 * are plain fields that callers set on the result, starting at -1, null and false.
 */
package com.obvadex.ecloud.entity.router.network.list;

import com.obvadex.ecloud.entity.list.MetaEntity;
import com.telrotec.common.entity.IKBaseEntity;

import java.util.List;

public abstract class NetworkDeviceListR extends IKBaseEntity {
    public int index = -1;
    public String gwid;
    public boolean isDelete = false;

    public NetworkDeviceListR() {

    }

    public NetworkDeviceListR(String json) {
        super(json);
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public abstract boolean existData();

    public abstract boolean isItemNull();

    public abstract List<? extends DeviceItemEntity> getItems();

    public abstract MetaEntity getMeta();
}

package com.obvadex.ecloud.entity.router.network.list;

import com.obvadex.ecloud.entity.list.MetaEntity;

import java.util.List;

public class TerminalListR extends NetworkDeviceListR {
    private Data data;

    @Override
    public boolean existData() {
        // Needs meta whose first tab has a count above zero; the item list is not examined.
        return !metaIsNull() && !data.getMeta().getTabs().isEmpty() && data.getMeta().getTabs().get(0).getCount() > 0;
    }

    @Override
    public boolean isItemNull() {
        return data == null || data.items == null || data.items.isEmpty();
    }

    @Override
    public List<? extends DeviceItemEntity> getItems() {
        return data == null ? null : data.items;
    }

    @Override
    public MetaEntity getMeta() {
        return data == null ? null : data.getMeta();
    }

    public boolean metaIsNull() {
        return data == null || data.getMeta() == null;
    }

    public class Data extends DeviceListBaseData {
        private List<TerminalEntity> items;
    }
}

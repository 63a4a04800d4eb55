/*
 * Wraps a router list response: a data object holding meta tabs, a NetworkEntity list and a total
 * string. Each accessor checks for a missing data or meta and returns null or "" instead of
 * throwing, and the three label getters return "" until meta is present.
 */
package com.obvadex.ecloud.entity.router.network;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.list.FilterEntity;
import com.obvadex.ecloud.entity.list.MetaEntity;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;

import java.util.List;

public class NetworkListResult extends IKBaseEntity {

    private Data data;

    public NetworkListResult(){

    }
    public NetworkListResult(String json){
        super(json);
    }

    public boolean existRouter() {
        // Needs meta plus at least one tab; unlike the device list wrappers it does not look at
        // any tab's count.
        return !metaIsNull() && !data.meta.getTabs().isEmpty();
    }

    public boolean metaIsNull(){
        return data==null || data.meta==null;
    }

    public String getTotalText() {
        return metaIsNull() ? "" : (IKBaseApplication.context.getString(R.string.string_全部));
    }

    public String getOnlineText() {
        return metaIsNull() ? "" : (IKBaseApplication.context.getString(R.string.string_在线));
    }

    public String getOfflineText() {
        return metaIsNull() ? "" : (IKBaseApplication.context.getString(R.string.string_离线));
    }

    public List<NetworkEntity> getItems() {
        // Null when data is absent, so callers must tell that apart from an empty list.
        return data==null?null:data.items;
    }

    public List<FilterEntity> getTabs() {
        return metaIsNull() ? null : data.meta.getTabs();
    }

    public String getTotal() {
        // total stays in its response string form; "" when data is missing.
        return data==null?"":data.total;
    }

    public class Data{
        private MetaEntity meta;
        private List<NetworkEntity> items;
        private String total;

    }

}

package com.obvadex.ecloud.entity.router.fast_set_network;

import com.google.gson.Gson;
import com.telrotec.common.entity.IKBaseEntity;

import java.util.List;

/**
 * Response wrapper listing fast-setup product models, which can be turned back into JSON.
 */
public class FastDeployNetworkProductsR extends IKBaseEntity {

    private List<FastDeployNetworkProductM> data;

    public List<FastDeployNetworkProductM> getData() {
        return data;
    }

    /*** 转为json，无数据时返回null */
    public String toJson(){
        // Returns null rather than "[]" when there is nothing to serialise, so callers must handle
        // null.
        if(data == null || data.isEmpty()){
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(data);
    }

}

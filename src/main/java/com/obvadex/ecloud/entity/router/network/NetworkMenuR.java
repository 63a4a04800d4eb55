/*
 * Response wrapper whose data field holds the network menu entries; getData returns that list as
 * is, possibly null.
 */
package com.obvadex.ecloud.entity.router.network;

import com.telrotec.common.entity.IKBaseEntity;

import java.util.List;

public class NetworkMenuR extends IKBaseEntity {

    private List<NetworkMenuEntity> data;

    public List<NetworkMenuEntity> getData() {
        return data;
    }
}

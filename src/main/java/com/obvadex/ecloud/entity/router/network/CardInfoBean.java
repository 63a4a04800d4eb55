/*
 * Carries a router card's menus, CPU temperature, tags, speeds and gwid, passing its JSON string
 * to the base entity constructor.
 */
package com.obvadex.ecloud.entity.router.network;

import com.telrotec.common.entity.IKBaseEntity;

import java.util.List;

public class CardInfoBean extends IKBaseEntity {

    public List<NetworkMenuEntity> menus;

    public int cpu_temp;
    public List<String> tags;
    public String up_speed;
    public String down_speed;
    public String gwid;
    /**
     * This initializer runs after super(json) returns, so every new instance starts with index -1.
     */
    public int index = -1;

    public CardInfoBean(String json) {
        super(json);
    }

}

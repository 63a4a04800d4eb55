/*
 * Holds customer-service contact fields and passes its JSON string to the base entity constructor;
 * items nests another instance of the same type.
 */
package com.obvadex.ecloud.entity.router.network;

import com.telrotec.common.entity.IKBaseEntity;

public class CustomServiceBean extends IKBaseEntity {
    public String accessId;
    public String serviceCode;
    public String peerId;
    public String phone;
    public CustomServiceBean items;

    public CustomServiceBean(String json) {
        super(json);
    }

    public void setServiceCode(String serviceCode){
        this.serviceCode = serviceCode;
    }
}

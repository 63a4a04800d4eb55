package com.obvadex.ecloud.view.scan.bean;

import com.telrotec.common.entity.IKBaseEntity;

/**
 * Public-field entity. The nested params group remark, codes, email, image and the trusteeship
 * flag.
 */
public class TelrotecPasswordData extends IKBaseEntity {

    public String gwid;
    public ParamsData params;
    public String type;

    public static class ParamsData extends IKBaseEntity {

        public String remark;
        public String codes;
        public String email;
        public String image;
        public boolean trusteeship;
    }
}

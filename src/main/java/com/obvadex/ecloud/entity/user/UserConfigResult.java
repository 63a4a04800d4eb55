package com.obvadex.ecloud.entity.user;

import com.telrotec.common.entity.IKBaseEntity;

public class UserConfigResult extends IKBaseEntity {
    public AppConfig data;
}

package com.obvadex.ecloud.entity.user;

import com.telrotec.common.entity.IKBaseEntity;

public class UnreadMessageResult extends IKBaseEntity {
    public UnreadMessageEntity data;
}

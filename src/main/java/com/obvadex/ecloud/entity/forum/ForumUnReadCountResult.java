package com.obvadex.ecloud.entity.forum;

import com.telrotec.common.entity.IKBaseEntity;

public class ForumUnReadCountResult extends IKBaseEntity {
    public ForumUnReadCountEntity data;
}

/*
 * Response wrapper that adds a public list of forum accounts to IKBaseEntity.
 */
package com.obvadex.ecloud.entity.forum;

import com.telrotec.common.entity.IKBaseEntity;

import java.util.List;

public class ForumAccountResult extends IKBaseEntity {
    public List<ForumAccountEntity> data;
}

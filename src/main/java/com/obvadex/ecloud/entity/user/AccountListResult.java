package com.obvadex.ecloud.entity.user;

import com.telrotec.common.entity.IKBaseEntity;

import java.util.List;

public class AccountListResult extends IKBaseEntity {
    public List<AccountListEntity> data;
}

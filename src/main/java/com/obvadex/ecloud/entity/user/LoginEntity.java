package com.obvadex.ecloud.entity.user;

import com.telrotec.common.entity.IKBaseEntity;

/**
 * Reply of the login, register, account-switch and user/me calls; data is the user.
 */
public class LoginEntity extends IKBaseEntity {

    public UserInfoEntity data;

    public LoginEntity() {
    }

    public LoginEntity(String message) {
        super(message);
    }
}

package com.obvadex.ecloud.entity.user;

import com.telrotec.common.entity.IKBaseEntity;

/**
 * Reply of the v4 login, which names the user fields as the older cloud login did.
 */
public class LoginV4Entity extends IKBaseEntity {

    public Data data;

    public UserInfoEntity toUserInfoEntity() {
        return new UserInfoEntity(data.user_id, data.email, data.mobile, data.clientId, data.account_code);
    }

    public static class Data {
        public long user_id;
        public String email;
        public String mobile;
        public String clientId;
        public String account_code;
    }
}

/*
 * Holds a uid string and an avatar string in a nested Data object, both read through getters only.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

public class RegisterForumUserResult extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String uid;
        private String avatar;

        public String getUid() {
            return uid;
        }

        /**
         * Returns the avatar field under a different name.
         */
        public String getHeadImg() {
            return avatar;
        }
    }
}

/*
 * The user list sits one level down, under data.users; getData() is null when data is absent, so
 * check it before getUsers().
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.AccountBean;

import java.util.List;

public class AccountResult extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<AccountBean> users;

        public List<AccountBean> getUsers() {
            return users;
        }
    }
}

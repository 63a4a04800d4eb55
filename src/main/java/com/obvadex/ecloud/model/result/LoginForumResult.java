/*
 * Carries a single ForumBean payload in data, exposed through a getter only.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ForumBean;

public class LoginForumResult extends BaseBean {
    private ForumBean data;

    public ForumBean getData() {
        return data;
    }
}

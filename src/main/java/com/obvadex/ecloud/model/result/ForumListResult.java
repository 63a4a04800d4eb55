/*
 * Holds a list of ForumItemBean entries, exposed only through a getter.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ForumItemBean;

import java.util.List;

public class ForumListResult extends BaseBean {
    private List<ForumItemBean> data;

    public List<ForumItemBean> getData() {
        return data;
    }
}

/*
 * Carries a list of MineForumBean entries in data; the getter returns that list, or null if it was
 * never set.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.MineForumBean;

import java.util.List;

public class MineForumResult extends BaseBean {
    private List<MineForumBean> data;

    public List<MineForumBean> getData() {
        return data;
    }
}

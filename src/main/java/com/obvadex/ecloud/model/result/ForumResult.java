package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ForumBean;

import java.util.List;

/**
 * Forum accounts bound to the user. The forum answers code 200 on success.
 */
public class ForumResult extends BaseBean {

    private List<ForumBean> data;

    public List<ForumBean> getData() {
        return data;
    }
}

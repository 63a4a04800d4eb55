/*
 * Holds a list of ForumDetailsBean entries, exposed through a getter alone with no setter.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ForumDetailsBean;

import java.util.List;

public class ForumDetailsResult extends BaseBean {

    private List<ForumDetailsBean> data;

    public List<ForumDetailsBean> getData() {
        return data;
    }
}

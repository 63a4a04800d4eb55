/*
 * Holds a list of ForumDetailsItemBean entries that can be read through a getter and has no
 * setter.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ForumDetailsItemBean;

import java.util.List;

public class ForumCommentResult extends BaseBean {
    private List<ForumDetailsItemBean> data;

    public List<ForumDetailsItemBean> getData() {
        return data;
    }
}

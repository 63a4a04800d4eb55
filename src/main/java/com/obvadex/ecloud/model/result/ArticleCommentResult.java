/*
 * Wraps a list of ArticleCommentBean entries, and the setter replaces the whole list reference
 * rather than merging entries into it.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ArticleCommentBean;

import java.util.List;

public class ArticleCommentResult extends BaseBean {
    private List<ArticleCommentBean> data;

    public List<ArticleCommentBean> getData() {
        return data;
    }

    public void setData(List<ArticleCommentBean> data) {
        this.data = data;
    }
}

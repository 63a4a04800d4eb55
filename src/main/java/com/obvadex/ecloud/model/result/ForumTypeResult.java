/*
 * Holds a list of ForumTypeBean entries, exposed only through a getter.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ForumTypeBean;

import java.util.List;

public class ForumTypeResult extends BaseBean {
    private List<ForumTypeBean> data;

    public List<ForumTypeBean> getData() {
        return data;
    }
}

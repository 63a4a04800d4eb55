/*
 * Wraps a list of ForumMessageBean entries in a BaseBean subclass, with a setter and a getter for
 * the data field.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ForumMessageBean;

import java.util.List;

public class ForumMessageResult extends BaseBean {


    private List<ForumMessageBean> data;

    public void setData(List<ForumMessageBean> data) {
        this.data = data;
    }

    public List<ForumMessageBean> getData() {
        return data;
    }
}

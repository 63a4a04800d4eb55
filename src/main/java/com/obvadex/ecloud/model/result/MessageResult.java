/*
 * Carries a flat MessageBean list under data, null when the key is missing.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.MessageBean;

import java.util.List;

public class MessageResult extends BaseBean {

    private List<MessageBean> data;

    public List<MessageBean> getData() {
        return data;
    }
}

/*
 * Wraps a single MessageBean under data; null when the answer has none.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.MessageBean;

public class AlarmDetailResult extends BaseBean {

    private MessageBean data;

    public MessageBean getData() {
        return data;
    }
}

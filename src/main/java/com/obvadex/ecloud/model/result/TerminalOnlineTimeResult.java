/*
 * Holds the open_status and show integers with a list of OnlineTimeBean entries in a nested public
 * Data object.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.OnlineTimeBean;

import java.util.List;

public class TerminalOnlineTimeResult extends BaseBean {

    public class Data {
        public int open_status; //是否已经开启统计
        public int show;
        public List<OnlineTimeBean> data;
    }

    public Data data;
}

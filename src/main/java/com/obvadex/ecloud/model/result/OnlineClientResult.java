/*
 * One list of TerminalBean under data with total beside it; total is a separate number from the
 * list's size.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.TerminalBean;
import java.util.List;

public class OnlineClientResult extends BaseBean {
    private int total;
    private List<TerminalBean> data;

    public int getTotal() {
        return total;
    }

    public List<TerminalBean> getData() {
        return data;
    }
}

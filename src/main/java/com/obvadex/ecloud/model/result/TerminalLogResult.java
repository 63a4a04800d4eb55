/*
 * Holds a log_status flag and TerminalLogBean entries in a public nested Data object, with helpers
 * that test the flag and read the list.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.TerminalLogBean;

import java.util.List;

public class TerminalLogResult extends BaseBean {
    public Data data;

    public class Data {
        public int log_status;
        public List<TerminalLogBean> data;
    }

    /**
     * Reports open only when log_status equals 1; any other value gives false.
     */
    public boolean isOpen() {
        return data.log_status == 1;
    }

    public List<TerminalLogBean> getData() {
        // Returns null both when the list is absent and when it is empty, so callers only need a
        // null check.
        if (data == null || data.data == null || data.data.isEmpty()) return null;
        return data.data;
    }
}

/*
 * Wraps a terminal list. The outer getData returns Data, whose own getData returns the
 * TerminalBean list and whose getTotal returns an int count.
 */
package com.obvadex.ecloud.model;

import com.obvadex.ecloud.base.BaseBean;

import java.util.List;

public class TerminalResult extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<TerminalBean> data;
        /**
         * total is a separate int; nothing here ties it to the size of the list.
         */
        private int total;

        public List<TerminalBean> getData() {
            return data;
        }

        public int getTotal() {
            return total;
        }
    }
}

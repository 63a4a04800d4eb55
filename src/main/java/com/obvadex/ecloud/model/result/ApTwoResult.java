/*
 * Combines AP counts in Num (total, connected, not connected), a list of ApTwoBean entries wrapped
 * in Data, and two integer status codes. The counts are stored exactly as given, and nothing here
 * checks that connected plus not_connected equals total.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ApTwoBean;

import java.util.List;

public class ApTwoResult extends BaseBean {

    private Num num;
    private Data data;
    /**
     * Defaults to -1 rather than 0, so an instance whose ding_status was never set reads -1.
     */
    private int ding_status = -1;
    /**
     * Defaults to 0, which is already Java's default for an int field.
     */
    private int wx_status = 0;

    public void setWx_status(int wx_status) {
        this.wx_status = wx_status;
    }

    public int getWx_status() {
        return wx_status;
    }

    public int getDing_status() {
        return ding_status;
    }

    public void setDing_status(int ding_status) {
        this.ding_status = ding_status;
    }

    public Num getNum() {
        return num;
    }

    public void setNum(Num num) {
        this.num = num;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * A non-static inner class holding three independent counts, where each setter overwrites one
     * value without changing the other two.
     */
    public class Num {
        private int total;
        private int connected;
        private int not_connected;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getConnected() {
            return connected;
        }

        public void setConnected(int connected) {
            this.connected = connected;
        }

        public int getNot_connected() {
            return not_connected;
        }

        public void setNot_connected(int not_connected) {
            this.not_connected = not_connected;
        }
    }

    /**
     * Wraps the ApTwoBean list one level down, so the list itself is reached through
     * getData().getData().
     */
    public class Data {
        private List<ApTwoBean> data;

        public List<ApTwoBean> getData() {
            return data;
        }

        public void setData(List<ApTwoBean> data) {
            this.data = data;
        }
    }

}
